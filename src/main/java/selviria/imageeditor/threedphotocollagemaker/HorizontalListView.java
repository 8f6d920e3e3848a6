/*
 * Adds nothing to Gallery but the two-argument constructor, which layout inflation calls with the
 * XML attributes.
 */
package selviria.imageeditor.threedphotocollagemaker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The horizontal item strip of activity_save.
 */
@SuppressWarnings("deprecation")
public class HorizontalListView extends Gallery {

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
