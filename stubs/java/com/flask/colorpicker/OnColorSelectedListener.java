// Stand-in for the flask colour picker's listener, told of each colour tapped in the dialog.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
	void onColorSelected(int selectedColor);
}
