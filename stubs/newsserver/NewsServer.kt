// Stand-in for the site's news API server, which can't be had here: a small HTTP server on 127.0.0.1
// (the JDK's own com.sun.net.httpserver) that answers the app's API paths from the data file
// stubs/newsserver/data.json. Answers are computed from the request: paging, filters, search,
// comments stored and listed, reports recorded, a new token for each /register. Image links point at
// the server itself, which draws a plain one-colour placeholder for each.
package newsserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Executors
import javax.imageio.ImageIO

/**
 * Binds when constructed, taking a free port when port is 0, and only then reads the data file,
 * because each {server} in it becomes root, which needs the bound port; start() then serves on a
 * pool of four threads. Each request goes through answer: /web/ and /img/ paths are answered at
 * once, every other one is added to requests, and api picks an answer by the whole path or its
 * slash-separated parts. A null answer becomes a 404 and any exception a 500. While serving, the
 * lists shared between requests are changed only under a lock.
 */
class NewsServer(dataFile: File = File("stubs/newsserver/data.json"), port: Int = 0) {
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    val root: String get() = "http://127.0.0.1:${server.address.port}"
    /** The API root that ThisApp's base-URL setting points at. */
    val baseUrl: String get() = "$root/api"
    /** The answers, loaded from the data file; a test may change them before the app asks. */
    val data: JSONObject = JSONObject(dataFile.readText(Charsets.UTF_8).replace("{server}", root))
    private val comments = ArrayList<JSONObject>()
    val reports = ArrayList<JSONObject>()
    val tokens = ArrayList<String>()
    /** Every API request seen, path and query, for a test to read. */
    val requests = ArrayList<String>()

    init {
        val stored = data.optJSONArray("comments") ?: JSONArray()
        for (i in 0 until stored.length()) comments.add(stored.getJSONObject(i))
        server.executor = Executors.newFixedThreadPool(4)
        server.createContext("/") { exchange -> answer(exchange) }
    }

    fun start(): NewsServer { server.start(); return this }

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath.trimEnd('/')
        val query = parseQuery(exchange.requestURI.rawQuery)
        try {
            if (path.startsWith("/web/")) {
                send(exchange, 200, "text/html; charset=utf-8", "<html><body><h1>${path.removePrefix("/web/")}</h1></body></html>".toByteArray())
                return
            }
            if (path.startsWith("/img/")) {
                send(exchange, 200, "image/png", placeholderPng(path.removePrefix("/img/")))
                return
            }
            synchronized(requests) { requests.add(exchange.requestURI.toString()) }
            val body: JSONObject? = if (path == "/api" || path.startsWith("/api/")) api(path.removePrefix("/api").trim('/'), query) else null
            if (body == null) send(exchange, 404, "application/json", "{\"success\":false}".toByteArray())
            else send(exchange, 200, "application/json; charset=utf-8", body.toString().toByteArray(Charsets.UTF_8))
        } catch (e: Exception) {
            send(exchange, 500, "application/json", "{\"success\":false}".toByteArray())
        }
    }

    private fun api(path: String, q: Map<String, String>): JSONObject? {
        val parts = path.split('/')
        return when {
            path == "" -> JSONObject().put("data", data.getJSONArray("categories"))
            path == "register" -> {
                val token = UUID.randomUUID().toString()
                synchronized(tokens) { tokens.add(token) }
                JSONObject().put("data", JSONObject().put("token", token))
            }
            path == "register/firebase" -> JSONObject().put("success", q["token"] != null)
            path == "config" -> JSONObject().put("data", data.getJSONObject("config"))
            path == "pages" -> JSONObject().put("data", JSONArray(list("pages").map { JSONObject().put("id", it.getString("id")).put("title", it.getString("title")) }))
            parts[0] == "pages" && parts.size == 2 -> list("pages").firstOrNull { it.getString("id") == parts[1] }?.let { JSONObject().put("data", it) }
            path == "authors" -> JSONObject().put("data", data.getJSONArray("authors"))
            path == "posts" -> page(filterPosts(q), q)
            path == "posts/search" -> {
                val words = (q["query"] ?: "").lowercase(Locale("tr"))
                page(list("posts").filter { (it.getString("title") + " " + it.optString("summary")).lowercase(Locale("tr")).contains(words) }, q)
            }
            path == "last-articles" -> page(list("posts").sortedByDescending { it.optString("sort_date") }, q)
            parts[0] == "posts" && parts.size == 2 -> post(parts[1])?.let { JSONObject().put("data", it) }
            parts[0] == "posts" && parts.size == 3 && parts[2] == "clean-content" -> post(parts[1])?.let {
                JSONObject().put("success", true).put("data", JSONObject().put("id", it.getString("id"))
                    .put("clean_content", "<h1>" + it.getString("title") + "</h1>" + it.optString("content_html")).put("clean_content_status", true))
            }
            path == "services/currency" -> JSONObject().put("data", data.get("currencies"))
            path == "services/newspapers" -> JSONObject().put("data", data.get("newspapers"))
            path == "breaking-news" -> JSONObject().put("data", data.getJSONArray("breaking_news"))
            path == "broadcast-schedule" -> JSONObject().put("data", data.getJSONArray("broadcast_schedule"))
            path == "comments" -> commentsOf(q["post_id"] ?: "", q["offset"]?.toIntOrNull() ?: 0, q["count"]?.toIntOrNull() ?: 10)
            path == "comments/store" -> storeComment(q)
            path == "comments/report" -> synchronized(comments) {
                val known = comments.any { it.getString("id") == q["comment_id"] }
                if (known) reports.add(JSONObject().put("comment_id", q["comment_id"]).put("reason", q["reason"] ?: ""))
                JSONObject().put("success", known)
            }
            parts[0] == "comments" && parts.size == 2 && parts[1] in listOf("like", "unlike", "dislike", "undislike") -> synchronized(comments) {
                val comment = comments.firstOrNull { it.getString("id") == q["comment_id"] }
                if (comment != null) {
                    val key = parts[1].removePrefix("un")
                    comment.put(key, maxOf(0, comment.optInt(key) + if (parts[1].startsWith("un")) -1 else 1))
                }
                JSONObject().put("success", comment != null)
            }
            else -> null
        }
    }

    private fun list(key: String): List<JSONObject> {
        val array = data.optJSONArray(key) ?: JSONArray()
        return (0 until array.length()).map { array.getJSONObject(it) }
    }

    private fun post(id: String): JSONObject? = list("posts").firstOrNull { it.getString("id") == id }

    private fun filterPosts(q: Map<String, String>): List<JSONObject> {
        q["component_id"]?.let { componentId ->
            val ids = data.getJSONObject("components").optJSONArray(componentId) ?: JSONArray()
            return (0 until ids.length()).mapNotNull { post(ids.getString(it)) }
        }
        return list("posts").filter { p ->
            fun has(key: String, value: String) = p.optJSONArray(key)?.let { a -> (0 until a.length()).any { a.getString(it) == value } } ?: false
            (q["category"] == null || has("categories", q["category"]!!)) &&
                (q["post_type"] == null || p.getJSONObject("post_type").getInt("id") == q["post_type"]!!.trim('"').toInt()) &&
                (q["location"] == null || has("locations", q["location"]!!)) &&
                (q["tag"] == null || has("tags", q["tag"]!!)) &&
                (q["author_id"] == null || p.optJSONObject("author")?.optString("id") == q["author_id"]) &&
                (q["site"] == null || p.optJSONObject("site")?.optString("id") == q["site"]) &&
                (q["source"] == null || p.optString("source_id") == q["source"]) &&
                (q["topic_id"] == null || p.optString("topic_id") == q["topic_id"]) &&
                (q["not_in_sortings"] == null || !has("sortings", q["not_in_sortings"]!!))
        }
    }

    /** One page of [posts] by count and offset, with the total of all that matched. */
    private fun page(posts: List<JSONObject>, q: Map<String, String>): JSONObject {
        val offset = q["offset"]?.toIntOrNull() ?: 0
        val count = q["count"]?.trim('"')?.toIntOrNull() ?: posts.size
        return JSONObject().put("data", JSONArray(posts.drop(offset).take(count)))
            .put("pagination", JSONObject().put("total", posts.size))
    }

    private fun commentsOf(postId: String, offset: Int, count: Int): JSONObject = synchronized(comments) {
        val top = comments.filter { it.getString("post_id") == postId && it.optString("parent_id", "").isEmpty() }
        val rows = top.drop(offset).take(count).map { c ->
            JSONObject(c.toString()).put("like", c.optInt("like")).put("dislike", c.optInt("dislike"))
                .put("replies", JSONArray(comments.filter { it.optString("parent_id") == c.getString("id") }))
        }
        JSONObject().put("data", JSONArray(rows))
    }

    private fun storeComment(q: Map<String, String>): JSONObject = synchronized(comments) {
        val postId = q["post_id"]; val name = q["name"]; val text = q["comment"]
        if (postId == null || post(postId) == null || name.isNullOrBlank() || text.isNullOrBlank()) return JSONObject().put("success", false)
        val comment = JSONObject().put("id", "c" + (comments.size + 1)).put("post_id", postId).put("name", name).put("comment", text)
            .put("created_at", SimpleDateFormat("dd.MM.yyyy HH:mm", Locale("tr")).format(Date())).put("like", 0).put("dislike", 0)
        q["parent_id"]?.let { comment.put("parent_id", it) }
        comments.add(comment)
        JSONObject().put("success", true)
    }

    private fun parseQuery(raw: String?): Map<String, String> =
        (raw ?: "").split('&').filter { it.isNotEmpty() }.associate {
            val key = URLDecoder.decode(it.substringBefore('='), "UTF-8")
            key to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }

    /** A plain one-colour PNG; the colour comes from the image's name, so different images differ. */
    private fun placeholderPng(name: String): ByteArray {
        val image = BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB)
        val colour = 0x404040 or (name.hashCode() and 0xBFBFBF)
        for (x in 0 until image.width) for (y in 0 until image.height) image.setRGB(x, y, colour)
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    private fun send(exchange: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
