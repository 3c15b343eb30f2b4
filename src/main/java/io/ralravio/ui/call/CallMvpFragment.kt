/*
 * Renders the call screen and forwards its button taps to `CallPresenter`. It applies the
 * presenter's view-state callbacks to the app bar and the mic, camera and hand buttons. Camera and
 * Bluetooth-connect permissions are checked first, and runtime requests go through two result
 * launchers whose callbacks re-enter the presenter. The expanded or mini call fragment is swapped
 * into the activity's container on request. The activity is finished either at once or after a
 * short delay.
 */
package io.ralravio.ui.call

import android.Manifest
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.redmadrobot.flipper.ToggleRouter
import io.ralravio.R
import io.ralravio.core.extension.isVersionGreather30
import io.ralravio.core.featuretoggle.Features
import io.ralravio.core.featuretoggle.getBooleanValue
import io.ralravio.core.model.call.CallState
import io.ralravio.core.permissions.hasPermission
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentCallBinding
import io.ralravio.ui.call.expanded.ExpandedCallMvpFragment
import io.ralravio.ui.call.mini.MiniCallMvpFragment
import io.ralravio.webrtc.webrtc.audio.AudioDevice
import io.ralravio.webrtc.webrtc.entity.AudioDeviceState
import moxy.ktx.moxyPresenter

class CallMvpFragment : BindingMvpFragment<FragmentCallBinding>(), CallView,
    CallUserSettingsDialogFragment.DialogClickDelegate {

    private val presenter by moxyPresenter { scope.getInstance(CallPresenter::class.java) }
    /**
     * Registered as a property initializer so the launcher exists before the fragment starts,
     * which `registerForActivityResult` requires. A grant repeats the camera action and a denial
     * only shows an error.
     */
    val cameraLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            when (isGranted) {
                true -> presenter.cameraClick()
                false -> showErrorMessage(getString(R.string.call_camera_permission))
            }
        }

    /**
     * Both the speaker tap and the startup check use this launcher. A grant always calls
     * `onBluetoothPermission`, never `onSpeakerClick`, so a speaker tap that triggered the request
     * is not replayed.
     */
    val bluetoothLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            when (isGranted) {
                true -> presenter.onBluetoothPermission()
                false -> showErrorMessage(getString(R.string.call_bluetooth_permission))
            }
        }

    fun onMicrophoneClick() {
        presenter.onMicClick()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            appBar.setBackListener { onBackPressed() }
            hangUp.setOnClickListener { presenter.hangUpClick() }
            mic.setOnClickListener { onMicrophoneClick() }
            // Only where `isVersionGreather30()` holds must Bluetooth-connect permission be
            // present before the speaker action. Otherwise the presenter is called directly.
            appBar.setAudioClick {
                if (isVersionGreather30()) {
                    onSpeakerClickWithPermissionCheck()
                } else {
                    presenter.onSpeakerClick()
                }
            }
            camera.setOnClickListener { onCameraClickWithPermissionCheck() }

            // The camera button is shown only when the video-calls feature toggle is on.
            if (ToggleRouter.getBooleanValue(Features.videoCalls)) {
                camera.isVisible = true
            } else {
                camera.isVisible = false
            }

            hand.setOnClickListener { presenter.handUpClick() }
            // On API level S and above, permission is requested as soon as the view is created,
            // not on the first speaker tap.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // A12
                checkAndroid12CallPermissions()
            }
        }
    }

    private fun checkAndroid12CallPermissions() {
        if (isVersionGreather30()) {
            askBluetoothPermissionWithPermissionCheck()
        }
    }

    override fun setCallInfo(callState: CallState, userId: Int) {
        onBinding {
            appBar.setTitle(callState.chatTitle)
        }
    }

    /**
     * Runs on the main looper after `CALL_FINISH_DELAY` ms. By then the fragment may be detached
     * or have no activity, so it is skipped when detached and an `IllegalStateException` from
     * `requireActivity` is swallowed.
     */
    override fun finishCallActivityWithDelay() {
        Handler(Looper.getMainLooper())
            .postDelayed({
                if (!isDetached) {
                    try {
                        requireActivity().finish()
                    } catch (error: IllegalStateException) {
                        // silent
                    }
                }
            }, CALL_FINISH_DELAY)
    }

    override fun setStatus(durationString: String) {
    }

    /**
     * Uses the activity's fragment manager, not the child one, to replace `fragmentContainerView`.
     * `commitAllowingStateLoss` avoids an exception after state is saved, at the cost of the swap
     * possibly being lost on restore.
     */
    override fun showExpanded(expanded: Boolean) {
        onBinding {
            val fragment = when (expanded) {
                true -> ExpandedCallMvpFragment()
                false -> MiniCallMvpFragment()
            }
            requireActivity().supportFragmentManager.beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(R.id.fragmentContainerView, fragment)
                .commitAllowingStateLoss()
        }
    }


    override fun onBackPressed() {
        requireActivity().onBackPressed()
    }

    override fun setCameraStatus(cameraEnabled: Boolean) {
        onBinding {
            with(camera) {
                if (cameraEnabled) {
                    backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            camera.context,
                            R.color.colorAccent
                        )
                    )
                    setImageResource(R.drawable.ic_video_on_filled_24)
                } else {
                    backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            camera.context,
                            R.color.active_color
                        )
                    )
                    setImageResource(R.drawable.ic_video_filled_off)
                }
            }
        }
    }

    /**
     * A raised hand is tinted white and a lowered one `white_37`. The icon stays the same.
     */
    override fun setHandUp(handIsUp: Boolean) {
        onBinding {
            if (handIsUp) {
                hand.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        hand.context,
                        R.color.white,
                    )
                )
            } else {
                hand.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        hand.context,
                        R.color.white_37,
                    )
                )
            }
        }
    }

    /**
     * A count of zero or below clears the subtitle, so a count of 3 shows the formatted string
     * with "3" and 0 shows nothing.
     */
    override fun showMembersCount(count: Int) {
        onBinding {
            if (count <= 0) {
                appBar.setSubtitle("")
            } else {
                appBar.setSubtitle(
                    getString(R.string.call_members_count, count.toString())
                )
            }
        }
    }

    override fun showAudioDevice(state: AudioDeviceState) {
        onBinding {
            // Only the four listed device types update the bar. Any other selected device leaves
            // the previous title and icon in place.
            when (state.selectedDevice) {
                is AudioDevice.BluetoothHeadset -> {
                    appBar.setAudioTitle(getString(R.string.call_speaker_bluetooth))
                    appBar.setAudioIcon(R.drawable.ic_bluetooth_20)
                }
                is AudioDevice.Earpiece -> {
                    appBar.setAudioTitle(getString(R.string.call_speaker_earpiece))
                    appBar.setAudioIcon(R.drawable.ic_ear_20)
                }
                is AudioDevice.Speakerphone -> {
                    appBar.setAudioTitle(getString(R.string.call_speaker_phone))
                    appBar.setAudioIcon(R.drawable.ic_speaker_20)
                }
                is AudioDevice.WiredHeadset -> {
                    appBar.setAudioTitle(getString(R.string.call_speaker_wired))
                    appBar.setAudioIcon(R.drawable.ic_bluetooth_20)
                }
                else -> Unit
            }
        }
    }

    /**
     * A muted mic uses `active_color` and the off icon, and an unmuted one uses `colorAccent`.
     * This mirrors the camera button's on/off colours in reverse.
     */
    override fun setMicrophoneMuted(muted: Boolean) {
        onBinding {
            if (muted) {
                with(mic) {
                    backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            mic.context,
                            R.color.active_color
                        )
                    )
                    setImageResource(R.drawable.ic_mic_filled_off_24)
                }
            } else {
                with(mic) {
                    backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            mic.context,
                            R.color.colorAccent
                        )
                    )
                    setImageResource(R.drawable.ic_mic_on_filled_24)
                }
            }
        }
    }

    /**
     * Lists devices in `availableDevices` order and pre-checks the selected one. If `indexOf`
     * returns -1, no item starts checked. Example: for [Earpiece, Speakerphone] with Speakerphone
     * selected, `checkedItem` is 1, and tapping index 0 sends Earpiece to the presenter and closes
     * the dialog.
     */
    override fun showAudioDialog(state: AudioDeviceState) {

        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setTitle(R.string.call_choose_dialog_title)
        val devices = state.availableDevices
            .map { getReadableName(it.name) }

        val items = devices.toTypedArray()
        val checkedItem: Int = state.availableDevices.indexOf(state.selectedDevice)
        builder.setSingleChoiceItems(
            items,
            checkedItem,
            object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    // user checked an item
                    if (which != checkedItem) {
                        presenter.onSpeakerChanged(state.availableDevices.elementAt(which))
                        dialog.dismiss()
                    }
                }
            })

        builder.setNegativeButton(R.string.dialog_cancel, null)
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    override fun finishCallActivity() {
        requireActivity().finish()
    }

    /**
     * Shown through `childFragmentManager` with this fragment as delegate, so the dialog's clicks
     * come back through `DialogClickDelegate`.
     */
    override fun showSettingsDialog(id: Int) {
        val dialog = CallUserSettingsDialogFragment.newInstance()
        dialog.userId = id
        dialog.delegate = this
        dialog.show(childFragmentManager, "dialog_fragment")
    }

    override fun showSettingsButton(visible: Boolean) {

    }

    /**
     * Matches the exact device name strings. Any other name is shown literally as "NONE" in the
     * dialog.
     */
    private fun getReadableName(name: String): String {
        val hidden = "NONE"
        return when (name) {
            "Earpiece" -> resources.getString(R.string.call_speaker_earpiece)
            "Bluetooth" -> resources.getString(R.string.call_speaker_bluetooth)
            "Speakerphone" -> resources.getString(R.string.call_speaker_phone)
            "Wired Headset" -> resources.getString(R.string.call_speaker_wired)
            else -> hidden
        }
    }


    /**
     * Without Bluetooth-connect permission, the speaker action is not run. Instead the request's
     * result goes to `onBluetoothPermission`.
     */
    fun onSpeakerClickWithPermissionCheck() {

        if (requireContext().hasPermission(Manifest.permission.BLUETOOTH_CONNECT)) {
            presenter.onSpeakerClick()
        } else {
            bluetoothLauncher.launch(Manifest.permission.BLUETOOTH_CONNECT)
        }
    }

    /**
     * With camera permission the presenter toggles the camera at once. Otherwise the launcher asks
     * and, on grant, calls the same action.
     */
    fun onCameraClickWithPermissionCheck() {
        if (requireContext().hasPermission(Manifest.permission.CAMERA)) {
            presenter.cameraClick()
        } else {
            cameraLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    /**
     * Reports an existing grant straight to the presenter, so the presenter gets
     * `onBluetoothPermission` whether the permission was held already or granted now.
     */
    fun askBluetoothPermissionWithPermissionCheck() {
        if (requireContext().hasPermission(Manifest.permission.BLUETOOTH_CONNECT)) {
            presenter.onBluetoothPermission()
        } else {
            bluetoothLauncher.launch(Manifest.permission.BLUETOOTH_CONNECT)
        }
    }

    companion object {
        /**
         * Delay in milliseconds used by `finishCallActivityWithDelay`.
         */
        const val CALL_FINISH_DELAY = 800L
    }
}
