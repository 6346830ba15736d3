/*
 * Reads and writes values in one private SharedPreferences file named by PREF_NAME. Each typed
 * getter and setter reopens that file from the given Context and stores it in the static
 * AppPreference field before using it, so no setup call is needed first. Setters write through
 * commit, which finishes the write before returning. getAppDataMap and saveAppData keep a
 * LinkedHashMap of FileTypes as one JSON string under the key pref_AppData, using Gson in both
 * directions.
 */
package com.zalneren.filemanager.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalneren.filemanager.models.FileTypes;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;

public class PreferenceHelper {

    /**
     * Public and not final: reassigning it makes every later call read and write a different
     * preferences file.
     */
    public static String PREF_NAME = "FileManager";
    /**
     * Overwritten by every method that opens the file, so it only holds the instance the most
     * recent call opened.
     */
    public static SharedPreferences AppPreference;

    /**
     * Holds the key name "isRate", not a flag value; pass it as the key argument to the getters
     * and setters.
     */
    public static String isRate = "isRate";

    public static String getValue(Context pContext, String key, String pDefault) {
        AppPreference = pContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return AppPreference.getString(key, pDefault);
    }

    public static void setValue(Context pContext, String key, String value) {
        AppPreference = pContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsPrivateEditor = AppPreference.edit();
        prefsPrivateEditor.putString(key, value);
        // commit writes synchronously and returns whether it succeeded; the result is ignored here
        // and in the other setters.
        prefsPrivateEditor.commit();
    }

    public static int getIntValue(Context pContext, String key, int pDefault) {
        AppPreference = pContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return AppPreference.getInt(key, pDefault);
    }

    public static void setIntValue(Context pContext, String key, int value) {
        AppPreference = pContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsPrivateEditor = AppPreference.edit();
        prefsPrivateEditor.putInt(key, value);
        prefsPrivateEditor.commit();
    }

    public static boolean getBooleanValue(Context pContext, String key, boolean pDefault) {
        AppPreference = pContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return AppPreference.getBoolean(key, pDefault);
    }

    public static void setBooleanValue(Context pContext, String key, boolean value) {
        AppPreference = pContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsPrivateEditor = AppPreference.edit();
        prefsPrivateEditor.putBoolean(key, value);
        prefsPrivateEditor.commit();
    }

    public static long getLongValue(Context pContext, String key, long pDefault) {
        AppPreference = pContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return AppPreference.getLong(key, pDefault);
    }

    public static void setLongValue(Context pContext, String key, long value) {
        AppPreference = pContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsPrivateEditor = AppPreference.edit();
        prefsPrivateEditor.putLong(key, value);
        prefsPrivateEditor.commit();
    }

    /**
     * True when the key is stored under any value type, whichever setter wrote it.
     */
    public static boolean contains(Context context, String key) {
        boolean flag = false;
        AppPreference = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        flag = AppPreference.contains(key);
        return flag;
    }

    public static void clearPreference(Context context) {
        AppPreference = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Removes every key in this file, including the JSON stored by saveAppData.
        AppPreference.edit().clear().commit();
    }


    /**
     * Method to store the values to local storage
     */
    public static void saveToUserDefaults(Context context, String key,
                                          String value) {
        // Logs the key and the full value at debug level on every save.
        Log.d("Utils", "Saving:" + key + ":" + value);
        SharedPreferences userDetails = context.getSharedPreferences(
                PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = userDetails.edit();
        edit.putString(key, value);
        edit.commit();
    }

    /**
     * Method to get the stored values from local storage
     */

    public static String getFromUserDefaults(Context context, String key) {
        Log.d("Utils", "Get:" + key);
        SharedPreferences userDetails = context.getSharedPreferences(
                PREF_NAME, Context.MODE_PRIVATE);
        // A missing key gives an empty string rather than null.
        return userDetails.getString(key, "");
    }

    /**
     * @param context
     * @return all app data
     */
    public static LinkedHashMap<String, FileTypes> getAppDataMap(Context context) {
        // When nothing has been saved yet, appData is the empty string and Gson returns null for
        // it, so callers must handle a null map.
        String appData = getFromUserDefaults(context, "pref_AppData");
        // The anonymous TypeToken subclass keeps the generic arguments, so Gson builds FileTypes
        // values inside a LinkedHashMap instead of plain maps, and the map keeps the key order
        // saveAppData wrote.
        Type type = new TypeToken<LinkedHashMap<String, FileTypes>>() {}.getType();
        Gson gson = new Gson();
        return gson.fromJson(appData, type);
    }

    /**
     * Stores all app data as JSON
     */
    public static void saveAppData(Context context, LinkedHashMap<String, FileTypes> appData) {
        Type type = new TypeToken<LinkedHashMap<String, FileTypes>>() {}.getType();
        Gson gson = new Gson();
        // Serialising with the same type that getAppDataMap reads keeps the round trip symmetric;
        // the whole map replaces any earlier value under pref_AppData.
        String appDataStr = gson.toJson(appData, type);
        saveToUserDefaults(context, "pref_AppData", appDataStr);
        // The full JSON is written both to standard output and to the error log on every save.
        System.out.println(appDataStr);
        Log.e("JSON", " >>> "  + appDataStr);
    }
}
