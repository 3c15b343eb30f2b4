/*
 * Login operations the presenter relies on: fetch init data, sign in with email and password, and
 * clear stored auth data.
 */
package io.ralravio.ui.login

import io.ralravio.core.network.auth.model.AuthDto
import io.ralravio.core.network.auth.model.InitDto
import io.reactivex.Single

interface LoginInteractor {
    fun init(): Single<InitDto>
    fun emailSignIn(email: String, pass: String): Single<AuthDto>
    fun clearAuthData()
}
