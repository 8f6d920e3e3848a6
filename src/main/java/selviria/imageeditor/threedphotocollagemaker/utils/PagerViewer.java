/*
 * A horizontal scroll view that can be told to scroll fully to one end after its next layout pass.
 * fullScrollOnLayout stores a one-shot listener in mListener. The overridden onLayout runs that
 * listener once the superclass has laid out the children, so the scroll range is known. The
 * listener then clears the field, so later layouts do not scroll again.
 */
package selviria.imageeditor.threedphotocollagemaker.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class PagerViewer extends HorizontalScrollView {

    public PagerViewer(Context context) {
        super(context);
    }

    public PagerViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private interface OnLayoutListener {

        void onLayout();
    }

    /**
     * Null when no scroll is pending; set by fullScrollOnLayout and reset by
     * FullScrollListener.onLayout.
     */
    private OnLayoutListener mListener;

    // Scrolls fully in the given direction once, on the next layout pass
    class FullScrollListener implements OnLayoutListener {

        /**
         * Passed straight to fullScroll, so it takes that method's direction constants such as
         * View.FOCUS_RIGHT.
         */
        private final int direction;

        FullScrollListener(final int direction) {
            this.direction = direction;
        }

        public void onLayout() {
            fullScroll(direction);
            mListener = null;
        }
    }

    public void fullScrollOnLayout(final int direction) {
        // Calling this again before a layout replaces the pending direction; only the last one is
        // used.
        mListener = new FullScrollListener(direction);
    }

    /**
     * Lint flags the call below to a method named onLayout; it is the listener's own method, not a
     * View layout call.
     */
    @SuppressLint("WrongCall")
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children must be laid out first so that fullScroll sees the final content width.
        super.onLayout(changed, l, t, r, b);
        if (mListener != null) {
            mListener.onLayout();
        }
    }


}
