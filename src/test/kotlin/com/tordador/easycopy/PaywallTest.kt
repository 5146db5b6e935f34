/*
 * Tests the paywall and RevenueCatHelper against the shared settings store. The first test covers
 * a restore and a purchase that both fail, followed by dismissal. The second covers a paid
 * purchase that stores the expiry, unlocks Backup and posts a notice to a MockWebServer, and the
 * third covers the expiry being written from customer info and cleared. The tests set
 * Purchases.paidUntil to decide whether a purchase pays, and assert on the latest toast and on the
 * stored UserSettings. After each test, reset clears the paid date and the crash handler and
 * awaits store writes, so the next test finds the store at rest.
 */
package com.tordador.easycopy

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.revenuecat.purchases.Purchases
import com.tordador.easycopy.screen.in_app_purchase.RevenueCatHelper
import com.tordador.easycopy.screen.setting.encrypt_data_store.UserSettings
import com.tordador.easycopy.services.APIConstant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class PaywallTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * The store belongs to the application, so its contents outlive a single test in this JVM.
     */
    private val store = ApplicationProvider.getApplicationContext<MyApp>().settingsDataStore
    /**
     * The expiry is 30 days ahead at a fixed hour with zero nanoseconds; the stored expiredDate
     * must equal this exact value.
     */
    private val expiry = LocalDateTime.now().plusDays(30).withHour(12).withNano(0)
    // Runs the main looper first, where the app's store writes are launched.
    private fun settings() = rule.waitForIdle().let { runBlocking { store.data.first() } }
    private fun waitFor(text: String) =
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @After
    fun reset() {
        // paidUntil is static, so it is cleared here or later tests would find purchases already
        // paid.
        Purchases.paidUntil = null
        Thread.currentThread().uncaughtExceptionHandler = null
        rule.awaitStoreWrites()
    }

    @Test
    fun unpaidRestoreAndPurchaseFailThenDismissGoesBack() {
        // A fresh trial start, so the paywall is what the deep link shows.
        runBlocking { store.updateData { UserSettings(startDate = LocalDateTime.now()) } }
        // The keyboard's link to the paywall, started as its task stack starts it
        ActivityScenario.launch<MainActivity>(Intent(Intent.ACTION_VIEW, Uri.parse("clipboard://paywall")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java))
        waitFor("Restore")
        rule.onNodeWithText("Restore").performClick()
        // With nothing paid, restore reports through a toast.
        assertEquals("No purchase to restore", ShadowToast.getTextOfLatestToast())
        rule.onNodeWithText("Purchase").performClick()
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Fail to purchase"))
        // Closing returns to the list; no purchase button remains and no expiry was stored.
        rule.onNodeWithText("Close").performClick()
        waitFor("All List")
        assertTrue(rule.onAllNodesWithText("Purchase").fetchSemanticsNodes().isEmpty())
        assertNull(settings().expiredDate)
    }

    @Test
    fun paidPurchaseStoresExpiryOpensBackupAndPostsNotice() {
        // The webhook answers with an error: a notice that fails must not crash the app after a purchase.
        val server = MockWebServer().apply { enqueue(MockResponse().setResponseCode(500)) }
        val crashes = mutableListOf<Throwable>()
        // Uncaught exceptions on this thread are gathered rather than thrown, so the final
        // assertion lists any that occurred; reset removes the handler.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        // Sends the app's API requests, the purchase notice included, to the mock server.
        APIConstant.BASE_URL = server.url("/").toString()
        launchAt("SETTING", startDate = LocalDateTime.now().minusDays(4))
        waitFor("Premium")
        // Four days past the start date, access is already gone before the purchase.
        assertFalse(settings().isAccess)
        rule.onNodeWithText("Premium").performClick()
        waitFor("Purchase")
        // Set only once the purchase screen is open, so only the tap below sees a paid result.
        Purchases.paidUntil = Date.from(expiry.atZone(ZoneId.systemDefault()).toInstant())
        rule.onNodeWithText("Purchase").performClick()
        assertEquals("Purchase successfully", ShadowToast.getTextOfLatestToast())
        // The expiry is written asynchronously, so the test polls until it matches.
        rule.waitUntil(10_000) { settings().expiredDate == expiry }
        assertTrue(settings().isAccess)
        // Waits up to 10 seconds for the notice; !! fails the test if none arrived.
        val notice = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertTrue(notice.path!!.startsWith("/robot/send"))
        assertEquals("""{"msgtype":"text","text":{"content":"招财猫: 复制清单【Android】"}}""", notice.body.readUtf8())
        rule.onNodeWithText("Close").performClick()
        waitFor("Backup")
        rule.onNodeWithText("Backup").performClick()
        waitFor("Create a backup of your data")
        // The 500 answer to the notice raised nothing on this thread.
        assertEquals(emptyList<Throwable>(), crashes)
        server.shutdown()
    }

    @Test
    fun customerInfoExpiryIsStoredAndNullExpiryClearsIt() {
        // An existing expiry that the helper must overwrite.
        runBlocking { store.updateData { UserSettings(expiredDate = LocalDateTime.now()) } }
        Purchases.paidUntil = Date.from(expiry.atZone(ZoneId.systemDefault()).toInstant())
        // Setup alone, with no purchase, leads to the paid expiry being stored.
        val helper = RevenueCatHelper(ApplicationProvider.getApplicationContext()).apply { setupRevenueCat() }
        rule.waitUntil(10_000) { settings().expiredDate == expiry }
        Purchases.paidUntil = null
        // With no paid date, refreshing customer info clears the stored expiry.
        helper.updateCustomInfo()
        rule.waitUntil(10_000) { settings().expiredDate == null }
    }
}
