/*
 * Gives each fragment its own Toothpick scope, opened under the parent BaseFragment's scope or the
 * app scope. The scope name is saved in the instance state, so a recreated fragment reopens the
 * same scope. onDestroy closes the scope only when the fragment is truly going away. The
 * instanceStateSaved flag is set on save and cleared on resume, and it guards both the scope
 * teardown and the progress dialog transactions. The class also adds helpers for dialogs,
 * snackbars, the keyboard and file sharing.
 */
package io.ralravio.core.presentation

import android.content.Context.INPUT_METHOD_SERVICE
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.CallSuper
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import io.ralravio.core.ScreenTrackingService
import io.ralravio.core.presentation.mvp.objectScopeName
import java.io.File
import timber.log.Timber
import toothpick.Scope
import toothpick.ktp.KTP
import toothpick.ktp.delegate.inject

abstract class BaseFragment : Fragment() {

    /**
     * Set first thing in onCreate, and read by child fragments as their parent scope name.
     */
    internal lateinit var fragmentScopeName: String
    lateinit var scope: Scope
        private set

    /**
     * True from onSaveInstanceState until the next onResume. While true, a removal counts as a
     * state save rather than a real removal.
     */
    private var instanceStateSaved: Boolean = false

    /**
     * Resolved by scope.inject(this), so it cannot be used before onCreate.
     */
    private val screenTrackingService: ScreenTrackingService by inject()
    private val viewHandler: Handler = Handler()

    /**
     * If parent of current fragment is also [BaseMvpFragment] or [BaseFragment],
     * open it's scope, overwise open from root.
     */
    open val parentScopeName: String by lazy {
        (parentFragment as? BaseMvpFragment)?.fragmentScopeName
                ?: (parentFragment as? BaseFragment)?.fragmentScopeName
                ?: "app scope"
    }

    /**
     * On recreation, the saved name may still be open, and that scope is reused as it is. A new
     * fragment instead gets a fresh subscope of its parent with modules installed.
     */
    private fun restoreScope(savedInstanceState: Bundle?) {
        val scopeName = savedInstanceState
                ?.getString("state_scope_name")
                ?: objectScopeName()
        fragmentScopeName = scopeName

        // An open scope with this name means an earlier instance kept it, because needDestroy
        // returned false.
        val isScopeRestoring = KTP.isScopeOpen(fragmentScopeName)

        if (isScopeRestoring) {
            scope = KTP.openScope(fragmentScopeName)
        } else {
            scope = KTP.openScope(parentScopeName)
                    .openSubScope(fragmentScopeName)
            installModules(scope)
        }

        scope.inject(this)

        // scopeRestored runs only for a newly opened subscope, never when an existing one is
        // reused.
        if (!isScopeRestoring) {
            scopeRestored(scope)
        }
    }

    protected open fun installModules(scope: Scope) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // Scope setup comes before super.onCreate, so fragmentScopeName and the injected fields
        // are set for every later step.
        restoreScope(savedInstanceState)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(layoutRes, container, false)
    }

    override fun onResume() {
        super.onResume()
        instanceStateSaved = false
        screenTrackingService.setCurrentScreen(activity, javaClass.simpleName)
    }

    protected fun postViewAction(action: () -> Unit) {
        // Posted actions run later on this handler's looper. onDestroyView drops any that are
        // still pending.
        viewHandler.post { action() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Passing null removes every queued callback, so no posted action touches a destroyed
        // view.
        viewHandler.removeCallbacksAndMessages(null)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        instanceStateSaved = true
        outState.putString("state_scope_name", fragmentScopeName)
    }

    @CallSuper
    open fun scopeRestored(scope: Scope) {}

    override fun onDestroy() {
        super.onDestroy()
        // needDestroy is false during configuration changes, so the scope survives for the
        // recreated fragment.
        if (needDestroy()) { //Means need to destroy scope
            KTP.closeScope(scope.name)
        }
    }

    /**
     * Returns scope will be destroyed when current fragment dies:
     * fragment will be removes by user (back clicked) or any parent fragment removes
     */
    private fun isRealRemoving(): Boolean {
        // Checks up the parent chain: removal counts if there was no state save since the last
        // resume, or if any BaseFragment ancestor is really being removed.
        return (isRemoving && !instanceStateSaved) || (parentFragment as? BaseFragment)?.isRealRemoving() == true
    }

    private fun needDestroy(): Boolean {
        // A configuration change takes priority over both finishing and removal.
        if (activity?.isChangingConfigurations == true) return false
        return (activity?.isFinishing == true) || isRealRemoving()
    }

    fun showProgressDialog(progress: Boolean) {
        // Skipped when the fragment is detached or its state is saved, because fragment
        // transactions then throw.
        if (isAdded && !instanceStateSaved) {
            // The tag keeps a single dialog: it is shown only if absent and dismissed only if
            // present, so repeated calls with the same value do nothing.
            val dialog = childFragmentManager.findFragmentByTag("bf_progress")
            if (dialog != null && !progress) {
                (dialog as ProgressDialog).dismissAllowingStateLoss()
                // Running the transaction at once makes the next findFragmentByTag see the change.
                childFragmentManager.executePendingTransactions()
            } else if (dialog == null && progress) {
                ProgressDialog().show(childFragmentManager, "bf_progress")
                childFragmentManager.executePendingTransactions()
            }
        }
    }

    protected fun showErrorMessage(message: String) {
        MaterialAlertDialogBuilder(requireContext())
            .run {
                setTitle(R.string.error_dialog_title)
                setMessage(message)
                setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
            }
            .show()
    }

    protected fun showSuccessMessage(message: String) {
        MaterialAlertDialogBuilder(requireContext())
            .run {
                setTitle(R.string.dialog_title)
                setMessage(message)
                setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
            }
            .show()
    }

    protected fun showDialog(title: String, message: String) {
        MaterialAlertDialogBuilder(requireContext())
            .run {
                setTitle(title)
                setMessage(message)
                setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
            }
            .show()
    }

    fun hideKeyboard(view: View?) {
        if (view != null) {
            val manager = activity
                ?.getSystemService(INPUT_METHOD_SERVICE)
                as InputMethodManager?
            //hide the keyboard
            manager?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun showSoftKeyboard(view: View) {
        if (view.requestFocus()) {
            val systemService: InputMethodManager =
            activity?.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            systemService.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * The action button appears only when actionRes is given; otherwise action never runs.
     */
    protected fun showSnackbar(parent: View, titleRes: Int, actionRes: Int? = null, action: () -> Unit = {}) {
        val snackbar = Snackbar.make(parent, titleRes, Snackbar.LENGTH_SHORT)
        snackbar.setBackgroundTint(ContextCompat.getColor(requireContext(), R.color.base_color))
        snackbar.setTextColor(ContextCompat.getColor(requireContext(), R.color.base_font))
        if (actionRes != null) {
            snackbar.setAction(actionRes) {
                action.invoke()
            }
        }
        snackbar.show()
    }

    open fun onBackPressed() {}

    abstract val layoutRes: Int

    companion object {
        const val REQUEST_CODE = 500
    }

    fun shareFile(
        file: File, mimeType: String
    ) {
        Intent(Intent.ACTION_SEND).apply {
            type = mimeType
            try {
                // Prefers a content URI from the package-name-plus-.fileprovider authority. If
                // that throws, it falls back to a plain file URI.
                putExtra(
                    Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(
                        requireActivity(),
                        requireContext().packageName + ".fileprovider",
                        file
                    )
                )
            } catch (e: Exception) {
                putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
            }
            // Lets the receiving app read the content URI.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }.also {
            try {
                // Launched from the activity, so the result returns there with REQUEST_CODE.
                // Failures are only logged.
                requireActivity().startActivityForResult(
                    Intent.createChooser(it, getString(R.string.post_menu_share)), REQUEST_CODE
                )
            } catch (e: Throwable) {
                Timber.e(e)
            }
        }
    }
}
