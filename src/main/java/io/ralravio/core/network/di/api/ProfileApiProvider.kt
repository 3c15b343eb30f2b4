/*
 * Creates ProfileApi from the injected Retrofit, so its calls go through that instance's host,
 * client, converter and adapters.
 */
package io.ralravio.core.network.di.api

import io.ralravio.core.network.profile.ProfileApi
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit

class ProfileApiProvider @Inject constructor(
    private val retrofit: Retrofit
) : Provider<ProfileApi> {
    override fun get(): ProfileApi =
        retrofit.create(ProfileApi::class.java)
}
