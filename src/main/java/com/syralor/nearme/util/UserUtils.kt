package com.syralor.nearme.util

import android.content.Context
import java.util.UUID

object UserUtils {
    private const val UNIQUE_USER_ID_KEY = "uniqueUserId"

    private fun generateAndSaveUniqueUserId(context: Context): String {
        val uniqueUserId = UUID.randomUUID().toString()
        // File name and key must match getUniqueUserId, or a fresh id is made on every call.
        val sharedPreferences = context.getSharedPreferences("m8ar_pref_v1", Context.MODE_PRIVATE)
        // apply() writes to disk in the background, but the value is visible to later reads at
        // once.
        sharedPreferences.edit().putString(UNIQUE_USER_ID_KEY, uniqueUserId).apply()
        return uniqueUserId
    }

    /*
     * Retrieves the unique user ID from SharedPreferences.
     * If not found, generates a new ID, saves it, and returns it.
     */
    fun getUniqueUserId(context: Context): String {
        val sharedPreferences = context.getSharedPreferences("m8ar_pref_v1", Context.MODE_PRIVATE)
        val existingUniqueUserId = sharedPreferences.getString(UNIQUE_USER_ID_KEY, null)

        // The id is created once and then reused until app data is cleared.
        return existingUniqueUserId ?: generateAndSaveUniqueUserId(context)
    }
}
