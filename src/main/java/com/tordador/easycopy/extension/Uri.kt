package com.tordador.easycopy.extension

import android.content.Context
import android.net.Uri
import java.io.Reader
import java.io.Writer

/**
 * Null when the content resolver cannot open the document.
 */
fun Context.getReader(uri: Uri): Reader? = contentResolver.openInputStream(uri)?.bufferedReader()

fun Context.getWriter(uri: Uri): Writer? = contentResolver.openOutputStream(uri)?.bufferedWriter()
