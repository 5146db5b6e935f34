/*
 * Builds a single Retrofit client with Gson conversion the first time api is used, then reuses
 * that client and its DingAPI proxy.
 */
package com.tordador.easycopy.services

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitInstance {
    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(APIConstant.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    val api: DingAPI by lazy {
        retrofit.create(DingAPI::class.java)
    }
}
