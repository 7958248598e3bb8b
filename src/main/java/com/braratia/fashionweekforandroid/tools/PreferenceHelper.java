/*
 * Stores the game's settings and records as single values in the app's default SharedPreferences,
 * with one static setter and getter per key. Each setter opens an editor, writes one value and
 * commits it at once, returning whether the write reached storage. Each getter reads the same key
 * and falls back to a fixed default when nothing has been saved: -1 for the sound and first-game
 * values, 0 for the five top values and the win and lost counts, and an empty string for the name
 * and email.
 */
package com.braratia.fashionweekforandroid.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceHelper {

	/**
	 * commit writes synchronously on the calling thread, so a call from the UI thread blocks it
	 * until the file is written.
	 */
	public static boolean setSound(Context context, int id) {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("Sound", id);
		return editor.commit();
	}

	public static int getSound(Context context) {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(context);
		// The -1 default lets a caller tell a value that was never saved from one set to 0 or
		// more.
		return settings.getInt("Sound", -1);
	}

	public static boolean setFirstGame(Context context, int id) {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = settings.edit();
		// The key string here and in getFirstGame must match exactly; changing one alone makes
		// saved values unreadable.
		editor.putInt("fristgame", id);
		return editor.commit();
	}

	public static int getFirstGame(Context context) {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(context);
		return settings.getInt("fristgame", -1);
	}

	/**
	 * Each of the five top values has its own key, so setting one leaves the others unchanged.
	 */
	public static boolean setTop1(Context context, int id) {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("Top1", id);
		return editor.commit();
	}

	public static int getTop1(Context context) {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(context);
		// An unset top value reads as 0.
		return settings.getInt("Top1", 0);
	}

	public static boolean setTop2(Context context, int id) {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("Top2", id);
		return editor.commit();
	}

	public static int getTop2(Context context) {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(context);
		return settings.getInt("Top2", 0);
	}

	public static boolean setTop3(Context context, int id) {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("Top3", id);
		return editor.commit();
	}

	public static int getTop3(Context context) {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(context);
		return settings.getInt("Top3", 0);
	}

	public static boolean setTop4(Context context, int id) {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("Top4", id);
		return editor.commit();
	}

	public static int getTop4(Context context) {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(context);
		return settings.getInt("Top4", 0);
	}

	public static boolean setTop5(Context context, int id) {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("Top5", id);
		return editor.commit();
	}

	public static int getTop5(Context context) {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(context);
		return settings.getInt("Top5", 0);
	}

	public static boolean setName(Context context, String name) {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = settings.edit();
		// Passing null removes the key, so getName then returns its empty default.
		editor.putString("name", name);
		return editor.commit();
	}

	public static String getName(Context context) {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(context);
		return settings.getString("name", "");
	}

	public static boolean setEmail(Context context, String email) {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("email", email);
		return editor.commit();
	}

	public static String getEmail(Context context) {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(context);
		return settings.getString("email", "");
	}

	/**
	 * The value is stored as given, so counting a win means reading getWinNum, adding one and
	 * storing the sum.
	 */
	public static boolean setWinNum(Context context, int id) {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("win", id);
		return editor.commit();
	}

	public static int getWinNum(Context context) {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(context);
		return settings.getInt("win", 0);
	}

	/**
	 * Losses work the same way: read getLostNum, add one and store the sum.
	 */
	public static boolean setLostNum(Context context, int id) {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("lost", id);
		return editor.commit();
	}

	public static int getLostNum(Context context) {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(context);
		return settings.getInt("lost", 0);
	}
}
