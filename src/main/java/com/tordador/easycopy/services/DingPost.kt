/*
 * Request body for DingAPI; Gson uses the property names as the JSON keys.
 */
package com.tordador.easycopy.services

data class DingPost(
    val msgtype: String,
    val text: Content
)
