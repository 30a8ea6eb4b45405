package ixlenix.com.superhaber

import android.content.Context
import android.preference.PreferenceManager

import org.json.JSONArray

/**
 * Lists of strings kept in the default preferences, each stored as a JSON array under its key.
 */
class TinyDB(context: Context) {

    private val tercihler = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * The stored list, or an empty one when nothing is stored under the key.
     */
    fun getListString(key: String): ArrayList<String> {
        val dizi = JSONArray(tercihler.getString(key, "[]"))
        val liste = ArrayList<String>()
        for (i in 0 until dizi.length()) liste.add(dizi.getString(i))
        return liste
    }

    fun putListString(key: String, list: ArrayList<String>) {
        tercihler.edit().putString(key, JSONArray(list).toString()).apply()
    }
}
