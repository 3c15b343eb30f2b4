/*
 * Registers Tink's AEAD key types before binding Aead to AeadProvider as a singleton, because
 * keyset handles cannot produce Aead primitives until AeadConfig.register has run.
 */
package io.ralravio.di.module

import android.content.Context
import com.google.crypto.tink.Aead
import com.google.crypto.tink.aead.AeadConfig
import io.ralravio.di.provider.AeadProvider
import toothpick.config.Module

class SecurityModule(context: Context): Module() {

    init {
        try {
            AeadConfig.register()

            bind(Aead::class.java)
                .toProvider(AeadProvider::class.java)
                .providesSingleton()
        } catch (t: Throwable) {
            throw t
        }
    }
}
