package selviria.imageeditor.threedphotocollagemaker.utils;

import android.content.Context;
import android.util.AttributeSet;

import selviria.libs.utils.RoundClippingLinearLayout;

/**
 * A collage cell's rounded clipping layout: RoundClippingLinearLayout under the name the
 * layouts and Utils.roundlayout use.
 */
public class RoundedCornerLayout extends RoundClippingLinearLayout {

    public RoundedCornerLayout(Context context) {
        super(context);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
