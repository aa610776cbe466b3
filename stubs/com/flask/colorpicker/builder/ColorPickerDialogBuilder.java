// Replacement for the colorpicker library (not served), with the calls StikerEdit chains: builds
// an AlertDialog holding a ColorPickerView (see there) and, with showColorPreview(true), a strip
// below it showing the chosen colour. The positive button hands the chosen colour, and the preview's
// colours, to ColorPickerClickListener. There is no colour edit box and no alpha or lightness
// slider, so the calls that switch them (all given false) only keep the chain going.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;
import com.flask.colorpicker.OnColorSelectedListener;

public class ColorPickerDialogBuilder {
    private final AlertDialog.Builder builder;
    private final ColorPickerView colorPickerView;
    private final View preview;
    private boolean showColorPreview = false;
    private OnColorChangedListener colorChangedListener;

    private ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        colorPickerView = new ColorPickerView(context);
        preview = new View(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int color) {
        colorPickerView.setInitialColor(color);
        return this;
    }

    /** FLOWER is the only type and the one drawn. */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        colorPickerView.setDensity(density);
        return this;
    }

    public ColorPickerDialogBuilder setOnColorChangedListener(OnColorChangedListener listener) {
        colorChangedListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        colorPickerView.setOnColorSelectedListener(listener);
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, final ColorPickerClickListener onClickListener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int selectedColor = colorPickerView.getSelectedColor();
                onClickListener.onClick(dialog, selectedColor, showColorPreview ? new Integer[]{selectedColor} : null);
            }
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener onClickListener) {
        builder.setNegativeButton(text, onClickListener);
        return this;
    }

    /**
     * When given true, the library shows a hex edit box; here true is ignored like false.
     */
    public ColorPickerDialogBuilder showColorEdit(boolean show) {
        return this;
    }

    public ColorPickerDialogBuilder showColorPreview(boolean show) {
        showColorPreview = show;
        return this;
    }

    /**
     * The library adds an alpha slider on true. Here the flag is ignored, and colours picked on
     * the wheel are always opaque.
     */
    public ColorPickerDialogBuilder showAlphaSlider(boolean show) {
        return this;
    }

    /**
     * The library adds a lightness slider on true. Here the flag is ignored, and the wheel stays
     * at full brightness.
     */
    public ColorPickerDialogBuilder showLightnessSlider(boolean show) {
        return this;
    }

    public ColorPickerDialogBuilder setColorEditTextColor(int color) {
        return this;
    }

    public AlertDialog build() {
        Context context = builder.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(colorPickerView);
        if (showColorPreview) {
            preview.setBackgroundColor(colorPickerView.getSelectedColor());
            layout.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) (40 * context.getResources().getDisplayMetrics().density)));
        }
        colorPickerView.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int selectedColor) {
                preview.setBackgroundColor(selectedColor);
                if (colorChangedListener != null) {
                    colorChangedListener.onColorChanged(selectedColor);
                }
            }
        });
        builder.setView(layout);
        return builder.create();
    }
}
