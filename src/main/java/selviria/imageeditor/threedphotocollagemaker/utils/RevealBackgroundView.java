/*
 * A View with no behaviour of its own. Its two constructors let it be created in code or inflated
 * from XML with attributes.
 */
package selviria.imageeditor.threedphotocollagemaker.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain background view of the picker screens.
 */
public class RevealBackgroundView extends View {

    public RevealBackgroundView(Context context) {
        super(context);
    }

    public RevealBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
