/*
 * Pairs a pixel name with whether it is currently selected.
 */
package com.pelvavex.Object;

public class PixelModel {
    public String Pixel;
    public boolean isSelected;

    public PixelModel(String name, boolean isSelected) {
        this.Pixel = name;
        this.isSelected = isSelected;
    }
}
