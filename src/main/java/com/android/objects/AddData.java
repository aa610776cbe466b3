package com.android.objects;

/**
 * One app of the server's more-apps list (an entry of meta_values.addDatas): its store package,
 * its display name and the URL of its icon.
 */
public class AddData {
    public String package_name;
    public String name;
    public String image;
}
