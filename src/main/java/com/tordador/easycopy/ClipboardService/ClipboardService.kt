package com.tordador.easycopy.ClipboardService

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.tordador.easycopy.utils.ClipboardHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Keeps the clipboard listener registered while the service runs; ClipboardHelper saves each new
 * clip while "monitor clipboard" is on.
 */
@AndroidEntryPoint(Service::class)
class ClipboardService : Hilt_ClipboardService() {
    @Inject
    lateinit var clipboardHelper: ClipboardHelper

    override fun onCreate() {
        super.onCreate()
        clipboardHelper.startMonitor()
    }

    override fun onDestroy() {
        clipboardHelper.stopMonitor()
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
