/*
 * Stores app settings as typed values in one private SharedPreferences file named "settings", one
 * key per setting. Each getter reads its key with a default (true for the two toggles, 0 for the
 * int settings), and each setter writes through apply, which updates the in-memory values at once
 * and writes the file in the background.
 */
package com.cydarix.app;

import android.content.Context;
import android.content.SharedPreferences;

/** App-wide settings (vibrate, history toggle). Defaults are "on". */
final class Prefs {

    private static final String FILE = "settings";
    private static final String VIBRATE = "vibrate";
    private static final String SAVE_HISTORY = "save_history";

    private Prefs() { }

    /**
     * Looked up on every call rather than cached; any Context of the app reaches the same file
     * because the name is fixed.
     */
    private static SharedPreferences sp(Context c) {
        return c.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    static boolean vibrate(Context c) { return sp(c).getBoolean(VIBRATE, true); }

    static void setVibrate(Context c, boolean v) {
        sp(c).edit().putBoolean(VIBRATE, v).apply();
    }

    static boolean saveHistory(Context c) { return sp(c).getBoolean(SAVE_HISTORY, true); }

    static void setSaveHistory(Context c, boolean v) {
        sp(c).edit().putBoolean(SAVE_HISTORY, v).apply();
    }

    // --- Land tab ---
    private static final String LAND_UNIT = "land_unit";

    /**
     * Returns 0 until setLandUnit has stored a value.
     */
    static int landUnit(Context c) { return sp(c).getInt(LAND_UNIT, 0); }

    static void setLandUnit(Context c, int v) {
        sp(c).edit().putInt(LAND_UNIT, v).apply();
    }

    // --- Gold rate ---
    private static final String GOLD_RATE = "gold_rate";

    static String goldRate(Context c) { return sp(c).getString(GOLD_RATE, ""); }

    static void setGoldRate(Context c, String v) {
        sp(c).edit().putString(GOLD_RATE, v).apply();
    }

    // --- Gold rate unit ---
    private static final String GOLD_RATE_UNIT = "gold_rate_unit";

    static int goldRateUnit(Context c) { return sp(c).getInt(GOLD_RATE_UNIT, 0); }

    static void setGoldRateUnit(Context c, int v) {
        sp(c).edit().putInt(GOLD_RATE_UNIT, v).apply();
    }

    // --- Gold weight mode ---
    private static final String GOLD_WEIGHT_MODE = "gold_weight_mode";

    static int goldWeightMode(Context c) { return sp(c).getInt(GOLD_WEIGHT_MODE, 0); }

    static void setGoldWeightMode(Context c, int v) {
        sp(c).edit().putInt(GOLD_WEIGHT_MODE, v).apply();
    }

    // --- App version (read from the package) ---
    static String version(Context c) {
        try {
            // Any failure, such as the package info not being found, yields an empty string
            // instead of an exception.
            return c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
