package com.pelvavex.photosuit;

/**
 * The editor: shows the picked picture, takes frames and stickers over it, and saves the work.
 */
public class DashActivity extends LocalBaseActivity {
}
