/*
 * Login screen fragment that wires its buttons to AuthPresenter and runs the Google Sign-In round
 * trip. onViewCreated builds sign-in options that request an ID token and email, creates the
 * client and signs it out. Later the presenter calls showGoogleSignInDialog, and the result
 * returns through onActivityResult and handleSignInResult. A resolved Account is then handed back
 * to the presenter to obtain an access token. installModules binds AuthInteractor to
 * AuthInteractorImpl in the fragment's scope, and the presenter is also obtained from that scope.
 */
package io.ralravio.ui.auth.main

import android.accounts.Account
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task

import io.ralravio.R
import io.ralravio.core.extension.isRalravioApp
import io.ralravio.core.extension.openUrl
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentAuthBinding

import moxy.ktx.moxyPresenter

import timber.log.Timber

import toothpick.Scope
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

class AuthMvpFragment : BindingMvpFragment<FragmentAuthBinding>(), AuthView {
    /**
     * moxyPresenter keeps the presenter across configuration changes; the scope lookup builds it
     * only when Moxy needs a new instance.
     */
    private val presenter by moxyPresenter { scope.getInstance(AuthPresenter::class.java) }
    /**
     * Nullable until onViewCreated creates it; showGoogleSignInDialog silently does nothing while
     * it is null.
     */
    private var gsnClient: GoogleSignInClient? = null
    private lateinit var gso: GoogleSignInOptions

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(
            module {
                bind<AuthInteractor>().toClass<AuthInteractorImpl>()
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(resources.getString(R.string.server_client_id))
            .requestEmail()
            .build()
        gsnClient = GoogleSignIn.getClient(activity as Activity, gso)
        // signOut clears the client's cached sign-in before any new attempt starts.
        gsnClient?.signOut()
        onBinding {
            signInGoogleButton.setOnClickListener {
                presenter.onGoogleSignInClick()
            }
            signIn.setOnClickListener {
                presenter.onSignInClick()
            }
            signUp.setOnClickListener {
                presenter.onSignUpClick()
            }

            // Google sign-in is shown only when isRalravioApp() is true.
            if (!isRalravioApp()) {
                signInGoogleLayout.visibility = View.GONE
            } else {
                signInGoogleLayout.visibility = View.VISIBLE
            }

            // When isRalravioApp() is true, signUp and privacy show and verbiSignUp hides; when
            // false, verbiSignUp is the only one of the three that shows.
            if (isRalravioApp()) {
                signUp.visibility = View.VISIBLE
                verbiSignUp.visibility = View.GONE
                privacy.visibility = View.VISIBLE
            } else {
                privacy.visibility = View.GONE
                verbiSignUp.visibility = View.VISIBLE
                signUp.visibility = View.GONE
            }
            imageChangeApiServer.setOnClickListener {
                presenter.goToEditApiServerScreen()
            }
            privacy.setOnClickListener {
                presenter.onPrivacyClick()
            }
        }
    }

    override fun showGoogleSignInDialog() {
        val signInIntent: Intent = gsnClient?.signInIntent ?: return
        startActivityForResult(signInIntent, GOOGLE_SIGN_IN)
    }

    override fun openURL(privacyLink: String) {
        requireContext().openUrl(privacyLink)
    }

    /**
     * Only results tagged GOOGLE_SIGN_IN are handled; other request codes pass through after the
     * call to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == GOOGLE_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
        }
    }

    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult throws ApiException for failed or cancelled sign-ins; a successful result
            // may still lack an Account, in which case the token error is shown instead.
            val account: Account? = completedTask.getResult(ApiException::class.java)?.account
            if (account != null) {
                presenter.getAccessToken(account)
            } else {
                showErrorMessage(getString(R.string.auth_fragment_google_token_error))
            }
        } catch (e: ApiException) {
            // Shows the user a generic error, then logs the status code and its readable name for
            // debugging.
            showErrorMessage(getString(R.string.auth_fragment_google_signin_error))
            Timber.d("signInResult:failed code=${e.statusCode}")
            Timber.d(GoogleSignInStatusCodes.getStatusCodeString(e.statusCode))
        }
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    companion object {
        /**
         * Request code that links startActivityForResult in showGoogleSignInDialog to
         * onActivityResult.
         */
        private const val GOOGLE_SIGN_IN = 1
    }
}
