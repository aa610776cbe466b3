package com.android.objects;

import java.util.ArrayList;

/**
 * A How-to-draw category: name is its folder, sub_dir its thumbnail and its drawings.
 */
public class CategoryAllDatInfoClass {
    public String name;
    public SubDir sub_dir;

    public static class SubDir {
        public String thumb_image;
        public ArrayList<CategoryInfoClass> categoryInfoClasses;
    }
}
