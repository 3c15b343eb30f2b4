/*
 * At registration the module injects itself from the app's Toothpick scope, then puts an
 * OkHttp-backed loader in place of Glide's default loader for GlideUrl to InputStream. Glide's
 * image fetches then run through that client.
 */
package io.ralravio

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import io.ralravio.core.di.GlideOkHttp
import java.io.InputStream
import javax.inject.Inject
import okhttp3.OkHttpClient
import toothpick.Toothpick

/**
 * Glide loads through the app's Glide OkHttpClient, so image requests carry the session cookies.
 */
@GlideModule
class AppGlideModule : com.bumptech.glide.module.AppGlideModule() {

    @Inject
    @GlideOkHttp
    lateinit var okHttpClient: OkHttpClient

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Injection must come first, because the lateinit client is read on the next line and
        // reading it uninitialised throws.
        Toothpick.inject(this, Toothpick.openScope("app scope"))
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(okHttpClient))
    }

    /**
     * Glide modules declared in the manifest are not read.
     */
    override fun isManifestParsingEnabled(): Boolean = false
}
