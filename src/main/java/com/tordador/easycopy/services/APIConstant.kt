package com.tordador.easycopy.services

class APIConstant {
    companion object {
        /**
         * Paths in DingAPI are resolved against this host.
         */
        const val BASE_URL = "https://oapi.dingtalk.com";
    }
}
