/*
 * Builds the app's AEAD primitive from an AES256-GCM keyset that Tink stores in shared preferences
 * and wraps with an Android Keystore master key.
 */
package io.ralravio.di.provider

import android.content.Context
import com.google.crypto.tink.Aead
import com.google.crypto.tink.KeyTemplates
import com.google.crypto.tink.integration.android.AndroidKeysetManager
import javax.inject.Inject
import javax.inject.Provider

class AeadProvider @Inject constructor(private val context: Context) : Provider<Aead> {
    override fun get(): Aead {
        // The builder reuses the stored keyset when one exists and generates one from the template
        // otherwise.
        val keysetHandle = AndroidKeysetManager.Builder()
            .withSharedPref(context, "master_keyset", "master_key_preference")
            .withKeyTemplate(KeyTemplates.get("AES256_GCM"))
            .withMasterKeyUri("android-keystore://master_key")
            .build()
            .keysetHandle

        return keysetHandle.getPrimitive(Aead::class.java)
    }
}
