// Stand-in for the flask colour picker's ColorPickerView: only its wheel type names are used.
package com.flask.colorpicker;

public class ColorPickerView {

	public enum WHEEL_TYPE {
		FLOWER
	}
}
