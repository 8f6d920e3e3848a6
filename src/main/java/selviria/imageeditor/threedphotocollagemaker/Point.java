package selviria.imageeditor.threedphotocollagemaker;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A brush point: a dot of colour col and width width at (x, y).
 */
public class Point {

	float x, y;
	int col;
	int width;

	public Point(float x, float y, int col, int width) {
		this.x = x;
		this.y = y;
		this.col = col;
		this.width = width;
	}

	public void draw(Canvas canvas, Paint paint) {
		paint.setColor(col);
		paint.setStrokeWidth(width);
		canvas.drawPoint(x, y, paint);
	}

	@Override
	public String toString() {
		return x + ", " + y + ", " + col;
	}
}
