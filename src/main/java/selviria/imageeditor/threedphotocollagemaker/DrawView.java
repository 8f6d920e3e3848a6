package selviria.imageeditor.threedphotocollagemaker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * A brush layer. While is_touch is "true" each finger move adds a FriendlyPoint, and onDraw
 * draws them all; otherwise touches pass through to the views below.
 */
public class DrawView extends View {

	/**
	 * Which of SaveActivity.btm..btm4 the next FriendlyPoint draws.
	 */
	public static int friendflag = 0;
	ArrayList<Point> points = new ArrayList<Point>();
	Paint paint = new Paint();
	String is_touch = "false";

	public DrawView(Context context) {
		super(context);
	}

	public void setIs_touch(String is_touch) {
		this.is_touch = is_touch;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (Point point : points) {
			point.draw(canvas, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!is_touch.equals("true")) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			float x = event.getX(), y = event.getY();
			Point neighbour = points.isEmpty() ? new Point(x, y, Color.WHITE, 5) : points.get(points.size() - 1);
			points.add(new FriendlyPoint(x, y, Color.WHITE, neighbour, 5));
			invalidate();
		}
		return true;
	}
}
