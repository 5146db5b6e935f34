/*
 * Holds the string values that name navigation destinations, and each constant has a different
 * value.
 */
package com.tordador.easycopy.utils

object Routes {
    const val setting="SETTING"
    /**
     * Routes are matched by value, so TAT_SCREEN is the key here.
     */
    const val tag_screen="TAT_SCREEN"
    const val list="COPY_LIST"
    const val add="ADD"
    const val clipboard="CLIPBOARD"
    const val backup_profile="BACKUP_PROFILE"
    const val tabs="TABS"
    const val data_store="DATA_STORE"
    const val paywall="PAYWALL"
    const val trial_screen="TRIAL_SCREEN"
}
