/*
 * Delegates to the nullable String serializer, so the descriptor and the wire form are those of a
 * nullable string. LocalDateTime.parse throws on stored text that is not in ISO form.
 */
package com.tordador.easycopy.screen.setting.encrypt_data_store

import java.time.LocalDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

// LocalDateTime as its ISO-8601 string (e.g. 2024-05-01T10:15:30); null stays null.
object LocalDateSerializer : KSerializer<LocalDateTime?> {
    private val string = String.serializer().nullable

    /**
     * Reusing the string descriptor lets formats treat the field as an ordinary string.
     */
    override val descriptor = string.descriptor

    override fun serialize(encoder: Encoder, value: LocalDateTime?) =
        string.serialize(encoder, value?.toString())

    override fun deserialize(decoder: Decoder): LocalDateTime? =
        string.deserialize(decoder)?.let(LocalDateTime::parse)
}
