package com.tordador.easycopy.services

class APIConstant {
    companion object {
        /**
         * Paths in DingAPI are resolved against this host. A test may point it at a local server
         * before the first post (RetrofitInstance reads it once).
         */
        var BASE_URL = "https://oapi.dingtalk.com"
    }
}
