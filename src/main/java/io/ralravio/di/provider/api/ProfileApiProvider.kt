/*
 * Supplies a ProfileApi implementation generated by the injected Retrofit instance; each get()
 * call creates a new proxy.
 */
package io.ralravio.di.provider.api

import io.ralravio.data.profile.ProfileApi
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit

/**
 * Provider for {@link ProfileApi}
 */
class ProfileApiProvider @Inject constructor(private val retrofit: Retrofit) :
    Provider<ProfileApi> {

    override fun get(): ProfileApi {
        return retrofit.create(ProfileApi::class.java)
    }

}
