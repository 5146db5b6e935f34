/*
 * Holds a fixed palette of hex color strings and picks random colors from it without repeating the
 * previous pick; the extension turns a hex string into a darker Compose color.
 */
package com.tordador.easycopy.share

import androidx.compose.ui.graphics.Color

object Styles {
    private val colors = listOf(
        "#5863BB",
        "#548E2F",
        "#DD4F37",
        "#567DBA",
        "#0A84FF",
        "#FF453A",
        "#FF9F0A",
        "#BF5AF2",
        "#30D158",
        "#FF375F",
        "#5E5CE6",
    )

    /**
     * Starts at a random palette entry, so even the first randomColor call skips one color.
     */
    private var lastColor = colors.random()

    fun getColors(): List<String> {
        return colors
    }

    fun randomColor():String {
        var color = colors.random()
        // Draws again while the pick matches the previous one, so two calls in a row never return
        // the same color.
        while (lastColor == color) {
            color = colors.random()
        }

        lastColor = color
        return color
    }
}

/**
 * Multiplies each RGB channel by factor and keeps alpha; for example, at 0.8 the blue of "#0A84FF"
 * goes from 1.0 to 0.8.
 */
fun String.toComposeColor(factor: Float = 0.8f): Color {
    val color = Color(android.graphics.Color.parseColor(this))
    return Color(
        red = color.red * factor,
        green = color.green * factor,
        blue = color.blue * factor,
        alpha = color.alpha
    )
}
