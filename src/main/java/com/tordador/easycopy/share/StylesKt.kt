package com.tordador.easycopy.share

import androidx.compose.ui.graphics.Color

/**
 * Scales RGB, keeping alpha: with factor 0.8, red 1.0 becomes 0.8. parseColor throws
 * IllegalArgumentException on an unparseable string.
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
