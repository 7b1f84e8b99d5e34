package com.garbera.mq.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * Convenience Shared Preferences access wrapper/helper: Simplifies access
 * to app specific preferences without needing to instantiate/ handle context
 * all the time
 */
public class PrefManager {

	private final SharedPreferences preferences;
	private static PrefManager instance;

	private PrefManager(Context context) {
		preferences = context.getSharedPreferences("com.garbera.preference",
				Context.MODE_PRIVATE);
	}

	/**
	 * Initialize with context: Call {@link PrefManager}.initializeInstance once
	 * before accessing {@link PrefManager} instance from anywhere
	 */
	public static synchronized void initializeInstance(Context context) {
		// Only the first context is kept; later calls return without replacing the instance.
		if (instance == null) {
			instance = new PrefManager(context);
		}
	}

	/**
	 * Get the single {@link PrefManager} instance
	 * 
	 * @throws IllegalStateException if {@link PrefManager} is not initialized with context
	 */
	public static synchronized PrefManager getInstance() {
		if (instance == null) {
			throw new IllegalStateException(PrefManager.class.getSimpleName() +
					" is not initialized, call initializeInstance(..) method first.");
		}
		return instance;
	}

	public SharedPreferences get() {
		return preferences;
	}

	public void setString(final String key, final String value) {
		// Each setter opens its own editor and commits synchronously on the calling thread, so a
		// run of setters writes the file once per call. The commit result is dropped.
		preferences.edit().putString(key, value).commit();
	}

	public void setInt(final String key, final int value) {
		preferences.edit().putInt(key, value).commit();
	}

	public void setLong(final String key, final long value) {
		preferences.edit().putLong(key, value).commit();
	}

	public void setBoolean(final String key, final Boolean value) {
		// A null value throws NullPointerException when unboxed for putBoolean.
		preferences.edit().putBoolean(key, value).commit();
	}

	public void setSet(final String key, final Set<String> value) {
		preferences.edit().putStringSet(key, value).commit();
	}

	public void remove(final String key) {
		preferences.edit().remove(key).commit();
	}

	public boolean clear() {
		// Removes every key in this preference file, not only ones set through this class; returns
		// false if the write failed.
		return preferences.edit().clear().commit();
	}
}
