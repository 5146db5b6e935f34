package com.tordador.easycopy.services

/**
 * The text of a DingTalk "text" message: {"content": "..."}.
 */
data class Content(
    val content: String
)
