/*
 * Reports whether a URL contains any substring from the `use_browser_parameters` preference set.
 * It is a function object, so preferences are read only when it is invoked.
 */
package ixlenix.com.ixlenix.superhaber

import android.preference.PreferenceManager

internal class BrowserParamsCheck(private val url: String) : () -> Boolean {
    override fun invoke(): Boolean {
        val browserList = PreferenceManager
            .getDefaultSharedPreferences(MainActivity.activity)
            .getStringSet("use_browser_parameters", setOf<String>())
        if (browserList.isEmpty()) return false
        for (r in browserList) {
            if (url.contains(r)) {
                return true
            }
        }
        return false
    }
}
