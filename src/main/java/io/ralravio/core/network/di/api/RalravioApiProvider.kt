package io.ralravio.core.network.di.api

import io.ralravio.core.network.RalravioApi
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit

/**
 * RalravioApi uses whatever base URL and adapters the injected Retrofit carries.
 */
class RalravioApiProvider @Inject constructor(private val retrofit: Retrofit) : Provider<RalravioApi> {
    override fun get(): RalravioApi = retrofit.create(RalravioApi::class.java)
}
