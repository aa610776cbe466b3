package com.android.objects;

import java.util.ArrayList;

/**
 * The drawings of one How-to-draw category (DataUrls.getCategoryUrl).
 */
public class CategoryDataResponceClass {
    public int statuscode;
    public CategoryMainInfoClass categoryMainInfoClass;

    public static class CategoryMainInfoClass {
        public ArrayList<CategoryInfoClass> categoryInfoClasses;
    }
}
