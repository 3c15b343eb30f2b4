/*
 * Hosts the signed-in main flow: a list of calls with answer, hang-up and microphone actions, a
 * profile drawer and a connection-warning banner. A Moxy presenter drives all of these and calls
 * back through the MainFlowView methods. Answering first checks microphone and camera permissions,
 * and if they are missing it stores the answer in a pending action until the permission result
 * arrives. On Android versions where greatherThanAndroid13() holds, the notification permission is
 * requested when the view is created. The navigator is attached only between onResume and onPause.
 */
package io.ralravio.ui.main.flow

import android.Manifest
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.Screen
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import io.ralravio.R
import io.ralravio.Screens
import io.ralravio.core.BaseFragment
import io.ralravio.core.extension.checkSelfPermissionGranted
import io.ralravio.core.extension.greatherThanAndroid13
import io.ralravio.core.extension.showPermissionsSettings
import io.ralravio.core.permissions.hasPermission
import io.ralravio.data.call.entity.AppCallState
import io.ralravio.data.call.entity.CallState
import io.ralravio.databinding.FragmentMainFlowBinding
import io.ralravio.di.module.AuthorizedModule
import io.ralravio.di.module.FlowNavigationModule
import io.ralravio.ui.AppActivity
import io.ralravio.ui.CallActivity
import io.ralravio.ui.global.FlowFragment
import io.ralravio.ui.global.list.callItemDelegate
import io.ralravio.ui.main.flow.calls.CallItemClickDelegate
import io.ralravio.ui.profile.profile.ProfileFragment
import moxy.ktx.moxyPresenter
import timber.log.Timber
import toothpick.Scope
import toothpick.Toothpick

class MainFlowFragment : FlowFragment<FragmentMainFlowBinding>(), MainFlowView {
    /**
     * The presenter is resolved from the Toothpick scope, so it relies on the modules added in
     * installModules being present there.
     */
    private val presenter: MainFlowPresenter by moxyPresenter { scope.getInstance(MainFlowPresenter::class.java) }

    // Action to run once the call permissions have been granted
    private var lambda: (() -> Unit)? = null

    /**
     * A permission missing from the result map counts as denied, so the answer proceeds only when
     * both permissions come back true.
     */
    private val callPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        val audioPermission = result[Manifest.permission.RECORD_AUDIO] ?: false
        val cameraPermission = result[Manifest.permission.CAMERA] ?: false

        if (audioPermission && cameraPermission) {
            lambda?.invoke()
            // Clearing the action stops a later grant from repeating the same answer. On denial it
            // is kept until the next answer overwrites it.
            lambda = null
        } else {
            Toast.makeText(requireContext(), R.string.call_permissions_needed, Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Only a refusal reacts, by showing a snackbar that offers to open the notification settings
     * through the presenter.
     */
    private val notificationsPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        if (!it) {
            showSnackbarWithNotificationsPermissions()
        }
    }

    /**
     * Answer clicks go through this fragment's answer() so permissions are checked first. The
     * other clicks go straight to the presenter.
     */
    private val adapter = ListDelegationAdapter(
        callItemDelegate(object : CallItemClickDelegate {
            override fun answer(callState: CallState) {
                this@MainFlowFragment.answer(callState)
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

    private val currentFragment: BaseFragment?
        get() {
            // Yields null when the container is empty or holds a fragment that is not a
            // BaseFragment.
            return childFragmentManager.findFragmentById(R.id.container) as? BaseFragment
        }

    private val profileFragment: ProfileFragment?
        get() {
            return childFragmentManager.findFragmentById(R.id.navDrawerContainer) as? ProfileFragment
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
        // Below that version nothing is requested. At or above it, a request is made only if the
        // permission is not yet granted.
        if (greatherThanAndroid13()) {
            if (!checkSelfPermissionGranted(requireContext(), android.Manifest.permission.POST_NOTIFICATIONS)) {
                notificationsPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        // The Router is looked up before these modules are installed, so it must already be
        // available from the scope set up by super.installModules.
        scope.installModules(AuthorizedModule(), FlowNavigationModule(scope.getInstance(Router::class.java)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Toothpick.inject(this, scope)

        // After recreation the child fragment manager may already have restored a ProfileFragment,
        // and this check keeps a second one from being added.
        if (childFragmentManager.fragments.filterIsInstance<ProfileFragment>().isEmpty()) {
            childFragmentManager
                .beginTransaction()
                .replace(R.id.navDrawerContainer, ProfileFragment())
                .commitNow()
        }
    }

    override fun getLaunchScreen(): Screen {
        return Screens.onboardingScreen
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        // Navigation commands are applied only while a navigator is set, which here is only while
        // the fragment is resumed.
        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        presenter.onPause()
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onBackPressed() {
        // A child fragment in the container handles back itself. With no such child, the presenter
        // decides how to exit.
        if (currentFragment != null) {
            currentFragment?.onBackPressed()
        } else {
            presenter.onExit()
        }
    }

    override fun renderCallState(it: AppCallState) {
        // Both render methods replace the whole list and redraw every row.
        adapter.items = it.calls
        adapter.notifyDataSetChanged()
    }

    override fun startCallActivity() {
        startActivity(Intent(context, CallActivity::class.java))
    }

    override fun renderCallsList(calls: List<CallState>) {
        adapter.items = calls
        adapter.notifyDataSetChanged()
    }

    fun answer(callState: CallState) {
        if (hasPermission(requireContext(), Manifest.permission.RECORD_AUDIO) &&
            hasPermission(requireContext(), Manifest.permission.CAMERA)
        ) {
            presenter.onAnswerClick(callState)
        } else {
            // Only the most recent pending answer is kept, since a second answer before the result
            // arrives replaces the first.
            lambda = {
                presenter.onAnswerClick(callState)
            }
            callPermissionLauncher.launch(arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA))
        }
    }

    override fun showConnectionWarning(show: Boolean) {
        onBinding {
            // The banner animates from its current measured height to the target. For example,
            // showing it at 0 px with a 48 px dimension grows it from 0 to 48, and hiding it
            // shrinks it from its current height to 0.
            val anim = if (show) {
                ValueAnimator.ofInt(
                    connectionProblems.measuredHeight,
                    resources.getDimension(R.dimen.connection_problems_height).toInt()
                )
            } else {
                ValueAnimator.ofInt(connectionProblems.measuredHeight, 0)
            }
            anim.addUpdateListener { valueAnimator ->
                val layoutParams: ViewGroup.LayoutParams = connectionProblems.layoutParams
                layoutParams.height = valueAnimator.animatedValue as Int
                // Reassigning the layout params on each frame applies the new height to the
                // layout.
                connectionProblems.layoutParams = layoutParams
            }
            anim.start()
        }
    }

    override fun setActiveCallStatusBar(hasActiveCall: Boolean) {
        val activity = requireActivity()
        // When the host is not an AppActivity, the status-bar request is ignored.
        if (activity is AppActivity) {
            activity.setActiveCallStatusBar(hasActiveCall)
        }
    }

    override fun showNotificationSettings2() {
        showPermissionsSettings(this)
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
            showSnackbar(root, R.string.notifications_permissions_needed, R.string.enable) {
                presenter.onNotificationsClick()
            }
        }
    }
}
