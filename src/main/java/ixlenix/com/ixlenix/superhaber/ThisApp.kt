package ixlenix.com.ixlenix.superhaber

import android.preference.PreferenceManager

/**
 * Settings of the site this build serves. They ship with the app; setThisApp() lets the default
 * preferences override the API root ("base_url"), the site ("home_page_url") and the bar placement
 * ("bar_in_details"). baseUrl has no trailing slash, since callers append "/register", "/config"
 * and so on; homePageUrl is a bare host without "www.".
 */
object ThisApp {
    var homePageUrl = "news.example"
    var baseUrl = "https://news.example/api/bp"
    var key = ""
    var frameworkVersion = 1
    var backgroundColor = "#ffffff"
    var bar_in_details = false

    /**
     * Called first in MainActivity.onCreate, after MainActivity.activity is set, so everything
     * that reads these values later sees the stored overrides.
     */
    fun setThisApp() {
        val tercihler = PreferenceManager.getDefaultSharedPreferences(MainActivity.activity)
        baseUrl = tercihler.getString("base_url", baseUrl)
        homePageUrl = tercihler.getString("home_page_url", homePageUrl)
        bar_in_details = tercihler.getBoolean("bar_in_details", bar_in_details)
    }
}
