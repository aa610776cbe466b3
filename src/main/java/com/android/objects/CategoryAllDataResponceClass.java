/*
 * The category list sits one level down: categoryAllInfoClass.categoryAllDatInfoClasses holds each
 * category.
 */
package com.android.objects;

import java.util.ArrayList;

/**
 * All How-to-draw categories with their drawings (DataUrls.getAllCategoryUrl).
 */
public class CategoryAllDataResponceClass {
    public int statuscode;
    public CategoryAllInfoClass categoryAllInfoClass;

    public static class CategoryAllInfoClass {
        public ArrayList<CategoryAllDatInfoClass> categoryAllDatInfoClasses;
    }
}
