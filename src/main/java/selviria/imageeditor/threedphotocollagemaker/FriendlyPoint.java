package selviria.imageeditor.threedphotocollagemaker;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A FriendlyPoint is an extension of {@link Point}
 * that keeps a reference to a neighbouring point.
 **/
public class FriendlyPoint extends Point {

	/* new variables are needed for "friendly" points */
	private final Point neighbour;
	/**
	 * Starting position, used by draw and toString.
	 */
	float x, y;

	/* constructor - notice addition of a neighbour */
	public FriendlyPoint(float startingX, float startingY,
			int initialColour, Point neighbour, int width) {
		super(startingX, startingY, initialColour, width); // calls parent
															// constructor
		/* we have to do a bit extra for a friendly point, i.e. store neighbour */
		this.neighbour = neighbour;
		this.x = startingX;
		this.y = startingY;
	}

	/* overridden draw method: cycles through four bitmaps on each call */
	@Override
	public void draw(Canvas canvas, Paint paint) {

		paint.setColor(col);
		paint.setStrokeWidth(width);
		// DrawView.friendflag is static, so consecutive draws by any FriendlyPoint cycle btm,
		// btm2, btm3, btm4. A flag outside 0-3 draws nothing.
		if (DrawView.friendflag == 0) {
			DrawView.friendflag = 1;
			canvas.drawBitmap(SaveActivity.btm, x, y, paint);
		} else if (DrawView.friendflag == 1) {
			DrawView.friendflag = 2;
			canvas.drawBitmap(SaveActivity.btm2, x, y, paint);
		} else if (DrawView.friendflag == 2) {
			DrawView.friendflag = 3;
			canvas.drawBitmap(SaveActivity.btm3, x, y, paint);
		} else if (DrawView.friendflag == 3) {
			DrawView.friendflag = 0;
			canvas.drawBitmap(SaveActivity.btm4, x, y, paint);
		}

		return;
	}

	/* and the overridden toString method */
	@Override
	public String toString() {
		// neighbour must be non-null here.
		return x + ", " + y + ", " + col + "; N[" + neighbour.toString() + "]";
	}
}
