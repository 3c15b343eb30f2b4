package io.ralravio.core.network.di.api

import io.ralravio.core.network.RalravioCallApi
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit

/**
 * RalravioCallApi shares the injected Retrofit, so it uses the same host and client.
 */
class RalravioCallApiProvider @Inject constructor(
    private val retrofit: Retrofit
) : Provider<RalravioCallApi> {
    override fun get(): RalravioCallApi =
        retrofit.create(RalravioCallApi::class.java)
}
