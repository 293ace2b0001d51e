package com.lorvevan.fortesvle.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's default shared preferences, reached through Utils.getAppContext().
 */
public class PreferenceUtils {

	private static SharedPreferences getPreferences() {
		Context context = Utils.getAppContext();
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * The saved text, or "" when nothing is saved under the key. A number saved with the int
	 * overload is returned as its text.
	 */
	public static String getStringPrefrences(String key) {
		SharedPreferences preferences = getPreferences();
		try {
			String value = preferences.getString(key, "");
			return value == null ? "" : value;
		} catch (ClassCastException e) {
			Object value = preferences.getAll().get(key);
			return value == null ? "" : String.valueOf(value);
		}
	}

	/**
	 * A null value removes the key.
	 */
	public static void savePrefrences(String key, String value) {
		SharedPreferences.Editor editor = getPreferences().edit();
		if (value == null) {
			editor.remove(key);
		} else {
			editor.putString(key, value);
		}
		editor.apply();
	}

	public static void savePrefrences(String key, int value) {
		SharedPreferences.Editor editor = getPreferences().edit();
		editor.putInt(key, value);
		editor.apply();
	}
}
