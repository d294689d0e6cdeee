/*
 * Static wrappers that open the named preferences file in private mode on every call and read or
 * write one value.
 */
package com.example.administrator.doctorapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写, file 为文件名
 */
public class SPUtils {

    private static SharedPreferences sp(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String file, String key, String value) {
        // apply updates memory at once and writes to disk in the background. A null value removes
        // the key, so later reads return the default.
        sp(context, file).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String file, String key, String defValue) {
        return sp(context, file).getString(key, defValue);
    }

    public static void saveBoolean(Context context, String file, String key, boolean value) {
        sp(context, file).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String file, String key, boolean defValue) {
        return sp(context, file).getBoolean(key, defValue);
    }

    public static void clear(Context context, String file) {
        // Removes every key in the file.
        sp(context, file).edit().clear().apply();
    }
}
