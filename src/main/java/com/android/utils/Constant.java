/*
 * Shared constants for the app: request and result codes, timing values, string keys read and
 * written through the app's preferences and intents, and storage paths built from the external
 * storage directory. Every member is static, so values are fixed when the class loads and are read
 * directly by other classes, as CrashReport does with TIMEOUT, USER_AGENT and SCREEN_INFORMATION.
 * Some members are not final and can be reassigned at run time.
 */
package com.android.utils;

import android.content.pm.ActivityInfo;
import android.os.Environment;

/**
 * Holds constants only and is used without creating an instance.
 */
public class Constant 
{
	/**
	 * The four picture codes 191, 292, 494 and 393 are reused below as the READ_WRITE_PERMISSION_*
	 * values, so code that checks one number cannot tell these pairs apart.
	 */
	public static final int CAMERA_PICTURE = 191;
	
	public static final String CAMERA_IMAGE_FOLDER = "Snow_Effect_Photo";
	
	public static final int GALLERY_PICTURE = 292;
	
	public static final int CROP_ADD_PHOTO = 494;
	
	public static final int CROP_BG_PICTURE = 393;
	
	/**
	 * Several of these request codes share a number, for example 222 for settings-independent
	 * detail, image details and frame, so a result handler has to be chosen by the calling screen,
	 * not by the code alone.
	 */
	public static final int REQ_CODE_SETTING = 111;
	public static final int REQ_CODE_CATEGORY_DETAILS = 222;
	public static final int REQ_CODE_IMAGE_VIEW = 333;
	public static final int REQ_CODE_IMAGE_CROPER = 888;
	public static final int REQ_CODE_ALL_CATEGORY = 444;
	public static final int REQ_CODE_CATEGORY_IMAGE_VIEW = 333;
	public static final int REQ_CODE_ABOUT_US = 555;
	public static final int REQ_CODE_IMAGE_DETAILS = 222;
	public static final int REQ_CODE_IMAGE_VIEWS = 555;
	public static final int REQ_CODE_FRAME = 222;
	public static final int REQ_CODE_STIKER = 333;
	public static final int REQ_CODE_DOWNLOAD = 444;
	public static final int REQ_CODE_TEXT = 444;
	public static final int TEMPLATE_SELECTION = 595;
	
	// For Google Ad
	public static final int LOAD_GOOGLE_AD = 1;

	// For Facebook Ad

	public static final int LOAD_FACEBOOK_AD = 2;
	
	/**
	 * AD_START is 3000 ms and AD_ROTATION is 60000 ms.
	 */
	public static final int AD_START = 3 * 1000;
	public static final int AD_ROTATION = 60 * 1000;
	public static final long add_delay = 1500;
	/**
	 * String keys for stored ad settings; changing any of these strings makes values saved under
	 * the old key unreadable.
	 */
	public static final String INTERSTITIAL_POSITION = "interstitial_position";
	public static final String DIRECT_POSITION = "direct_position";
	public static final String ROTATE_POSITION = "rotate_position";
	public static final String GOOGLE_AD_RATIO = "google_ad_ratio";
	public static final String FACEBOOK_AD_RATIO = "facebook_ad_ratio";
	public static final String RELOAD_AD_VIEW = "reload_ad_view";
	public static final String PROCESS_FOR_NEXT_ADD = "process_for_next_add";
	public static final String LAST_META_DATE = "LAST_META_DATE";
	
	public static final String Frame_Array = "frame_array";
	public static final String Frame_Position = "frame_position";
	
	/**
	 * Splitting on a single space gives one part here, because the folder name has no spaces, so
	 * firstWord is the whole name and ACTION_DASH becomes "Snow_Effect_Photo_ACTION_DASH". These
	 * three lines must stay in this order, since static initialisers run top to bottom.
	 */
	private static String[] parts = CAMERA_IMAGE_FOLDER.split(" "); 
	private static String firstWord = parts[0];  
	public static final String ACTION_DASH= firstWord + "_ACTION_DASH";
	
	public static final String WALLPAPER_FOLDER = "SMS Backgrounds";
	/**
	 * Computed once when the class loads: the external storage root, then the hidden
	 * ".systemfiles" folder, then the camera folder, ending in a slash so file names can be
	 * appended directly.
	 */
	public static final String RootDirPath =Environment.getExternalStorageDirectory() + "/.systemfiles/" + CAMERA_IMAGE_FOLDER +"/" ;

	/**
	 * Absolute path of the external storage root, also fixed at class load.
	 */
	public static final String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
	
	public static final String USER_AGENT ="User_Agent";
	
	public static final String BASE_URL ="base_url";
	
	/**
	 * 60000 ms, the connect and read timeout of the requests to the content server.
	 */
	public static final int TIMEOUT = 60 * 1000;
	
	// -------------------------For notification-----------------------------------------

	public static int Repeat_Notification_Call = 20 * 60 * 60 * 1000;
	
	public static final String UPDATE_ACTION = ".UPDATE_ACTION";
	
	public static final String LAST_USER_UPDATE_DATE = "last_user_update";
	
	public static final String LAST_USER_AD_UPDATE_DATE = "last_user_ad_update_date";
	
	public static final String SHOW_AD_AFTER_DAYS = "show_ad_after_days";
	
	public static final String NOTIFICATION_OPEN = "notification_open";
	
	public static final String SHOW_PROGRESS = "show_progress";
	
	/**
	 * Not final, unlike most keys here, so the key string itself can be reassigned.
	 */
	public static String DISABLE_AD = "disable_ad";
	
	public static String DISABLE_ACCOUNT = "disable_account";
	
	public static final String UPDATEAPPDATA = "updateappdata";
	
	public static final String REPEAT_TIME = "REPEAT_TIME";
	
	public static final int DEFAULT_INTENT = 108;
	
	/**
	 * These permission codes are plain static ints and not final, so they are not compile-time
	 * constants and cannot be used as switch case labels.
	 */
	public static int READ_WRITE_PERMISSION = 121;
	public static int SD_SCANNER_PERMISSION = 131;
	
	public static int REQ_CODE_PLUS_ONE = 666;
	public static int PLUS_ONE_REQUEST_CODE = 777;
	
	public static int READ_WRITE_PERMISSION_TATTOOIDES = 191;
	public static int READ_WRITE_PERMISSION_MYWORKS = 292;
	
	public static int READ_WRITE_PERMISSION_GALLERY = 393;
	
	public static int READ_WRITE_PERMISSION_CAMERA = 494;
	
	public static final int FINISH = 9824;
	
	public static final String SPLASH_DATA = ".SPLASH_DATA";
	
	
	// ------------------------------------Photo editor------------------------------------
	
	public static final String IMAGE_DOWNLOADED = "image_downloaded";
	
	public static final String SCREEN_INFORMATION = "screen_information";
	
	public static final String TRASACTION_DATA = "trasaction_data";
	
	public static final String APP_NOTIFY_DATA = "APP_NOTIFY_DATA";
	
	public static final String APP_NOTIFY_DATA_GENERATED = "APP_NOTIFY_DATA_GENERATED";
	
	public static final String NOTIFICATION_GENERATE_COUNT = "notification_generate_count";
	
	/**
	 * Uses the platform portrait-orientation value.
	 */
	public static final int SCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
	
	public static final String APP_COLOR_THEME = "APP_COLOR_THEME";
	
	
	public static final String FRAME_SHARED_SIZE = "frame_shared_size";
	public static final String FRAME_URL_SIZE = "frame_url_size";
	public static final String FRAME_FILE_TOTAL_COUNT = "frame_file_total_count";
	
	public static final String STICKER_SHARED_SIZE = "sticker_shared_size";
	public static final String STICKER_URL_SIZE = "sticker_url_size";
	
	public static final String STICKER_EDIT_COLOR_SHOW = "sticker_edit_color_show";
	
	public static final String FRAME_DOWNLOAND = "frame_download";
	
	public static final String ROTATE_DATA = "rotate_data";
	
	/**
	 * Concatenating the empty literal with a literal is still a compile-time constant equal to
	 * "firstTimePermission"; the same holds for the two help keys.
	 */
	public static final String firstTimePermission = ""+"firstTimePermission";
	public static final String firstTimeHelp1 = ""+"firstTimeHelp1";
	public static final String firstTimeHelp2 = ""+"firstTimeHelp2";
	
	public static final String cropp_path = "cropp_path";
	
	public static final String sticker_path = "sticker_path";
	
	public static final String text_path = "text_path";
	
	public static final String url_path = "url_path";
	
	public static final String template_position = "template_position";
	
	public static final String EASY = "Easy";
	public static final String MEDIUM = "Medium";
	public static final String HARD = "Hard";
	
	public static final String sdcardPath = "sdcardPath"; 
	
	public static final String frmDownFLAG = "frm_down_flag"; 
}
