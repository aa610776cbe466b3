package com.android.objects;

import java.util.ArrayList;

/**
 * The server's answer to the start request (DataUrls.getUrlAwstart). statuscode 1 or 2 applies
 * the settings, 3 means the service is disabled for this app.
 */
public class ResponceData {
    public int statuscode;
    public int disabled_ad;
    public MetaValues meta_values;

    public static class MetaValues {
        public AdRatio ad_ratio;
        public int rate_us_count;
        public int rotate_data;
        public int show_progress;
        public int reload_ad_view;
        // The positions and the day count arrive as strings and are parsed by the reader.
        public String interstitial_position;
        public String direct_position;
        public String rotate_position;
        public String show_ad_after_days;
        public int update_app;
        public int current_version_code;
        public String update_url;
        public ArrayList<AddData> addDatas;
    }

    public static class AdRatio {
        public int google_ad_ratio;
        public int facebook_ad_ratio;
    }
}
