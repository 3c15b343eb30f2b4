/*
 * Hosts the main signed-in flow: a child container for screens, a drawer holding the profile
 * fragment, and a list of calls. A Moxy presenter, taken from the fragment's Toothpick scope,
 * drives the screen through the MainFlowView callbacks, while the fragment passes lifecycle events
 * and list clicks back to it. Answering a call needs both RECORD_AUDIO and CAMERA. If either is
 * missing, the answer is stored and replayed after the permission dialog grants both. When
 * greatherThanAndroid13() holds and notifications are not granted, the view requests them and
 * shows a snackbar on denial.
 */
package io.ralravio.ui.main.flow

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts

import com.github.terrakok.cicerone.Screen
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

import io.ralravio.R
import io.ralravio.core.di.MainFlowRouter
import io.ralravio.core.extension.checkSelfPermissionGranted
import io.ralravio.core.extension.greatherThanAndroid13
import io.ralravio.core.extension.showPermissionsSettings
import io.ralravio.core.model.call.AppCallState
import io.ralravio.core.model.call.CallState
import io.ralravio.core.permissions.hasPermission
import io.ralravio.core.presentation.BaseFragment
import io.ralravio.core.presentation.BaseMvpFragment
import io.ralravio.core.presentation.flow.FlowMvpFragment
import io.ralravio.databinding.FragmentMainFlowBinding
import io.ralravio.di.module.AuthorizedModule
import io.ralravio.navigation.Screens
import io.ralravio.ui.AppActivity
import io.ralravio.ui.CallActivity
import io.ralravio.ui.global.list.callItemDelegate
import io.ralravio.ui.main.flow.calls.CallItemClickDelegate
import io.ralravio.ui.profile.profile.ProfileMvpFragment

import moxy.ktx.moxyPresenter

import timber.log.Timber

import toothpick.Scope

import kotlin.reflect.KClass

class MainFlowMvpFragment :
    FlowMvpFragment<FragmentMainFlowBinding>(),
    MainFlowView {

    // Pending action, run once the call permissions have been granted
    private var lambda: (() -> Unit)? = null

    /**
     * Resolved from this fragment's scope, which installModules extends with AuthorizedModule.
     */
    private val presenter: MainFlowPresenter by moxyPresenter { scope.getInstance(MainFlowPresenter::class.java) }

    /**
     * The `== true` checks treat a missing key as denied. For example, a cancelled request that
     * returns an empty map only shows the toast, and the stored action does not run.
     */
    private val callPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        if (result[Manifest.permission.RECORD_AUDIO] == true &&
            result[Manifest.permission.CAMERA] == true
        ) {
            lambda?.invoke()
            // Clearing the action after it runs means a later grant cannot answer the same call
            // twice.
            lambda = null
        } else {
            Toast.makeText(
                requireContext(),
                R.string.call_permissions_needed,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private val notificationsPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (!isGranted) showSnackbarWithNotificationsPermissions()
    }

    /**
     * Answer clicks go through the fragment's permission check. Hang-up, call and microphone
     * clicks go straight to the presenter.
     */
    private val adapter = ListDelegationAdapter(
        callItemDelegate(object : CallItemClickDelegate {
            override fun answer(callState: CallState) {
                // The qualified receiver calls the fragment's answer, not this delegate's own
                // answer, which would recurse.
                this@MainFlowMvpFragment.answer(callState)
            }

            override fun hangUp(callState: CallState) {
                presenter.onHangUpClick(callState)
            }

            override fun callClick(model: CallState) {
                presenter.onCallClick(model)
            }

            override fun microphoneClick(item: CallState) {
                presenter.onMicrophoneClick(item)
            }
        })
    )

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        // AuthorizedModule is added on top of whatever modules the base flow installs.
        scope.installModules(AuthorizedModule())
    }

    private fun getCurrentFragment(): BaseMvpFragment? {
        // Returns null when the container is empty or holds a fragment that is not a
        // BaseMvpFragment.
        return childFragmentManager.findFragmentById(R.id.container) as? BaseMvpFragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            callRecyclerView.adapter = adapter
        }
        Timber.tag("push").d("MainFlowFragment onViewCreated")
        checkNotificationsPermission()
    }

    private fun checkNotificationsPermission() {
        if (greatherThanAndroid13() && !requireContext().checkSelfPermissionGranted(Manifest.permission.POST_NOTIFICATIONS)) {
            notificationsPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The child manager restores fragments after recreation, so this check avoids stacking a
        // second profile fragment. commitNow adds it synchronously.
        if (childFragmentManager.fragments.filterIsInstance<ProfileMvpFragment>().isEmpty()) {
            childFragmentManager.beginTransaction().replace(R.id.navDrawerContainer, ProfileMvpFragment()).commitNow()
        }
    }

    override val launchScreen: Screen
        get() = Screens.onboardingScreen

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        // The presenter is paused before the base class handles the pause.
        presenter.onPause()
        super.onPause()
    }

    override fun onBackPressed() {
        // Back goes to a BaseMvpFragment in the container first, then to a BaseFragment there.
        // With neither present, the presenter handles exit.
        when {
            getCurrentFragment() != null -> getCurrentFragment()?.onBackPressed()
            childFragmentManager.findFragmentById(R.id.container) is BaseFragment -> (childFragmentManager.findFragmentById(R.id.container) as? BaseFragment)?.onBackPressed()
            else -> presenter.onExit()
        }
    }

    override fun renderCallState(it: AppCallState) {
        // The whole list is replaced and redrawn on every state update.
        adapter.setItems(it.calls)
        adapter.notifyDataSetChanged()
    }

    override fun startCallActivity() {
        // Uses context, which is null once the fragment is detached.
        startActivity(Intent(context, CallActivity::class.java))
    }

    override fun renderCallsList(calls: List<CallState>) {
        // Same full replace-and-redraw as renderCallState, but from a bare list.
        adapter.setItems(calls)
        adapter.notifyDataSetChanged()
    }

    fun answer(callState: CallState) {
        // For example, with CAMERA granted and RECORD_AUDIO missing, both are requested and the
        // answer waits in lambda. A new request overwrites any earlier pending answer.
        if (requireContext().hasPermission(Manifest.permission.RECORD_AUDIO) &&
            requireContext().hasPermission(Manifest.permission.CAMERA)
        ) {
            presenter.onAnswerClick(callState)
        } else {
            lambda = { presenter.onAnswerClick(callState) }
            callPermissionLauncher.launch(arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA))
        }
    }

    /**
     * Does nothing unless the host activity is an AppActivity.
     */
    override fun setActiveCallStatusBar(hasActiveCall: Boolean) {
        (requireActivity() as? AppActivity)?.setActiveCallStatusBar(hasActiveCall)
    }

    override fun showNotificationSettings2() {
        showPermissionsSettings()
    }

    override fun showProfile() {
        onBinding {
            drawerLayout.open()
        }
    }

    override fun hideProfile() {
        onBinding {
            drawerLayout.close()
        }
    }

    private fun showSnackbarWithNotificationsPermissions() {
        onBinding {
            // The snackbar's enable action hands control to the presenter.
            showSnackbar(root, R.string.notifications_permissions_needed, R.string.enable) {
                presenter.onNotificationsClick()
            }
        }
    }

    override fun flowRouterQualifierClass(): KClass<MainFlowRouter> = MainFlowRouter::class
}
