package ixlenix.com.ixlenix.superhaber.Tipler

import org.json.JSONObject

/**
 * A downloaded post detail answer, kept by post id.
 */
data class Cache(val id: String, val json: JSONObject)
