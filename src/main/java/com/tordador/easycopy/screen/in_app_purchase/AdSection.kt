/*
 * Defines a title-and-text pair and keeps a fixed set of them in a companion array, which is read
 * without needing an instance.
 */
package com.tordador.easycopy.screen.in_app_purchase

data class AdSection(val title: String, val content: String) {

    companion object {
        /**
         * Holds five entries in the order written, and every access returns the same array object
         * because it is a companion property.
         */
        val sections = arrayOf(
            AdSection(
                "Seamless Clipboard Management",
                "Automatic clipboard saving for Android 10 and lower, simplifying your copy-paste tasks."
            ),
            AdSection(
                "Privacy Guaranteed",
                "Secure and ad-free, with a commitment to not uploading user data."
            ),
            AdSection(
                "Universal Keyboard Pasting",
                "Supports pasting all content types from your keyboard, effortlessly."
            ),
            AdSection(
                "Color-Coded Organization",
                "Easily organize your clipboard with color-coded categorization."
            ),
            AdSection(
                "User-Approved Efficiency Booster",
                "Boost your productivity with our widely acclaimed, user-friendly app."
            ),
        )
    }
}
