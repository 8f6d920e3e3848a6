// Stand-in for the flask colour picker's dialog builder: an AlertDialog with a preview, a grid of
// swatches ("density" hues, then white, grey and black; each swatch's tag is its colour) and, when
// asked, a hex field; the positive button reports the chosen colour.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

public class ColorPickerDialogBuilder {

	private final Context context;
	private final AlertDialog.Builder builder;
	private int color, density = 10, editTextColor = Color.BLACK;
	private boolean showColorEdit;
	private OnColorSelectedListener selectedListener;

	private ColorPickerDialogBuilder(Context context) {
		this.context = context;
		builder = new AlertDialog.Builder(context);
	}

	public static ColorPickerDialogBuilder with(Context context) {
		return new ColorPickerDialogBuilder(context);
	}

	public ColorPickerDialogBuilder setTitle(String title) {
		builder.setTitle(title);
		return this;
	}

	public ColorPickerDialogBuilder initialColor(int initialColor) {
		color = initialColor;
		return this;
	}

	/** The swatch grid has one look, whatever the wheel type. */
	public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
		return this;
	}

	public ColorPickerDialogBuilder density(int density) {
		this.density = density;
		return this;
	}

	public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
		selectedListener = listener;
		return this;
	}

	public ColorPickerDialogBuilder setPositiveButton(CharSequence text, final ColorPickerClickListener listener) {
		builder.setPositiveButton(text, (d, which) -> listener.onClick(d, color, new Integer[] { color }));
		return this;
	}

	public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
		builder.setNegativeButton(text, listener);
		return this;
	}

	public ColorPickerDialogBuilder showColorEdit(boolean show) {
		showColorEdit = show;
		return this;
	}

	public ColorPickerDialogBuilder setColorEditTextColor(int textColor) {
		editTextColor = textColor;
		return this;
	}

	public AlertDialog build() {
		final View preview = new View(context);
		preview.setBackgroundColor(color);
		final EditText edit = new EditText(context);
		edit.setTextColor(editTextColor);
		edit.setText(String.format("#%08X", color));
		edit.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				try {
					color = Color.parseColor(s.toString());
					preview.setBackgroundColor(color);
				} catch (IllegalArgumentException e) {
				}
			}
		});
		LinearLayout grid = new LinearLayout(context);
		grid.setOrientation(LinearLayout.VERTICAL);
		int size = (int) (40 * context.getResources().getDisplayMetrics().density);
		grid.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, size));
		LinearLayout row = null;
		// Here density counts the hue swatches, spaced evenly round the hue circle and followed by
		// white, grey and black; in the library it sets how densely the colour wheel is drawn.
		for (int i = 0; i < density + 3; i++) {
			if (i % 5 == 0) {
				row = new LinearLayout(context);
				grid.addView(row);
			}
			final int c = i < density ? Color.HSVToColor(new float[] { i * 360f / density, 1, 1 })
					: new int[] { Color.WHITE, Color.GRAY, Color.BLACK }[i - density];
			View swatch = new View(context);
			swatch.setBackgroundColor(c);
			swatch.setTag(c);
			swatch.setOnClickListener(v -> {
				color = c;
				preview.setBackgroundColor(c);
				edit.setText(String.format("#%08X", c));
				if (selectedListener != null)
					selectedListener.onColorSelected(c);
			});
			row.addView(swatch, new LinearLayout.LayoutParams(size, size));
		}
		if (showColorEdit)
			grid.addView(edit);
		return builder.setView(grid).create();
	}
}
