// Replacement for the colorpicker library (not served): a colour wheel of dots. Ring i of the
// density rings holds i * 6 dots (the centre one dot); a dot's hue is its angle and its saturation
// its distance from the centre, at full brightness. Touching picks the dot nearest the finger and
// reports it to OnColorChangedListener, lifting the finger to OnColorSelectedListener. The chosen
// colour is ringed; it starts as the initial colour.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {

    /** How the colours are laid out; FLOWER, the dot wheel, is the only one. */
    public enum WHEEL_TYPE {
        /**
         * The library's WHEEL_TYPE also has CIRCLE; this stub drops it, so code naming CIRCLE will
         * not compile.
         */
        FLOWER
    }

    private int density = 10;
    private int selectedColor = Color.WHITE;
    private float selectedHue = 0, selectedSaturation = 0;
    private OnColorChangedListener colorChangedListener;
    private OnColorSelectedListener colorSelectedListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The library also has constructors taking an AttributeSet, for XML layouts. This stub has
     * only this one, so the view cannot be inflated from a layout.
     */
    public ColorPickerView(Context context) {
        super(context);
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        invalidate();
    }

    public void setInitialColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        selectedColor = color;
        selectedHue = hsv[0];
        selectedSaturation = hsv[1];
        invalidate();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        colorChangedListener = listener;
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        colorSelectedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = resolveSize((int) (280 * getResources().getDisplayMetrics().density), widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    private float wheelRadius() {
        float dotRadius = Math.min(getWidth(), getHeight()) / 2f / density;
        return Math.min(getWidth(), getHeight()) / 2f - dotRadius;
    }

    private static int dotsInRing(int ring) {
        return ring == 0 ? 1 : ring * 6;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, radius = wheelRadius();
        float dotRadius = radius / (density - 1) / 2f * 0.9f;
        paint.setStyle(Paint.Style.FILL);
        for (int ring = 0; ring < density; ring++) {
            float saturation = (float) ring / (density - 1);
            int count = dotsInRing(ring);
            for (int i = 0; i < count; i++) {
                float hue = 360f * i / count;
                paint.setColor(Color.HSVToColor(new float[]{hue, saturation, 1f}));
                double angle = Math.toRadians(hue);
                canvas.drawCircle(cx + (float) (Math.cos(angle) * saturation * radius),
                        cy + (float) (Math.sin(angle) * saturation * radius), dotRadius, paint);
            }
        }
        double angle = Math.toRadians(selectedHue);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dotRadius / 3f);
        paint.setColor(Color.BLACK);
        canvas.drawCircle(cx + (float) (Math.cos(angle) * selectedSaturation * radius),
                cy + (float) (Math.sin(angle) * selectedSaturation * radius), dotRadius * 1.2f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL) {
            return true;
        }
        float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
        float distance = Math.min(1f, (float) Math.hypot(dx, dy) / wheelRadius());
        int ring = Math.round(distance * (density - 1));
        int count = dotsInRing(ring);
        double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360;
        int dot = (int) Math.round(angle * count / 360) % count;
        selectedHue = 360f * dot / count;
        selectedSaturation = (float) ring / (density - 1);
        // Picked colours always have full brightness and full alpha here. The library lets its
        // lightness and alpha sliders change both.
        int color = Color.HSVToColor(new float[]{selectedHue, selectedSaturation, 1f});
        if (color != selectedColor) {
            selectedColor = color;
            invalidate();
            if (colorChangedListener != null) {
                colorChangedListener.onColorChanged(color);
            }
        }
        if (action == MotionEvent.ACTION_UP && colorSelectedListener != null) {
            colorSelectedListener.onColorSelected(selectedColor);
        }
        return true;
    }
}
