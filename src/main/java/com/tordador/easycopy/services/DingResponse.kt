/*
 * Reply that Gson decodes after each DingAPI post, holding an error code and message.
 */
package com.tordador.easycopy.services

data class DingResponse(
    val errcode: Int,
    val errmsg: String
)
