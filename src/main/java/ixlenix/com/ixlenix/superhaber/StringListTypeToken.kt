/*
 * Captures the ArrayList<String> type for Gson, which erasure would otherwise lose.
 */
package ixlenix.com.ixlenix.superhaber

import com.google.gson.reflect.TypeToken

class StringListTypeToken internal constructor() : TypeToken<ArrayList<String>>()
