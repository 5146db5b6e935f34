package com.tordador.easycopy.share

object DataManager {
    private var content: String? = null

    fun setContent(content: String) {
        this.content = content
    }

    // Returns the stored content once and clears it.
    fun getContent(): String? {
        val temp = this.content
        this.content = null
        return temp
    }
}
