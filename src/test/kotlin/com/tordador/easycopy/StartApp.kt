/*
 * Starts the app as the launcher would, on settings reset to what a fresh store reads. It waits
 * for the trial screen, dumps every text and content description in the semantics tree to stdout,
 * and renders the activity's window to a PNG. The store writes the launch queued are drained
 * before the test returns.
 */
package com.tordador.easycopy

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.tordador.easycopy.screen.setting.encrypt_data_store.UserSettings
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

// The README's start: Robolectric creates MyApp, then launches MainActivity as the launcher would;
// prints the texts on screen and saves target/screenshots/app.png.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartApp {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun app() {
        // Tests in one JVM share the settings store: make it read as a fresh one does.
        runBlocking { ApplicationProvider.getApplicationContext<MyApp>().settingsDataStore.updateData { UserSettings() } }
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        // The trial button only appears once the activity has composed and read the reset
        // settings, whose start date is empty, so the dump and screenshot below show the trial
        // screen.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Start with free trial").fetchSemanticsNodes().isNotEmpty() }
        // The unmerged tree lists texts that a merged button or row would fold into one node;
        // orEmpty lets nodes with neither a text nor a description add nothing.
        rule.onAllNodes(SemanticsMatcher("any node") { true }, useUnmergedTree = true).fetchSemanticsNodes()
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } +
                it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
            .forEach { println("screen: $it") }
        scenario.onActivity {
            val view = it.window.decorView
            // The bitmap takes the decor view's laid-out size; createBitmap throws if either side
            // is zero, so this must run after the wait above has let layout happen.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // The path is relative to the test's working directory; the parent directory is never
            // null here, since the path names one.
            val file = File("target/screenshots/app.png").apply { parentFile!!.mkdirs() }
            file.outputStream().use { out -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) }
            println("screenshot: ${file.absolutePath}")
        }
        // Kept as the last step so that writes queued during launch finish before another test in
        // this JVM touches the shared store.
        rule.awaitStoreWrites()
    }
}
