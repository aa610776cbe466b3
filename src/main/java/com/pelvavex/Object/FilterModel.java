/*
 * Pairs a filter name with whether it is currently selected.
 */
package com.pelvavex.Object;

public class FilterModel {
    public String Filter;
    public boolean isSelected;

    public FilterModel(String name, boolean isSelected) {
        this.Filter = name;
        this.isSelected = isSelected;
    }
}
