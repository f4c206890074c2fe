/*
 * Wraps one private SharedPreferences file, named after the package, for reading and writing
 * boolean flags.
 */
package com.example.truecallernamelocation.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's saved settings, kept in its own SharedPreferences file.
 */
class PrefUtils(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return preferences.getBoolean(key, defaultValue)
    }

    fun putBoolean(key: String, value: Boolean) {
        // apply updates memory at once and writes to disk in the background.
        preferences.edit().putBoolean(key, value).apply()
    }
}
