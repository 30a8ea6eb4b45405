/*
 * Declares one Retrofit request that POSTs to a caller-given URL with query parameters and eleven
 * app, device and screen headers, returning a Call whose body the client's Gson converter turns
 * into Posts; nothing is sent until that Call is executed or enqueued.
 */
package com.example.newsandroid.Retrofit

import ixlenix.com.superhaber.Posts

import retrofit2.Call
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface IRetrofitService {
    @POST
    fun callPostsApi(@Url url: String,
                     @QueryMap queryMap: Map<String,String>,
                     @Header("Content-Type") content_type : String,
                     @Header("app-key") app_key : String,
                     @Header("device-token") device_token : String,
                     @Header("app-version") app_version : String,
                     @Header("os") os : String,
                     @Header("os_version") os_version : String,
                     @Header("device-brand") device_brand : String,
                     @Header("device-model") device_model : String,
                     @Header("app-token") app_token : String,
                     @Header("framework-version") framework_version : Int,
                     @Header("screen-size") screen_size : String) : Call<Posts>

}
