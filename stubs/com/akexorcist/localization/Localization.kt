// Stand-in for the Localization library (com.akexorcist:localization), which Maven Central does not
// serve: only the members the app calls. The language is the one stored under "key_language" in the
// "pref_language" preferences, else the device's default stored there by BaseApplication.
package com.akexorcist.localization

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import java.util.Locale

class LocalizationApplicationDelegate

object LocalizationUtility {
    @JvmStatic
    fun applyLocalizationContext(baseContext: Context): Context {
        val config = localizedConfiguration(baseContext, baseContext.resources) ?: return baseContext
        val resources = baseContext.createConfigurationContext(config).resources
        return object : ContextWrapper(baseContext) {
            override fun getResources(): Resources = resources
        }
    }

    @JvmStatic
    fun getResources(context: Context, resources: Resources): Resources {
        val config = localizedConfiguration(context, resources) ?: return resources
        return context.createConfigurationContext(config).resources
    }

    /** The configuration with the stored language, or null when it is already in effect. */
    private fun localizedConfiguration(context: Context, resources: Resources): Configuration? {
        val prefs = context.getSharedPreferences("pref_language", Context.MODE_PRIVATE)
        val language = prefs.getString("key_language", prefs.getString("key_default_language", null))
            ?: return null
        val locale = Locale.forLanguageTag(language.replace('_', '-'))
        if (locale == resources.configuration.locales[0]) return null
        return Configuration(resources.configuration).apply { setLocale(locale) }
    }
}
