package com.tordador.easycopy

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import com.tordador.easycopy.ClipboardService.ClipboardService
import com.tordador.easycopy.screen.in_app_purchase.RevenueCatHelper
import com.tordador.easycopy.ui.theme.EasyCopyTheme
import com.tordador.easycopy.utils.ReviewManagerHelper
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainActivity: AppCompatActivity() {

    val handler = Handler(Looper.getMainLooper())
    private val revenueCatHelper = RevenueCatHelper(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        revenueCatHelper.setupRevenueCat()
        setContent {
            EasyCopyTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    HomeScreen()
                }
            }

        }
        setupServices()
    }
    private fun setupServices() {
        // From Android 10 (Q) the platform blocks clipboard reads by apps that are not in the
        // foreground, so the clipboard service is only started on older versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            startService(Intent(this, ClipboardService::class.java))
        }

        // Runs on the main thread 15000 ms (15 s) later. Each onCreate schedules it again, so a
        // recreated activity queues another dialog.
        handler.postDelayed({
            ReviewManagerHelper.shared.showFeedbackDialogue(this)
        }, 15000);
    }
}
