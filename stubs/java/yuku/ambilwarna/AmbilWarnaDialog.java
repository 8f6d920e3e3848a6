// Stand-in for the AmbilWarna colour picker dialog: an AlertDialog with a preview and a grid of
// colour swatches (each swatch's tag is its colour); OK reports the chosen colour, Cancel cancels.
package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

public class AmbilWarnaDialog {

	public interface OnAmbilWarnaListener {
		void onCancel(AmbilWarnaDialog dialog);

		void onOk(AmbilWarnaDialog dialog, int color);
	}

	final AlertDialog dialog;
	int color;

	public AmbilWarnaDialog(Context context, int initialColor, final OnAmbilWarnaListener listener) {
		color = initialColor;
		final View preview = new View(context);
		preview.setBackgroundColor(color);
		LinearLayout grid = new LinearLayout(context);
		grid.setOrientation(LinearLayout.VERTICAL);
		int size = (int) (40 * context.getResources().getDisplayMetrics().density);
		grid.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, size));
		LinearLayout row = null;
		for (int i = 0; i < 15; i++) {
			if (i % 5 == 0) {
				row = new LinearLayout(context);
				grid.addView(row);
			}
			// twelve hues, then white, grey and black
			final int c = i < 12 ? Color.HSVToColor(new float[] { i * 30, 1, 1 })
					: new int[] { Color.WHITE, Color.GRAY, Color.BLACK }[i - 12];
			View swatch = new View(context);
			swatch.setBackgroundColor(c);
			swatch.setTag(c);
			swatch.setOnClickListener(v -> {
				color = c;
				preview.setBackgroundColor(c);
			});
			row.addView(swatch, new LinearLayout.LayoutParams(size, size));
		}
		dialog = new AlertDialog.Builder(context).setView(grid)
				.setPositiveButton(android.R.string.ok, (d, which) -> listener.onOk(this, color))
				.setNegativeButton(android.R.string.cancel, (d, which) -> listener.onCancel(this))
				.setOnCancelListener(d -> listener.onCancel(this))
				.create();
	}

	public void show() {
		dialog.show();
	}
}
