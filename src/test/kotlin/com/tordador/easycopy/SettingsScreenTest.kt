/*
 * Tests the settings screen of MainActivity and defines helpers that other tests can call: reading
 * the stored settings, opening Settings from the List tab, and storing a subscription. The test
 * flips each of the three switches and checks that the store and the switch agree. It then checks
 * the version label and the contact mail intent, and confirms that Premium and Backup lead to the
 * purchase screen until a subscription is stored. Finally it checks that Backup opens and that the
 * back arrow returns step by step to the list.
 */
package com.tordador.easycopy

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.revenuecat.purchases.Purchases
import com.tordador.easycopy.screen.in_app_purchase.RevenueCatHelper
import com.tordador.easycopy.screen.setting.encrypt_data_store.UserSettings
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Blocks for the first emission of the activity's settings store.
 */
internal fun AndroidComposeTestRule<*, MainActivity>.stored() = runBlocking { activity.settingsDataStore.data.first() }

/** Into the app, then Settings through the List tab's top-left icon. */
internal fun AndroidComposeTestRule<*, MainActivity>.openSettings() {
    enterApp()
    waitShown("Start with free trial", false)
    // The icon with the smallest left + top sum is the top-left one; for example, an icon at (10,
    // 20) with sum 30 beats one at (300, 20).
    clickIcon { icons -> icons.minBy { it.boundsInRoot.left + it.boundsInRoot.top } }
    waitShown("Contact us")
    // Settings replaces the list, so All List must be gone as well as Contact us present.
    waitShown("All List", false)
}

/** The billing stand-in answers paid and RevenueCatHelper stores the expiry, as after a purchase. */
internal fun AndroidComposeTestRule<*, MainActivity>.subscribe() {
    // 86,400,000 ms is one day, so the paid period ends a day from now.
    Purchases.paidUntil = Date(System.currentTimeMillis() + 86_400_000)
    RevenueCatHelper(activity).updateCustomInfo()
    // untilMain idles the main looper until the stored settings report a subscription.
    untilMain { stored().isInSubscription }
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SettingsScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun unpaid() {
        Purchases.paidUntil = null
        // Waits for pending store writes so the next test starts from a settled store.
        rule.awaitStoreWrites()
    }

    @Test
    fun switchesStoreEmailCarriesVersionPremiumAndBackupFollowSubscriptionBackReturns() {
        rule.openSettings()
        // The field order must match the on-screen order of the toggleable nodes, since index i
        // links each field to its switch.
        listOf(UserSettings::showSwitchInput, UserSettings::showLastInput, UserSettings::enableMonitorClipboard)
            .forEachIndexed { i, field ->
                val shows = { rule.onAllNodes(isToggleable())[i].fetchSemanticsNode().config[SemanticsProperties.ToggleableState] }
                val before = field(rule.stored())
                // ToggleableState(true) is On and ToggleableState(false) is Off, so the switch
                // must first show the stored value.
                rule.waitUntil(5_000) { shows() == ToggleableState(before) }
                rule.onAllNodes(isToggleable())[i].performClick()
                // Both the stored field and the switch must flip after one click.
                rule.waitUntil(5_000) { field(rule.stored()) != before && shows() == ToggleableState(!before) }
            }

        rule.onNodeWithText("v2.1.0").assertExists()
        rule.onNodeWithText("Contact us").performClick()
        rule.waitForIdle()
        // Takes the queued mail intent: a SENDTO to mailto: whose subject carries the version
        // shown above.
        val mail = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.dataString)
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT)!!.contains("v2.1.0"))

        // Without a subscription, Premium and Backup both open the purchase screen, and Close
        // dismisses it.
        for (item in listOf("Premium", "Backup")) {
            rule.onNodeWithText(item).performClick()
            rule.waitShown("Purchase")
            rule.onNodeWithText("Close").performClick()
            rule.waitShown("Purchase", false)
        }
        // With a subscription stored, Backup opens the backup screen instead of the purchase
        // screen.
        rule.subscribe()
        rule.onNodeWithText("Backup").performClick()
        rule.waitShown("Create a backup of your data")
        rule.waitShown("Contact us", false)
        // The first back returns to Settings, which the second wait implies by the backup text
        // being gone.
        rule.onNodeWithContentDescription("Back").performClick()
        rule.waitShown("Create a backup of your data", false)
        // The second back leaves Settings and returns to the List tab.
        rule.onNodeWithContentDescription("Back").performClick()
        rule.waitShown("All List")
        rule.waitShown("Contact us", false)
    }
}
