package com.android.objects;

import java.util.ArrayList;

/**
 * A How-to-draw drawing: name is its folder ("2-cat_face"), steps its thumbnail and step images.
 * type and category are filled in by the app from the name.
 */
public class CategoryInfoClass {
    public String name;
    public String type;
    public String category;
    public Steps steps;

    public static class Steps {
        public String thumb_image;
        public ArrayList<String> images;
    }
}
