package com.tordador.easycopy

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartAndTrialTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun firstLaunchShowsTrialThenStartOpensTabs() {
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Start with free trial").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Start with free trial").performClick()
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Clipboard").fetchSemanticsNodes().isNotEmpty() }
    }
}
