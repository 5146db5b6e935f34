package com.tordador.easycopy.screen.setting.encrypt_data_store

import com.tordador.easycopy.model.DefaultTag
import java.time.Duration
import java.time.LocalDateTime
import kotlinx.serialization.Serializable

/**
 * Defaults fill fields missing from stored data.
 */
@kotlinx.serialization.Serializable
data class UserSettings(
    val rows: Int = 2,
    @Serializable(with = LocalDateSerializer::class)
    val startDate: LocalDateTime? = null,
    @Serializable(with = LocalDateSerializer::class)
    val expiredDate: LocalDateTime? = null,
    val itemAscending: Boolean = true,
    val showKeyboardTip: Boolean = false,
    val linesOfContent: Int = 2,
    val numberOfKeyboard: Int = 4,
    @Deprecated("Use selectedTagId instead")
    val selectedTag: String = "All List",
    val selectedTagId: String = DefaultTag.allList.id,
    val showSwitchInput: Boolean = false,
    val showLastInput: Boolean = true,
    val enableMonitorClipboard: Boolean = true
) {
    // check is first launch ?
    val isFirstLaunch: Boolean
        get() = startDate == null

    // check is subscription ?
    val isInSubscription: Boolean
        get() = expiredDate?.let { LocalDateTime.now().isBefore(it) } ?: false

    // check is trial ? or subscription ?
    val isAccess: Boolean
        get() = isInTrial || isInSubscription

    // check trial
    val isInTrial: Boolean
        get() = startDate?.let {
            // abs() counts a start date later than now by its distance too; toDays() truncates, so
            // 2 days 23 hours gives 2.
            val duration = Duration.between(it, LocalDateTime.now()).abs().toDays()
            println("duration: $duration")
            // Trial lasts while under 3 whole days have passed; a null startDate (first launch,
            // trial not started) gives no access.
            duration < 3
        } ?: false

}
