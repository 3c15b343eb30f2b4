/*
 * Base for Moxy dialog fragments that ties each instance to its own Toothpick scope. onCreate
 * opens or reopens the scope, then injects into the fragment. The scope name is saved with the
 * instance state, so a recreated fragment reopens the same scope. onDestroy closes the scope only
 * when the activity is finishing or the fragment is really being removed, never during a
 * configuration change. instanceStateSaved records whether state was saved since the last resume;
 * both the removal check and the progress dialog read it.
 */
package io.ralravio.core.presentation.mvp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import io.ralravio.core.presentation.BaseMvpFragment
import io.ralravio.core.presentation.ProgressDialog

import moxy.MvpAppCompatDialogFragment

import toothpick.Scope
import toothpick.ktp.KTP

abstract class BaseMvpDialogFragment : MvpAppCompatDialogFragment() {

    companion object {
        private const val STATE_SCOPE_NAME = "state_scope_name"
        private const val PROGRESS_TAG = "bf_progress"
    }

    private lateinit var fragmentScopeName: String
    private var instanceStateSaved = false
    lateinit var scope: Scope
        private set

    protected open val parentScopeName: String by lazy {
        (parentFragment as? BaseMvpFragment)?.fragmentScopeName ?: "app scope"
    }

    private fun restoreScope(savedInstanceState: Bundle?) {
        // A fresh instance builds a name such as "MyDialog_12345" from objectScopeName.
        fragmentScopeName = savedInstanceState?.getString(STATE_SCOPE_NAME) ?: objectScopeName()
        // A scope that is still open is reused without installing modules again.
        if (KTP.isScopeOpen(fragmentScopeName)) {
            scope = KTP.openScope(fragmentScopeName)
        } else {
            scope = KTP.openScope(parentScopeName).openSubScope(fragmentScopeName)
            installModules(scope)
        }
    }

    protected open fun installModules(scope: Scope) {

    }

    abstract val layoutRes: Int

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(layoutRes, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        restoreScope(savedInstanceState)
        // The scope must be set up before inject runs.
        super.onCreate(savedInstanceState)
        scope.inject(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Makes the dialog full width, with its height wrapping its content.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onResume() {
        super.onResume()
        instanceStateSaved = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        instanceStateSaved = true
        outState.putString(STATE_SCOPE_NAME, fragmentScopeName)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (needDestroy()) {
            KTP.closeScope(scope.name)
        }
    }

    protected open val viewForNotifications: View
        get() = requireView()

    private fun isRealRemoving(): Boolean {
        // Removal counts only if state wasn't saved first, or if the parent dialog fragment is
        // itself really being removed.
        return isRemoving && !instanceStateSaved || (parentFragment as? BaseMvpDialogFragment)?.isRealRemoving() ?: false
    }

    private fun needDestroy(): Boolean {
        // During a configuration change the scope is kept for the recreated instance.
        return if (activity?.isChangingConfigurations == true) {
            false
        } else activity?.isFinishing == true || isRealRemoving()
    }

    protected fun showProgressDialog(show: Boolean) {
        // Committing the dialog transaction after the state is saved would throw, so the call is
        // skipped then.
        if (isAdded && !instanceStateSaved) {
            val fragment = childFragmentManager.findFragmentByTag(PROGRESS_TAG)
            // Acts only when the current state differs from the request, so repeated calls are
            // ignored. Running pending transactions makes the next lookup by tag see the change.
            if (fragment != null && !show) {
                (fragment as ProgressDialog).dismissAllowingStateLoss()
                childFragmentManager.executePendingTransactions()
            } else if (fragment == null && show) {
                ProgressDialog().show(childFragmentManager, PROGRESS_TAG)
                childFragmentManager.executePendingTransactions()
            }
        }
    }
}
