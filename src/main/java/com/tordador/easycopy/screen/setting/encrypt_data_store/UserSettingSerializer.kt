package com.tordador.easycopy.screen.setting.encrypt_data_store

import androidx.datastore.core.Serializer
import com.plcoding.androidcrypto.CryptoManager
import java.io.InputStream
import java.io.OutputStream
import kotlinx.serialization.json.Json

class UserSettingSerializer(private val cryptoManager: CryptoManager) : Serializer<UserSettings> {

    override val defaultValue: UserSettings = UserSettings()

    // A file that does not decrypt or parse (corrupt, or written under another key) reads as the
    // defaults instead of failing the settings flow.
    override suspend fun readFrom(input: InputStream): UserSettings = try {
        Json.decodeFromString(UserSettings.serializer(), cryptoManager.decrypt(input).decodeToString())
    } catch (e: Exception) {
        defaultValue
    }

    override suspend fun writeTo(t: UserSettings, output: OutputStream) {
        cryptoManager.encrypt(Json.encodeToString(UserSettings.serializer(), t).encodeToByteArray(), output)
    }
}
