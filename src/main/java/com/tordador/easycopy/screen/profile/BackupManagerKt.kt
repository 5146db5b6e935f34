package com.tordador.easycopy.screen.profile

fun String.trimBOM(): String {
    return this.trimStart('\uFEFF').trim()
}
