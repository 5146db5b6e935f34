package com.tordador.easycopy.screen.clipboard

/**
 * How the edit screen was opened; description is the route's editMode value.
 */
enum class EditMode(val description: String) {
    Clipboard("clipboard")
}
