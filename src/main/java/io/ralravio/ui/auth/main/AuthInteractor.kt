/*
 * Authentication operations exposed to the auth screen as RxJava Singles, plus a synchronous call
 * that clears stored authentication data.
 */
package io.ralravio.ui.auth.main

import android.accounts.Account

import io.ralravio.core.network.auth.model.AuthDto
import io.ralravio.core.network.auth.model.InitDto
import io.reactivex.Single

interface AuthInteractor {
    fun init(): Single<InitDto>
    fun googleSignIn(token: String): Single<AuthDto>
    fun getAccessToken(account: Account): Single<String>
    fun clearAuthData()
}
