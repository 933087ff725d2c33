/*
 * Stores the chosen theme style id in the default shared preferences and reads it back, defaulting
 * to the day style when none is saved; isLightTheme is true only for that day style.
 */
package com.draravex.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.gardebex.R;

public class ThemeHelper {

    private static final String KEY_THEME = "theme_code";

    public static int getThemeResId(Context context) {
        return getPrefs(context).getInt(KEY_THEME, R.style.AppThemeDay);
    }

    public static void saveTheme(Context context, int themeId) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putInt(KEY_THEME, themeId);
        // commit() writes synchronously and returns only after the value is stored.
        editor.commit();
    }

    public static boolean isLightTheme(Context context) {
        return getThemeResId(context) == R.style.AppThemeDay;
    }

    private static SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

}
