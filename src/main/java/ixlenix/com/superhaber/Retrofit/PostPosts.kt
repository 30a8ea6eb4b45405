/*
 * Runs the posts endpoint synchronously through the shared Retrofit client. It sends the caller's
 * query map along with fixed app and device header values. A non-null response body is cached in
 * PostResponseData.postResponse and then returned. Each call builds a fresh service and blocks
 * until the response arrives, so it belongs off the main thread.
 */
package ixlenix.com.superhaber.Retrofit

import android.content.Context
import android.os.Build

import ixlenix.com.ixlenix.superhaber.ThisApp
import ixlenix.com.ixlenix.superhaber.İndirici
import ixlenix.com.superhaber.PostResponseData
import ixlenix.com.superhaber.Posts

import com.example.newsandroid.Retrofit.IRetrofitService
import com.example.newsandroid.Retrofit.RetrofitClient

import java.io.IOException

class PostPosts(val context: Context) {
    companion object{
        /**
         * Mutable and shared by every PostPosts instance, so reassigning it redirects all later
         * calls.
         */
        var postsUrl = "posts"
    }

    @Throws(IOException::class)
    fun runPostsApi(queryData:HashMap<String, String>):Posts?{
        val service = RetrofitClient.client.create(IRetrofitService::class.java)
        // execute() blocks the calling thread and throws IOException on network failure; body()
        // gives null for an unsuccessful response, so the result may be null.
        val res = service
                .callPostsApi(
                        url = postsUrl,
                        queryMap = queryData,
                        content_type = "multipart/form-data",
                        app_key = ThisApp.key,
                        device_token = İndirici.jeton,
                        app_version = "1.0.0",
                        os = "android",
                        os_version = Build.VERSION.RELEASE,
                        device_brand = android.os.Build.MANUFACTURER,
                        device_model = android.os.Build.MODEL,
                        app_token = "",
                        framework_version = ThisApp.frameworkVersion,
                        screen_size = "")
                .clone().execute()
                .body()
        // Only a non-null body overwrites the cached response, so a failed call leaves the earlier
        // value in place.
        res?.let {
            PostResponseData.postResponse = it
        }

        println("MCPages ran$res")
        return res
    }
}
