/*
 * Static helpers that an activity or fragment calls directly. They cover a connectivity check,
 * hiding and showing the soft keyboard, short snackbar or toast messages, and switching the status
 * bar between a white and a black style. They also build the lists of file categories and check
 * the storage read and write permissions. No method keeps state, so they can be called in any
 * order; each works on the Context or Activity it is given.
 */
package com.zalneren.filemanager.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.zalneren.filemanager.R;
import com.zalneren.filemanager.models.FileTypes;

import java.util.ArrayList;
import java.util.List;

public class AppUtils {

    /**
     * Returns true only when there is an active network that reports connected; with no active
     * network getActiveNetworkInfo gives null and the result is false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetInfo != null && activeNetInfo.isConnected();
    }

    public static void hideKeyboard(Activity context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = context.getCurrentFocus();
        // getCurrentFocus returns null when nothing in the window has focus; the fallback View
        // keeps the next line from calling getWindowToken on null.
        if (view == null) {
            view = new View(context);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(Activity context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // A null view is replaced by a new View built from the activity, so showSoftInput always
        // receives a view object.
        if (view == null) {
            view = new View(context);
        }
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showSnackbar(Activity activity, @NonNull String message) {
        // The content root is the view the Snackbar attaches to; if the activity has no such view,
        // the same message is shown as a short Toast instead.
        View view = activity.findViewById(android.R.id.content);
        if (view != null) {
            Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void setLightStatusBarColor(View view, Activity activity) {
        // The light status bar flag exists from API 23, and on older versions this method changes
        // nothing. OR-ing the flag keeps every other system UI flag already set, and the white bar
        // pairs with the dark icons the flag asks for.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = view.getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            view.setSystemUiVisibility(flags);
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.white));
        }
    }

    public static void setDarkStatusBarColor(View view, Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = view.getSystemUiVisibility();
            // AND with the inverted flag clears only the light status bar bit and leaves the other
            // system UI flags as they were, so the black bar gets light icons.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            view.setSystemUiVisibility(flags);
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.black));
        }
    }

    /**
     * Builds eight categories in a fixed order with ids 1 to 8, each created with the string "0"
     * and false; each call builds a new list.
     */
    public static List<FileTypes> getAllFileTypes(Context context) {
        List<FileTypes> fileTypes = new ArrayList<>();
        fileTypes.add(new FileTypes(1, R.drawable.ic_image_folder, context.getResources().getString(R.string.images), "0", false));
        fileTypes.add(new FileTypes(2, R.drawable.ic_video_folder, context.getResources().getString(R.string.videos), "0", false));
        fileTypes.add(new FileTypes(3, R.drawable.ic_music_folder, context.getResources().getString(R.string.music), "0", false));
        fileTypes.add(new FileTypes(4, R.drawable.ic_docs_folder, context.getResources().getString(R.string.docs), "0", false));
        fileTypes.add(new FileTypes(5, R.drawable.ic_download_folder, context.getResources().getString(R.string.download), "0", false));
        fileTypes.add(new FileTypes(6, R.drawable.ic_apk_folder, context.getResources().getString(R.string.apk), "0", false));
        fileTypes.add(new FileTypes(7, R.drawable.ic_archive_folder, context.getResources().getString(R.string.archive), "0", false));
        fileTypes.add(new FileTypes(8, R.drawable.ic_favourite_folder, context.getResources().getString(R.string.favorite), "0", false));
        return fileTypes;
    }

    /**
     * Builds six categories without download and favourite, so the ids shift. The APK entry has id
     * 5 here but 6 in getAllFileTypes, and the archive entry has 6 here but 7 there, so an id only
     * identifies an entry within the list it came from.
     */
    public static List<FileTypes> getStorageFileTypes(Context context) {
        List<FileTypes> fileTypes = new ArrayList<>();
        fileTypes.add(new FileTypes(1, R.drawable.image_icon, context.getResources().getString(R.string.images), "0", false));
        fileTypes.add(new FileTypes(2, R.drawable.video_icon, context.getResources().getString(R.string.videos), "0", false));
        fileTypes.add(new FileTypes(3, R.drawable.musics_icon, context.getResources().getString(R.string.music), "0", false));
        fileTypes.add(new FileTypes(4, R.drawable.document_icon, context.getResources().getString(R.string.docs), "0", false));
        fileTypes.add(new FileTypes(5, R.drawable.apk_icons, context.getResources().getString(R.string.apk), "0", false));
        fileTypes.add(new FileTypes(6, R.drawable.zip_icons, context.getResources().getString(R.string.archive), "0", false));
        return fileTypes;
    }

    /**
     * From API 23 read access is a runtime permission and is checked here; below that the method
     * returns true without checking.
     */
    public static boolean isReadStorage(Context context) {
        if (Build.VERSION.SDK_INT >= 23) {
            int readCheck = ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
            return readCheck == PackageManager.PERMISSION_GRANTED;
        } else {
            return true;
        }
    }

    /**
     * Same check as isReadStorage but for WRITE_EXTERNAL_STORAGE; a granted read permission does
     * not make this true.
     */
    public static boolean isWriteStorage(Context context) {
        if (Build.VERSION.SDK_INT >= 23) {
            int writeCheck = ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return writeCheck == PackageManager.PERMISSION_GRANTED;
        } else {
            return true;
        }
    }
}
