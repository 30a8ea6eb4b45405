/*
 * Gson model for one post, the element type of Posts.dataPosts; nested JSON objects map to
 * PostsAuthor, PostsCategory, PostType and PostSource, and each property stays null when its key
 * is absent.
 */
package ixlenix.com.superhaber

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PostsData {

    @SerializedName("author")
    @Expose
    var author: PostsAuthor? = null
    @SerializedName("category")
    @Expose
    var category: PostsCategory? = null
    @SerializedName("comment_count")
    @Expose
    var commentCount: Int? = null
    @SerializedName("cover_video")
    @Expose
    var coverVideo: String? = null
    @SerializedName("hitcounter_url")
    @Expose
    var hitcounterUrl: String? = null
    @SerializedName("id")
    @Expose
    var id: String? = null
    @SerializedName("images")
    @Expose
    var images: PostImages? = null
    @SerializedName("links")
    @Expose
    var links: PostLinks? = null
    @SerializedName("post_type")
    @Expose
    var postType: PostType? = null
    /**
     * Kept as the raw string from the JSON; no date parsing happens in this class.
     */
    @SerializedName("published_at")
    @Expose
    var publishedAt: String? = null
    @SerializedName("short_title")
    @Expose
    var shortTitle: String? = null
    @SerializedName("source")
    @Expose
    var source: PostSource? = null
    /**
     * Typed Any, so Gson stores whatever JSON type arrives, for example a String, a Double or a
     * Map.
     */
    @SerializedName("spot_title")
    @Expose
    var spotTitle: Any? = null
    @SerializedName("summary")
    @Expose
    var summary: String? = null
    @SerializedName("title")
    @Expose
    var title: String? = null

}
