/*
 * Opens a SharedPreferences file whose keys and values are encrypted with a master key held in the
 * Android Keystore. The returned object is read and written like ordinary preferences.
 */
package io.ralravio.core.storage

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

fun Context.createEncryptedSharedPreferences(name: String): SharedPreferences {
    return EncryptedSharedPreferences.create(
        this,
        name,
        MasterKey.Builder(this)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )
}
