// Replacement for the colorpicker library (not served): told of the colour chosen in a
// ColorPickerView when the finger is lifted.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
