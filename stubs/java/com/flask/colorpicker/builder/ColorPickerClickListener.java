// Stand-in for the flask colour picker's positive-button listener.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
	void onClick(DialogInterface dialog, int lastSelectedColor, Integer[] allColors);
}
