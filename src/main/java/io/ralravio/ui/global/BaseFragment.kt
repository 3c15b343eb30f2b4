/*
 * Gives each fragment instance a Toothpick subscope, injects the fragment from it, and on destroy
 * decides whether the scope outlives the instance. The scope name is kept in saved state, so an
 * instance recreated after a configuration change reopens the same scope and skips installModules
 * and scopeRestored. A saved-state flag both guards dialog transactions and tells real removal
 * apart from a state save. Dialog, snackbar, keyboard, sharing and progress helpers build on this.
 */
package io.ralravio.ui.global

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog as AppCompatAlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.google.android.material.snackbar.Snackbar
import logging.AppLogger
import io.ralravio.R
import java.io.File
import moxy.MvpAppCompatFragment
import scopes.ScopeNames
import toothpick.Scope
import toothpick.Toothpick
import toothpick.ktp.KTP
import toothpick.ktp.delegate.EagerDelegateProvider

/**
 * Base fragment with MVP support and scopes.
 * Abstract methods:
 * getLayoutRes: basic layout of the fragment
 *
 * Note:
 * This fragment manages its own Toothpick scope and injects dependencies into itself.
 * This allows presenters and dependencies to be scoped to the fragment's lifecycle.
 */
abstract class BaseFragment : MvpAppCompatFragment(), LoadingView {

    lateinit var scope: Scope
        private set

    /**
     * Bound to the thread that creates the fragment. Its pending actions are dropped in
     * onDestroyView, so none runs after the view is gone.
     */
    private val viewHandler = Handler()

    /**
     * True from onSaveInstanceState until the next onResume. While true, progress dialog
     * transactions are skipped and removal is not treated as final.
     */
    private var instanceStateSaved = false
    /**
     * Filled when scope.inject(this) runs in restoreScope, so it is available by onResume.
     */
    private val screenTrackingService by EagerDelegateProvider(ScreenTrackingService::class.java)


    internal lateinit var fragmentScopeName: String
    internal val ARG_BUNDLE = "arguments"

    /**
     * Lazy, so the parent is looked up once, on first use in restoreScope. A nested BaseFragment
     * opens its scope under its parent's scope; any other fragment opens under the app scope.
     */
    open val parentScopeName: String by lazy {
        (parentFragment as? BaseFragment)?.fragmentScopeName ?: "app scope"
    }

    abstract fun getLayoutRes(): Int

    //fragment managed by back stack
    private val isRealRemoving: Boolean
        get() = isRemoving && !instanceStateSaved ||
                (parentFragment as? BaseFragment)?.isRealRemoving ?: false

    /**
     * On rotation the activity is changing configurations, so the scope stays open for the
     * recreated fragment. When the activity finishes, the scope closes. Otherwise it closes only
     * if this fragment, or a BaseFragment parent, is removed without saved state.
     */
    private val needCloseScope: Boolean
        get() {
            return when {
                activity?.isChangingConfigurations == true -> false
                activity?.isFinishing == true -> true
                else -> isRealRemoving
            }
        }


    private fun restoreScope(savedInstanceState: Bundle?) {
        // A saved name marks a recreated instance that reuses its earlier scope; otherwise a new
        // name comes from ScopeNames.create.
        fragmentScopeName = savedInstanceState?.getString("state_scope_name") ?:
                                ScopeNames.create(this)

        /** Takes scope from pull or open new one */
        val existed = KTP.isScopeOpen(fragmentScopeName)
        if (existed) {
            scope = KTP.openScope(fragmentScopeName)
        } else {
            /** Open new scope, can be opened as subScope from another Scope */
            scope = KTP.openScope(parentScopeName)
                .openSubScope(fragmentScopeName)
            // Modules are installed only on a newly opened scope, so a reused scope keeps the
            // bindings it already has.
            installModules(scope)
        }

        scope.inject(this)

        /** Fires new call stack */
        if (!existed)
            // Called only when the scope was newly opened, never when an existing scope is reused.
            scopeRestored(scope)
    }

    /** Inject dependencies into scope session */
    protected open fun installModules(scope: Scope) {
        /** NOOP */
    }

    /** Restores fragment data after configuration changes */
    open fun scopeRestored(scope: Scope) {
        /** NOOP */
    }

    open fun onBackPressed() {
        /** NOOP */
    }

    fun hideKeyboard(view: View?) {
        if (view != null) {
            val manager =
                activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            manager?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The scope is restored and fields are injected before super.onCreate, so they are ready
        // when the superclass creates or restores presenters.
        restoreScope(savedInstanceState)

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(getLayoutRes(), container, false)
    }

    override fun onDestroy() {
        super.onDestroy()

        /** Close scopes for Fragments managed by back stack */
        if (needCloseScope) {
            AppLogger.log("Destroy UI scope: $fragmentScopeName")
            Toothpick.closeScope(scope.name)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewHandler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        instanceStateSaved = false

        screenTrackingService.setCurrentScreen(
            activity,
            javaClass.simpleName
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        instanceStateSaved = true
        // Saving the scope name is what lets restoreScope find the still-open scope after
        // recreation.
        outState.putString("state_scope_name", fragmentScopeName)
    }

    protected fun postViewAction(action: () -> Unit) {
        viewHandler.post { action() }
    }

    /**
     * Show dialog.
     */
    protected fun showDialog(title: String, message: String) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
        builder.show()
    }

    /**
     * Show error dialog with app-compat.
     */
    protected fun showErrorMessage(message: String) {
        val builder = AppCompatAlertDialog.Builder(requireContext())
        builder.setTitle(R.string.error_dialog_title)
        builder.setMessage(message)
        builder.setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
        builder.show()
    }

    /**
     * Show success dialog with app-compat.
     */
    protected fun showSuccessMessage(message: String) {
        val builder = AppCompatAlertDialog.Builder(requireContext())
        builder.setTitle(R.string.dialog_title)
        builder.setMessage(message)
        builder.setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
        builder.show()
    }

    /**
     * Show snack bar.
     */
    protected fun showSnackbar(
        parent: View,
        @StringRes textRes: Int,
        @StringRes actionRes: Int? = null,
        action: () -> Unit = {}
    ) {
        val snackbar = Snackbar.make(parent, textRes, Snackbar.LENGTH_SHORT)
            .apply {
                setBackgroundTint(ContextCompat.getColor(requireContext(), R.color.baseColorLight))
                setTextColor(ContextCompat.getColor(requireContext(), R.color.baseFontLight))
            }

        if (actionRes != null) {
            snackbar.setAction(actionRes) {
                action()
            }
        }

        snackbar.show()
    }

    override fun showLoading() {
        showProgressDialog(true)
    }

    override fun hideLoading() {
        showProgressDialog(false)
    }

    protected fun showProgressDialog(show: Boolean) {
        // After state is saved, a DialogFragment transaction would throw, so the call is dropped.
        // It is also dropped when the fragment is not added.
        if (!isAdded || instanceStateSaved) {
            return
        }

        val dialog = childFragmentManager.findFragmentByTag("bf_progress")
        // Acts only on a change: showing when a dialog is already shown, or hiding when none
        // exists, does nothing.
        if (dialog != null && !show) {
            (dialog as ProgressDialogFragment).dismissAllowingStateLoss()
            // Executing at once lets the next findFragmentByTag see the change. Without it,
            // showLoading followed quickly by hideLoading would find no dialog and leave it open.
            childFragmentManager.executePendingTransactions()
        } else if (dialog == null && show) {
            ProgressDialogFragment().show(childFragmentManager, "bf_progress")
            childFragmentManager.executePendingTransactions()
        }
    }

    fun shareFile(file: File, mimeType: String) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.setType(mimeType)
        try {
            // The authority is the package name plus .fileprovider. If getUriForFile throws, for
            // example for a file outside the configured paths, a plain file Uri is shared instead.
            val fileURI = FileProvider.getUriForFile(
                requireActivity(),
                requireContext().packageName + ".fileprovider",
                file
            )
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileURI)
        } catch (e: Exception) {
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
        }
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            // Started on the activity with request code 500, so any result goes to the activity.
            // Failures, such as a missing activity, are only logged.
            requireActivity().startActivityForResult(
                Intent.createChooser(shareIntent, getString(R.string.post_menu_share)),
                500
            )
        } catch (thr: Throwable) {
            AppLogger.logError(thr)
        }
    }

    fun showSoftKeyboard(view: View) {
        if (view.requestFocus()) {
            // Unlike hideKeyboard, this requires an attached activity; with none, the non-null
            // cast throws.
            val imm =
                activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
