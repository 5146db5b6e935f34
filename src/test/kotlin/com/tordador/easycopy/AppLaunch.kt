package com.tordador.easycopy

import android.content.Intent
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.navigation.NavController
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.tordador.easycopy.screen.setting.encrypt_data_store.UserSettings
import java.time.LocalDateTime
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking

private val store get() = ApplicationProvider.getApplicationContext<MyApp>().settingsDataStore

// Starts MainActivity (trial started at startDate) on an explicit deep link to a route of its nav graph
// (graph id 0; a route's id is the hash of "android-app://androidx.navigation/<route>").
internal fun launchAt(route: String, startDate: LocalDateTime = LocalDateTime.now()) {
    runBlocking { store.updateData { UserSettings(startDate = startDate) } }
    ActivityScenario.launch<MainActivity>(Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        .putExtra(NavController.KEY_DEEP_LINK_IDS, intArrayOf(0, "android-app://androidx.navigation/$route".hashCode())))
}

// Runs the main looper until the shared settings store has done every write queued so far: a write
// whose update still waits for the main looper when a test ends would block the store for later tests.
internal fun ComposeTestRule.awaitStoreWrites() {
    val writes = thread { runBlocking { store.updateData { it } } }
    waitUntil(10_000) { !writes.isAlive }
}
