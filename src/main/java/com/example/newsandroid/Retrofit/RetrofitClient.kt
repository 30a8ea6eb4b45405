/*
 * Supplies a Gson-backed Retrofit instance whose base URL is the app's baseUrl with a slash
 * appended, as Retrofit requires.
 */
package com.example.newsandroid.Retrofit

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitClient {
    companion object {
        /**
         * Rebuilt on every read; nothing is cached.
         */
        val client: Retrofit
            get() {
                return Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(ixlenix.com.ixlenix.superhaber.ThisApp.baseUrl + "/")
                    .build()
            }
    }
}
