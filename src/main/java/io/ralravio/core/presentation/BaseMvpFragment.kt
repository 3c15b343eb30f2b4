/*
 * Gives each fragment instance its own Toothpick sub-scope. The scope's name is kept across saved
 * state, so a recreated fragment reattaches to the same open scope, and the scope is closed only
 * when the fragment leaves for good. The scope's parent is the scope of an enclosing base
 * fragment, or the app scope. onCreate must run before any injected member is used. A state-saved
 * flag, set in onSaveInstanceState and cleared in onResume, gates both progress-dialog changes and
 * the decision to close the scope. Helpers cover dialogs, snackbars, the keyboard, posting view
 * work and sharing files.
 */
package io.ralravio.core.presentation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar

import io.ralravio.core.ScreenTrackingService
import io.ralravio.core.presentation.mvp.BaseView
import io.ralravio.core.presentation.mvp.objectScopeName

import java.io.File

import moxy.MvpAppCompatFragment

import timber.log.Timber

import toothpick.Scope
import toothpick.ktp.KTP
import toothpick.ktp.delegate.EagerDelegateProvider

const val ARG_BUNDLE = "arguments"

abstract class BaseMvpFragment : MvpAppCompatFragment(), BaseView {

    /**
     * Set in onCreate and written out in onSaveInstanceState, so it must not be read before
     * onCreate; child fragments read it through parentScopeName.
     */
    internal lateinit var fragmentScopeName: String
    /**
     * True from onSaveInstanceState until the next onResume; while true, dialog transactions are
     * skipped and removal is not treated as final.
     */
    private var instanceStateSaved = false
    lateinit var scope: Scope
        private set

    /**
     * Filled when scope.inject(this) runs in onCreate, so it is only usable after that.
     */
    private val screenTrackingService by EagerDelegateProvider(ScreenTrackingService::class.java)

    /**
     * Runs posted actions on the thread that constructed the fragment; onDestroyView clears its
     * queue.
     */
    private val viewHandler = Handler()

    /**
     * Lazy, so the parent is looked up at first use in onCreate, once the fragment is attached.
     * Inside a BaseMvpFragment or BaseFragment the new scope becomes a child of the parent's
     * scope; otherwise it hangs off "app scope".
     */
    open val parentScopeName: String by lazy {
        when (val parent = parentFragment) {
            is BaseMvpFragment -> parent.fragmentScopeName
            is BaseFragment -> parent.fragmentScopeName
            else -> "app scope"
        }
    }

    abstract val layoutRes: Int

    /**
     * Called only when onCreate opens a new scope, before injection, so bindings installed here
     * are visible to this fragment's own injection.
     */
    protected open fun installModules(scope: Scope) {}
    /**
     * Invoked after injection only when onCreate opened a new scope, not when it reattached to an
     * existing one.
     */
    open fun scopeRestored(scope: Scope) {}

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        // On recreation the saved name is reused; with no saved state, or no entry under the key,
        // a name from objectScopeName() is used.
        fragmentScopeName = savedInstanceState?.getString(
            STATE_SCOPE_NAME,
            objectScopeName()
        ) ?: objectScopeName()

        // A scope that is still open (onDestroy left it open, for example after a rotation) is
        // reattached to without installing modules again, so earlier bindings stay in effect.
        val isNewScope = !KTP.isScopeOpen(fragmentScopeName)
        if (isNewScope) {
            scope = KTP.openScope(parentScopeName).openSubScope(fragmentScopeName)
            installModules(scope)
        } else scope = KTP.openScope(fragmentScopeName)
        // Injection happens before the superclass's onCreate runs, so injected fields are already
        // set when it runs.
        scope.inject(this)
        if (isNewScope) scopeRestored(scope)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching; the fragment manager adds the view to the container itself.
        return inflater.inflate(layoutRes, container, false)
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        // Resuming makes any earlier saved state stale, so dialog transactions and real removal
        // are allowed again.
        instanceStateSaved = false
        // Reports the concrete subclass's simple name as the current screen on every resume.
        screenTrackingService.setCurrentScreen(activity, javaClass.simpleName)
    }

    @CallSuper
    protected fun postViewAction(action: () -> Unit) {
        // Actions still queued when onDestroyView runs are dropped, so they do not touch a
        // destroyed view.
        viewHandler.post { action() }
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        // A null token removes every pending callback and message on this handler.
        viewHandler.removeCallbacksAndMessages(null)
    }

    @CallSuper
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        instanceStateSaved = true
        // Lets the recreated fragment's onCreate find the same scope name and reattach to it.
        outState.putString(STATE_SCOPE_NAME, fragmentScopeName)
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        // Closing the scope on a configuration change would discard what the recreated fragment
        // reattaches to, so needDestroy decides.
        if (needDestroy()) {
            KTP.closeScope(scope.name)
        }
    }

    // Removed for good, either itself or through a BaseMvpFragment parent, not just because state was saved.
    private fun isRealRemoving(): Boolean =
        (isRemoving && !instanceStateSaved) || (parentFragment is BaseMvpFragment && (parentFragment as BaseMvpFragment).isRealRemoving())

    /**
     * The checks run in order. A rotation gives false even if other conditions hold. A finishing
     * activity gives true. Otherwise removal decides: a fragment removed while resumed gives true,
     * but one removed after its state was saved gives false.
     */
    private fun needDestroy(): Boolean =
        if (activity != null && requireActivity().isChangingConfigurations) {
            false
        } else if (activity != null && requireActivity().isFinishing) {
            true
        } else {
            isRealRemoving()
        }

    open fun onBackPressed() {}

    protected fun showProgressDialog(show: Boolean) {
        // Committing a dialog after state is saved throws IllegalStateException, so the call is
        // ignored then or when the fragment is not added.
        if (!isAdded || instanceStateSaved) return
        // The tag lookup makes repeated calls harmless: showing while shown, or hiding while
        // hidden, does nothing.
        val prevFragment = childFragmentManager.findFragmentByTag(PROGRESS_TAG)
        if (prevFragment != null && !show) {
            (prevFragment as ProgressDialog).dismissAllowingStateLoss()
            // Running pending transactions at once lets the next findFragmentByTag see the current
            // state, so two quick calls cannot add two dialogs.
            childFragmentManager.executePendingTransactions()
        } else if (prevFragment == null && show) {
            ProgressDialog().show(childFragmentManager, PROGRESS_TAG)
            childFragmentManager.executePendingTransactions()
        }
    }

    /**
     * All three dialog helpers use requireContext, so calling them while detached throws; they
     * differ only in the title.
     */
    protected fun showErrorMessage(message: String) {
        MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(R.string.error_dialog_title)
            setMessage(message)
            setPositiveButton(R.string.ok) { d, _ -> d.dismiss() }
        }.show()
    }

    protected fun showSuccessMessage(message: String) {
        MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(R.string.dialog_title)
            setMessage(message)
            setPositiveButton(R.string.ok) { d, _ -> d.dismiss() }
        }.show()
    }

    protected fun showDialog(title: String, message: String) {
        MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(title)
            setMessage(message)
            setPositiveButton(R.string.ok) { d, _ -> d.dismiss() }
        }.show()
    }

    fun hideKeyboard(view: View?) {
        // Does nothing for a null view, when detached from an activity, or when the service is not
        // an InputMethodManager.
        if (view != null) {
            (activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun showSoftKeyboard(view: View) {
        // The keyboard is requested only if the view actually took focus.
        if (view.requestFocus()) {
            val imm: InputMethodManager =
                activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    companion object {
        /**
         * Used with the share chooser, which is started from the host activity, so the result
         * arrives at the activity rather than at this fragment.
         */
        public const val REQUEST_CODE = 500
    }

    protected fun showSnackbar(
        parent: View,
        @StringRes titleRes: Int,
        @StringRes actionRes: Int? = null,
        action: () -> (Unit) = {}
    ) {
        // The action button is added only when actionRes is given; the default action does
        // nothing.
        Snackbar.make(parent, titleRes, Snackbar.LENGTH_SHORT).apply {
            setBackgroundTint(ContextCompat.getColor(requireContext(), R.color.base_color))
            setTextColor(ContextCompat.getColor(requireContext(), R.color.base_font))
            if (actionRes != null) {
                setAction(actionRes) { action.invoke() }
            }
        }.show()
    }

    /**
     * Loading callbacks map onto the progress dialog and share its state-saved guard.
     */
    override fun showLoading() {
        showProgressDialog(true)
    }

    override fun hideLoading() {
        showProgressDialog(false)
    }

    fun shareFile(file: File, mimeType: String) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.apply {
            type = mimeType
        }

        try {
            // The authority is the package name plus ".fileprovider" and must match a provider
            // declared for the app; getUriForFile throws when the file is outside that provider's
            // paths.
            shareIntent.putExtra(
                Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                    requireActivity(),
                    requireContext().packageName + ".fileprovider",
                    file
                )
            )
        } catch (ex: Exception) {
            // Used when no content Uri could be built for the file.
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
        }
        // Grants the receiving app read access to the Uri; assignment replaces any flags already
        // set.
        shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

        try {
            // Any failure, for example no app able to handle the chooser, is only logged.
            requireActivity().startActivityForResult(
                Intent.createChooser(
                    shareIntent, getString(R.string.post_menu_share)
                ),
                REQUEST_CODE
            )
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }
}
