// Replacement for the colorpicker library (not served): the positive button of the picker dialog
// hands it the chosen colour, and in allColors the colours of the preview (null without one).
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
