/*
 * Declares one Retrofit POST endpoint that sends a JSON message body and decodes the reply into
 * DingResponse.
 */
package com.tordador.easycopy.services

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface DingAPI {
    @Headers("Content-Type: application/json")
    @POST("robot/send?access_token=YOUR_ACCESS_TOKEN")
    suspend fun postPurchaseInfo(@Body message: DingPost): DingResponse
}
