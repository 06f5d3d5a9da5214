/*
 * Stores sync-related settings through PreferenceUtil, using the GeApplication instance as
 * Context. Keyboard height lives in the default preferences. The contact sync time and first-sync
 * flag live in the per-user file named by getUserSettingsFileName.
 */
package com.cydelin.android.utils;

import android.content.Context;

import com.cydelin.android.base.GeApplication;

public class SyncSettings {
	public static int getDefaultSoftKeyboardHeight() {
		// Returns 400 when no height has been stored.
		return PreferenceUtil.getInt(getContext(),
				"default_softkeyboard_height", 400);
	}

	public static void setDefaultSoftKeyboardHeight(int softKeyboardHeight) {
		PreferenceUtil.putInt(getContext(), "default_softkeyboard_height",
				softKeyboardHeight);
	}

	public static void setContactSyncTime(long contactSyncTime) {
		// The long is boxed to Long, so PreferenceUtil.put stores it with putLong, matching
		// getLongFromFile in getContactSyncTime.
		PreferenceUtil.put(getContext(), GeApplication.getInstance()
				.getUserSettingsFileName(), "time_contactSync",
				contactSyncTime);
	}

	// Returns whether this is the first contact sync and clears the flag
	public static boolean consumeFirstSyncContact() {
		Context context = getContext();
		GeApplication app = GeApplication.getInstance();
		// A missing flag reads as true, so the first call returns true and writes false; every
		// later call returns false.
		boolean firstSync = PreferenceUtil.getBooleanFromFile(context,
				app.getUserSettingsFileName(), "firstSyncContact", true);
		if (firstSync) {
			PreferenceUtil.put(getContext(), GeApplication.getInstance()
					.getUserSettingsFileName(), "firstSyncContact", false);
		}
		return firstSync;
	}

	public static long getContactSyncTime() {
		return PreferenceUtil.getLongFromFile(getContext(), GeApplication
				.getInstance().getUserSettingsFileName(), "time_contactSync", 0L);
	}

	private static Context getContext() {
		return GeApplication.getInstance();
	}

}
