/*
 * Builds AlertDialogs in the app's dialog style for plain messages, network settings, the storage
 * permission and app updates, and shows a short toast. Each method catches and logs any exception
 * raised while building or showing. A dialog that cannot be shown on the given activity is
 * therefore skipped rather than crashing the caller. Buttons that leave the app catch their own
 * start failures inside the click handler, because that code runs later, outside the method's try.
 */
package com.android.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.android.utils.ChangeConstants;
import com.android.utils.Constant;
import com.android.utils.Debug;
import com.pelvavex.photosuit.R;

/**
 * The app's common message dialogs and toasts.
 */
public class AlertDialogManager {

    /**
     * A message with an OK button. With isFinish, OK also closes the activity.
     */
    public void showAlertDialog(final Activity activity, String message, Boolean cancelable, final Boolean isFinish) {
        try {
            // R.style.MyAlertDialogStyle gives all of these dialogs the same look.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
            builder.setTitle(R.string.app_name);
            builder.setMessage(message);
            // cancelable and isFinish are unboxed. A null cancelable throws here and is logged, so
            // no dialog appears; a null isFinish throws only when OK is pressed.
            builder.setCancelable(cancelable);
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // Dismissing first closes the dialog window before the activity goes away.
                    dialog.dismiss();
                    if (isFinish) {
                        activity.finish();
                    }
                }
            });
            // show() builds and displays the dialog in one step. The returned dialog is not kept,
            // so nothing here can dismiss it later.
            builder.show();
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    public void showAlertToast(Activity activity, String message) {
        try {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Offers the network settings. They are started for Constant.REQ_CODE_SETTING, so the activity
     * can check the connection again when the user comes back.
     */
    public void showNointernetSettingDialog(final Activity activity, String title, String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setCancelable(true);
            builder.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    try {
                        // If no activity handles the wireless settings action, the exception is
                        // caught here and the user stays on the current screen.
                        activity.startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS), Constant.REQ_CODE_SETTING);
                    } catch (Exception e) {
                        Debug.PrintException(e);
                    }
                }
            });
            // Cancel only closes the dialog; the activity gets no result and is not told.
            builder.setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
            builder.show();
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Shown once the storage permission can no longer be asked for: it leads to the app's settings
     * page, where the permission can be granted.
     */
    public void showReadWritePermissionDialog(final Activity activity) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
            builder.setTitle(R.string.app_name);
            builder.setMessage("Storage permission is needed to load and save pictures. Please allow it in the app settings.");
            builder.setCancelable(true);
            builder.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    try {
                        // The "package:" URI selects this app's own details page.
                        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName())));
                    } catch (Exception e) {
                        Debug.PrintException(e);
                    }
                }
            });
            builder.setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
            builder.show();
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * update_app 1 offers the update; 2 requires it: the dialog cannot be dismissed and the
     * activity closes once the update page is opened. The page is update_url, or this app's store
     * page when that is empty.
     */
    public void updateAPKDialog(final Activity activity, final int update_app, final String update_url) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
            builder.setTitle(R.string.app_name);
            builder.setMessage("A new version of " + activity.getString(R.string.app_name) + " is available.");
            // Any update_app other than 2 behaves like 1. For example, 0 still gives a dismissible
            // dialog with a Cancel button.
            builder.setCancelable(update_app != 2);
            builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    try {
                        // null is checked before length, so both null and an empty string take the
                        // store branch.
                        if (update_url != null && update_url.length() != 0) {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(update_url)));
                        } else {
                            ChangeConstants.openMarketLink(activity);
                        }
                    } catch (Exception e) {
                        Debug.PrintException(e);
                    }
                    // In forced mode the activity closes even when opening the page failed,
                    // because this runs after the catch.
                    if (update_app == 2) {
                        activity.finish();
                    }
                }
            });
            // Forced mode gets no negative button. Together with setCancelable(false), this means
            // only Update can close the dialog.
            if (update_app != 2) {
                builder.setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
            }
            builder.show();
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }
}
