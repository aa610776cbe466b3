/*
 * Pairs a frame name with whether it is currently selected.
 */
package com.pelvavex.Object;

public class FrameModel {
    public String Frame;
    public boolean isSelected;

    public FrameModel(String name, boolean isSelected) {
        this.Frame = name;
        this.isSelected = isSelected;
    }
}
