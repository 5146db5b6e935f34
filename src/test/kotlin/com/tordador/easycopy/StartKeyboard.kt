package com.tordador.easycopy

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Binder
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import android.window.WindowContextController
import android.window.WindowProviderService
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.tordador.easycopy.keyboardService.MyKeyboard
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The README's keyboard start: MyKeyboard on an editor, as Android starts it; prints what it shows and saves a screenshot. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartKeyboard {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun keyboard() {
        val editor = EditText(rule.activity)
        rule.activity.setContentView(editor)
        editor.requestFocus()
        val keyboard = startKeyboard(editor)
        rule.waitUntil(10_000) { texts().containsAll(listOf("Clipboard", "All List")) }
        rule.mainClock.advanceTimeBy(500) // past EmptyContent's 100 ms hold-back
        rule.waitForIdle()
        println("Keyboard shows: ${texts()}")

        val view = keyboard.window.window!!.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val png = File("target/screenshots/keyboard.png").apply { parentFile!!.mkdirs() }
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${png.absolutePath} (${view.width}x${view.height})")
        assertTrue(view.isShown && view.height > 0)
    }

    private fun texts() = rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
        .fetchSemanticsNodes().flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }
}

/** As the system does: the service is created, gets its window token, input starts on the editor, its window is shown. */
fun startKeyboard(editor: EditText): MyKeyboard {
    val keyboard = Robolectric.buildService(MyKeyboard::class.java).create().get()
    // Robolectric's window manager can't attach a window context to a display area; mark it attached (1)
    (WindowProviderService::class.java.getDeclaredField("mController").apply { isAccessible = true }
        .get(keyboard) as WindowContextController).mAttachedToDisplayArea = 1
    @Suppress("DEPRECATION") val ime = keyboard.onCreateInputMethodInterface() as InputMethod
    ime.attachToken(Binder())
    val info = EditorInfo()
    ime.startInput(editor.onCreateInputConnection(info), info)
    keyboard.showWindow(true)
    return keyboard
}
