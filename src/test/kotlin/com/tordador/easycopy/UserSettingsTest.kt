/*
 * Checks UserSettings' access rules just inside and just outside each time limit, and that
 * UserSettingSerializer's encrypted file round-trips and falls back to defaults when damaged.
 */
package com.tordador.easycopy

import com.plcoding.androidcrypto.CryptoManager
import com.tordador.easycopy.screen.setting.encrypt_data_store.UserSettingSerializer
import com.tordador.easycopy.screen.setting.encrypt_data_store.UserSettings
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.time.LocalDateTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserSettingsTest {
    private val now = LocalDateTime.now()

    @Test
    fun accessNeedsStartedTrialUnderThreeDaysOrUnexpiredSubscription() {
        assertFalse(UserSettings().isAccess)
        // Two days 23 hours after the start date is still within three days, so the trial alone
        // grants access.
        assertTrue(UserSettings(startDate = now.minusDays(2).minusHours(23)).isAccess)
        // Three days and one minute after the start the trial is over and, with no expiry date,
        // nothing grants access.
        val trialOver = UserSettings(startDate = now.minusDays(3).minusMinutes(1))
        assertFalse(trialOver.isInTrial || trialOver.isAccess)
        assertTrue(trialOver.copy(expiredDate = now.plusHours(1)).run { isInSubscription && isAccess })
        assertFalse(trialOver.copy(expiredDate = now.minusMinutes(1)).run { isInSubscription || isAccess })
    }

    @Test
    fun serializerEncryptsAndReadsBackAndCorruptFileGivesDefaults() = runBlocking {
        val serializer = UserSettingSerializer(CryptoManager())
        val settings = UserSettings(rows = 3, startDate = now, expiredDate = now.plusDays(30), selectedTagId = "tag-1")
        val file = ByteArrayOutputStream().also { serializer.writeTo(settings, it) }.toByteArray()
        // Neither a field name nor a value appears in the written bytes, so the file is not plain
        // JSON.
        assertFalse("startDate" in file.decodeToString() || "tag-1" in file.decodeToString())
        assertEquals(settings, serializer.readFrom(ByteArrayInputStream(file)))
        // Adding 1 to the middle byte makes decryption or parsing fail; readFrom catches the
        // failure and returns the defaults.
        file[file.size / 2] = (file[file.size / 2] + 1).toByte()
        assertEquals(UserSettings(), serializer.readFrom(ByteArrayInputStream(file)))
    }
}
