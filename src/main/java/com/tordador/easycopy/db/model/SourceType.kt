package com.tordador.easycopy.db.model

// Enum to store different source types in an integer-compatible form
enum class SourceType(val value: Int) {
    /**
     * Stored as sourceType; the DAO queries use the literal 1 for Clipboard.
     */
    List(0),
    Clipboard(1);

    companion object {
        /**
         * Unknown values fall back to List.
         */
        fun fromInt(value: Int) = values().firstOrNull { it.value == value } ?: List
    }
}
