// Replacement for the colorpicker library (not served): told of each colour the finger passes
// over in a ColorPickerView.
package com.flask.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int selectedColor);
}
