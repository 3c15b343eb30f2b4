/*
 * Toothpick module that wires the network layer. It binds the cookie persistor and cookie jar,
 * then Gson and two OkHttpClient instances, then Retrofit, and finally one binding per API
 * interface. Each of these binds a type to its provider class. Retrofit and the API providers
 * receive their dependencies through injection, so they share the singleton Gson, client and
 * cookie jar declared here.
 */
package io.ralravio.core.network.di

import android.content.Context
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.google.gson.Gson
import io.ralravio.core.di.GlideOkHttp
import io.ralravio.core.network.RalravioApi
import io.ralravio.core.network.RalravioCallApi
import io.ralravio.core.network.auth.AuthApi
import io.ralravio.core.network.auth.cookie.EncryptedPrefsCookiePersistor
import io.ralravio.core.network.bookmark.BookmarkApi
import io.ralravio.core.network.chat.ChatApi
import io.ralravio.core.network.di.api.AuthApiProvider
import io.ralravio.core.network.di.api.BookmarkApiProvider
import io.ralravio.core.network.di.api.ChatApiProvider
import io.ralravio.core.network.di.api.FileApiProvider
import io.ralravio.core.network.di.api.GlideOkHttpClientProvider
import io.ralravio.core.network.di.api.OkHttpClientProvider
import io.ralravio.core.network.di.api.RalravioApiProvider
import io.ralravio.core.network.di.api.RalravioCallApiProvider
import io.ralravio.core.network.di.api.PersistentCookieJarProvider
import io.ralravio.core.network.di.api.PollApiProvider
import io.ralravio.core.network.di.api.PostsApiProvider
import io.ralravio.core.network.di.api.ProfileApiProvider
import io.ralravio.core.network.di.api.ReactionsApiProvider
import io.ralravio.core.network.di.api.ReminderApiProvider
import io.ralravio.core.network.di.api.RetrofitProvider
import io.ralravio.core.network.di.api.UserStorageApiProvider
import io.ralravio.core.network.file.FileRalravioApi
import io.ralravio.core.network.post.PollApi
import io.ralravio.core.network.post.PostApi
import io.ralravio.core.network.post.ReactionsApi
import io.ralravio.core.network.profile.ProfileApi
import io.ralravio.core.network.reminder.ReminderApi
import io.ralravio.core.network.user.UserStorageApi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import toothpick.config.Module
import toothpick.ktp.binding.bind

class NetworkModule(context: Context) : Module() {
    init {
        // The encrypted cookie persistor is bound to itself as a singleton, so the cookie jar
        // provider always gets the same store.
        bind<EncryptedPrefsCookiePersistor>().singleton()

        // One cookie jar instance is produced and kept, so every request shares the same cookie
        // state.
        bind(PersistentCookieJar::class.java).toProvider(PersistentCookieJarProvider::class.java)
            .providesSingleton()
        // providesSingleton keeps the first Gson that GsonProvider builds, so its adapters are
        // created once.
        bind(Gson::class.java).toProvider(GsonProvider::class.java).providesSingleton()
        bind(OkHttpClient::class.java).toProvider(OkHttpClientProvider::class.java)
            .providesSingleton()
        // Named with GlideOkHttp, so only injection points that ask for that name get this client;
        // unnamed requests get the client bound above.
        bind<OkHttpClient>().withName(GlideOkHttp::class)
            .toProvider(GlideOkHttpClientProvider::class)
            .singleton()
        // The Retrofit instance is produced once and reused by every API provider that injects it.
        bind(Retrofit::class.java).toProvider(RetrofitProvider::class.java)
            .providesSingleton()
        // The API bindings have no singleton modifier, so Toothpick does not cache them here; each
        // injection goes through the provider, which builds from the shared Retrofit.
        bind(AuthApi::class.java).toProvider(AuthApiProvider::class.java)
        bind(RalravioApi::class.java).toProvider(RalravioApiProvider::class.java)
        bind(BookmarkApi::class.java).toProvider(BookmarkApiProvider::class.java)
        bind(RalravioCallApi::class.java).toProvider(RalravioCallApiProvider::class.java)
        bind(FileRalravioApi::class.java).toProvider(FileApiProvider::class.java)
        bind(UserStorageApi::class.java).toProvider(UserStorageApiProvider::class.java)
        bind(PostApi::class.java).toProvider(PostsApiProvider::class.java)
        bind(PollApi::class.java).toProvider(PollApiProvider::class.java)
        bind(ReactionsApi::class.java).toProvider(ReactionsApiProvider::class.java)
        bind(ProfileApi::class.java).toProvider(ProfileApiProvider::class.java)
        bind(ChatApi::class.java).toProvider(ChatApiProvider::class.java)
        bind(ReminderApi::class.java).toProvider(ReminderApiProvider::class.java)
    }
}
