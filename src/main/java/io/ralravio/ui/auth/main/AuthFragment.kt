/*
 * Sign-in screen view that sends every button tap to AuthPresenter, which calls back through
 * AuthView to open the Google dialog or a URL. The Google path runs in order: onViewCreated builds
 * the options and client, showGoogleSignInDialog launches the sign-in intent, onActivityResult
 * turns the returned intent into a task, and handleSignInResult passes the account to the
 * presenter or shows an error. The fragment's scope binds AuthInteractor, so the presenter's
 * dependencies can be resolved when it is first created.
 */
package io.ralravio.ui.auth.main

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
import io.ralravio.core.structure.BindingFragment
import io.ralravio.databinding.FragmentAuthBinding
import moxy.ktx.MoxyKtxDelegate
import timber.log.Timber
import toothpick.Scope
import toothpick.config.Module
import toothpick.ktp.binding.bind

class AuthFragment : BindingFragment<FragmentAuthBinding>(), AuthView {

    /**
     * Moxy keeps presenters by tag, so the fixed class-name tag reuses one presenter across view
     * recreation, and the scope lookup runs only when no presenter exists yet.
     */
    private val presenter: AuthPresenter by MoxyKtxDelegate(
        mvpDelegate,
        AuthPresenter::class.java.name + ".presenter",
    ) {
        scope.getInstance(AuthPresenter::class.java)
    }
    /**
     * Assigned in onViewCreated; reading it earlier throws.
     */
    private lateinit var gso: GoogleSignInOptions
    /**
     * Stays null until onViewCreated, and while it is null showGoogleSignInDialog does nothing.
     */
    private var gsnClient: GoogleSignInClient? = null

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(
            Module().apply {
                // This binding must exist before the presenter is first read, because the
                // presenter is resolved from this same scope.
                bind<AuthInteractor>().toClass<AuthInteractorImpl>()
            },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ID token requested with the server client id is what lets the presenter get an
        // access token for the backend.
        gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.server_client_id))
            .requestEmail()
            .build()

        // The cast requires the fragment to be attached when the view is created.
        gsnClient = GoogleSignIn.getClient(activity as Activity, gso)
        // Clears any remembered Google account each time the view is created, so every sign-in
        // starts fresh.
        gsnClient?.signOut()
        onBinding {
            signInGoogleButton.setOnClickListener { presenter.onGoogleSignInClick() }
            signIn.setOnClickListener { presenter.onSignInClick() }
            signUp.setOnClickListener { presenter.onSignUpClick() }
            // The Google sign-in block is shown only when isRalravioApp() is true.
            if (!isRalravioApp()) {
                signInGoogleLayout.visibility = View.GONE
            } else {
                signInGoogleLayout.visibility = View.VISIBLE
            }

            imageChangeApiServer.setOnClickListener {
                presenter.goToEditApiServerScreen()
            }

            privacy.setOnClickListener { presenter.onPrivacyClick() }
        }
    }

    /**
     * The result comes back through onActivityResult under the GOOGLE_SIGN_IN request code.
     */
    override fun showGoogleSignInDialog() {
        gsnClient?.signInIntent?.also {
            startActivityForResult(it, GOOGLE_SIGN_IN)
        }
    }

    override fun openURL(privacyLink: String) {
        requireContext().openUrl(privacyLink)
    }

    /**
     * resultCode is not checked, because a cancelled or failed sign-in arrives as a failed task
     * and handleSignInResult deals with it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == GOOGLE_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
        }
    }

    /**
     * getResult rethrows the task's ApiException, so a failure leads to the sign-in error message.
     * A null result or account leads to the token error message.
     */
    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            completedTask.getResult(ApiException::class.java)?.account?.let { account ->
                presenter.getAccessToken(account)
            } ?: run {
                val message = getString(R.string.auth_fragment_google_token_error)
                showErrorMessage(message)
            }
        } catch (e: ApiException) {
            val message = getString(R.string.auth_fragment_google_signin_error)
            showErrorMessage(message)
            Timber.d("signInResult:failed code=${e.statusCode}")
            // Logs the readable status name for the numeric code logged on the line above.
            Timber.d(GoogleSignInStatusCodes.getStatusCodeString(e.statusCode))
        }
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    companion object {

        /**
         * Must match the check in onActivityResult and stay distinct from any other request code
         * this fragment uses.
         */
        private const val GOOGLE_SIGN_IN: Int = 1
    }
}
