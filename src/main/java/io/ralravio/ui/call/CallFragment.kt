/*
 * Drives the call screen's controls and renders the call state that the presenter sends back
 * through CallView. Taps on hang-up, mic, hand, camera and the audio selector are forwarded to the
 * presenter. Camera and Bluetooth-connect actions first pass a runtime permission check. When that
 * permission is missing, a launcher asks for it, and its callback either continues to the
 * presenter or shows an error. The presenter then calls the view methods here to retint buttons,
 * update the app bar, swap the expanded or mini sub-fragment, open dialogs, or finish the hosting
 * activity.
 */
package io.ralravio.ui.call

import android.Manifest
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.PagerSnapHelper
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.redmadrobot.flipper.ToggleRouter
import io.ralravio.R
import io.ralravio.core.extension.isVersionGreather30
import io.ralravio.core.featuretoggle.Features
import io.ralravio.core.featuretoggle.getBooleanValue
import io.ralravio.core.permissions.hasPermission
import io.ralravio.core.structure.BindingFragment
import io.ralravio.data.call.entity.CallState
import io.ralravio.databinding.FragmentCallBinding
import io.ralravio.ui.call.expanded.ExpandedCallFragment
import io.ralravio.ui.call.mini.MiniCallFragment
import io.ralravio.webrtc.webrtc.entity.AudioDeviceState
import moxy.ktx.moxyPresenter

class CallFragment : BindingFragment<FragmentCallBinding>(), CallView, CallUserSettingsDialogFragment.DialogClickDelegate {

    /**
     * The presenter comes from the moxy delegate, which resolves CallPresenter from the fragment's
     * scope.
     */
    private val presenter: CallPresenter by moxyPresenter { scope.getInstance(CallPresenter::class.java) }

    private val pagerSnapHelper = PagerSnapHelper()

    /**
     * Both launchers are registered as property initialisers so registration happens while the
     * fragment is being constructed, before it starts. A granted camera permission resumes the
     * camera toggle the user asked for, and a denial only shows a message.
     */
    val cameraLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                presenter.cameraClick()
            } else {
                val message = getString(R.string.call_camera_permission)
                showErrorMessage(message)
            }
        }

    /**
     * A grant here calls onBluetoothPermission rather than onSpeakerClick. Approving the prompt
     * raised from the speaker button therefore does not reopen the speaker action.
     */
    val bluetoothLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->

            if (isGranted.not()) {
                val message = getString(R.string.call_bluetooth_permission)
                showErrorMessage(message)
            } else {
                presenter.onBluetoothPermission()
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {

            appBar.setBackListener { onBackPressed() }
            hangUp.setOnClickListener { presenter.hangUpClick() }
            mic.setOnClickListener { presenter.onMicClick() }
            // When isVersionGreather30 returns true, the speaker button is routed through the
            // Bluetooth-connect permission check first. Otherwise it goes straight to the
            // presenter.
            appBar.setAudioClick {
                if (isVersionGreather30()) {
                    onSpeakerClickWithPermissionCheck()
                } else {
                    presenter.onSpeakerClick()
                }
            }

            camera.setOnClickListener { onCameraClickWithPermissionCheck() }

            // The camera button is shown only when the videoCalls feature toggle is on. Its click
            // listener is attached either way.
            if (ToggleRouter.getBooleanValue(Features.videoCalls)) {
                camera.visibility = View.VISIBLE
            } else {
                camera.visibility = View.GONE
            }

            hand.setOnClickListener { presenter.handUpClick() }

            // On API 31 and above, the Bluetooth-connect permission is checked as soon as the view
            // is created, not only when the speaker button is pressed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                checkAndroid12CallPermissions()
            }
        }
    }

    /**
     * If the permission is already held, the presenter acts at once. Otherwise the launcher result
     * at the cameraLauncher callback decides the outcome.
     */
    fun onCameraClickWithPermissionCheck() {
        if (requireContext().hasPermission(Manifest.permission.CAMERA)) {
            presenter.cameraClick()
        } else {
            cameraLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    fun onMicrophoneClick() {
        presenter.onMicClick()
    }

    private fun checkAndroid12CallPermissions() {
        // This adds the isVersionGreather30 condition on top of the caller's SDK check.
        if (isVersionGreather30()) {
            askBluetoothPermissionWithPermissionCheck()
        }
    }

    fun onSpeakerClickWithPermissionCheck() {
        if (requireContext().hasPermission(Manifest.permission.BLUETOOTH_CONNECT)) {
            presenter.onSpeakerClick()
        } else {
            bluetoothLauncher.launch(Manifest.permission.BLUETOOTH_CONNECT)
        }
    }

    /**
     * Only the chat title from the call state is shown. userId is not used here.
     */
    override fun setCallInfo(callState: CallState, userId: Int) {
        onBinding {
            appBar.setTitle(callState.chatTitle)
        }
    }

    /**
     * The finish runs on the main thread CALL_FINISH_DELAY (800 ms) later. By then the fragment
     * may no longer be attached, and requireActivity would throw IllegalStateException, which is
     * caught and ignored.
     */
    override fun finishCallActivityWithDelay() {
        Handler(Looper.getMainLooper()).postDelayed({
            if (!isDetached) {
                try {
                    requireActivity().finish()
                } catch (e: IllegalStateException) {
                    // The fragment is no longer attached to an activity
                }
            }
        }, CALL_FINISH_DELAY)
    }

    /**
     * The transaction goes through the activity's fragment manager, not childFragmentManager, and
     * replaces whatever sits in fragmentContainerView. commitAllowingStateLoss lets the swap run
     * even after the activity state has been saved, without throwing.
     */
    override fun showExpanded(expanded: Boolean) {
        onBinding {
            val fragment = if (expanded) ExpandedCallFragment() else MiniCallFragment()
            requireActivity().supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(R.id.fragmentContainerView, fragment).commitAllowingStateLoss()
        }
    }

    override fun onBackPressed() {
        requireActivity().onBackPressed()
    }

    /**
     * Enabled uses the accent tint and the video-on icon, and disabled uses active_color and the
     * video-off icon. The mic button mirrors this with the colours reversed relative to its state.
     */
    override fun setCameraStatus(cameraEnabled: Boolean) {
        onBinding {
            if (cameraEnabled) {
                camera.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(camera.context, R.color.colorAccent))
                camera.setImageResource(R.drawable.ic_video_on_filled_24)
            } else {
                camera.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(camera.context, R.color.active_color))
                camera.setImageResource(R.drawable.ic_video_filled_off)
            }
        }
    }

    /**
     * A raised hand is tinted solid white, and a lowered one uses white_37.
     */
    override fun setHandUp(handIsUp: Boolean) {
        onBinding {
            if (handIsUp) {
                hand.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(hand.context, R.color.white))
            } else {
                hand.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(hand.context, R.color.white_37))
            }
        }
    }

    /**
     * A count of zero or below clears the subtitle. For example, 3 is passed as the string "3"
     * into the call_members_count format.
     */
    override fun showMembersCount(count: Int) {
        onBinding {
            if (count <= 0) {
                appBar.setSubtitle("")
            } else {
                appBar.setSubtitle(getString(R.string.call_members_count, "$count"))
            }
        }
    }

    /**
     * A true argument means the mic is muted: the active_color tint with the mic-off icon.
     */
    override fun setMicrophoneMuted(it: Boolean) {
        onBinding {
            if (it) {
                mic.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(mic.context, R.color.active_color))
                mic.setImageResource(R.drawable.ic_mic_filled_off_24)
            } else {
                mic.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(mic.context, R.color.colorAccent))
                mic.setImageResource(R.drawable.ic_mic_on_filled_24)
            }
        }
    }

    override fun finishCallActivity() {
        requireActivity().finish()
    }

    /**
     * The selected device's subtype picks the app bar's audio label and icon.
     */
    override fun showAudioDevice(it: AudioDeviceState) {
        onBinding {
            when (it.selectedDevice) {
                is io.ralravio.webrtc.webrtc.audio.AudioDevice.BluetoothHeadset -> {
                    appBar.setAudioTitle(getString(R.string.call_speaker_bluetooth))
                    appBar.setAudioIcon(R.drawable.ic_bluetooth_20)
                }
                is io.ralravio.webrtc.webrtc.audio.AudioDevice.Earpiece -> {
                    appBar.setAudioTitle(getString(R.string.call_speaker_earpiece))
                    appBar.setAudioIcon(R.drawable.ic_ear_20)
                }
                is io.ralravio.webrtc.webrtc.audio.AudioDevice.Speakerphone -> {
                    appBar.setAudioTitle(getString(R.string.call_speaker_phone))
                    appBar.setAudioIcon(R.drawable.ic_speaker_20)
                }
                is io.ralravio.webrtc.webrtc.audio.AudioDevice.WiredHeadset ->  {
                    appBar.setAudioTitle(getString(R.string.call_speaker_wired))
                    appBar.setAudioIcon(R.drawable.ic_bluetooth_20)
                }
            }
        }
    }

    /**
     * The dialog lists availableDevices in their stored order, and the current device's index
     * pre-checks its entry. If the selected device is not in the list, indexOf gives -1, so no
     * entry is checked.
     */
    override fun showAudioDialog(it: AudioDeviceState) {
        val alertDialogBuilder = MaterialAlertDialogBuilder(requireContext())
        alertDialogBuilder.setTitle(R.string.call_choose_dialog_title)

        val items = it.availableDevices
        val strings = items.map { device -> getReadableName(device.name) }
            .toTypedArray()
        val currentSelected = items
            .indexOf(it.selectedDevice)

        // Tapping the already-selected entry does nothing and leaves the dialog open. Any other
        // entry is sent to the presenter by its list position, and the dialog is dismissed.
        alertDialogBuilder.setSingleChoiceItems(strings, currentSelected) { p0, p1 ->
            if (p1 != currentSelected) {
                presenter.onSpeakerChanged(items.elementAt(p1))
                p0.dismiss()
            }
        }
        alertDialogBuilder.setNegativeButton(R.string.dialog_cancel, null)
        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()
    }

    /**
     * The dialog reports its clicks back through this fragment as its DialogClickDelegate, and it
     * is shown in the child fragment manager under the "dialog_fragment" tag.
     */
    override fun showSettingsDialog(id: Int) {
        val callUserSettingsDialogFragment = CallUserSettingsDialogFragment.newInstance()
        callUserSettingsDialogFragment.setUserId(id)
        callUserSettingsDialogFragment.setDelegate(this)
        callUserSettingsDialogFragment.show(childFragmentManager, "dialog_fragment")
    }

    override fun setStatus(durationString: String) {
        // stub
    }

    override fun showSettingsButton(it: Boolean) {
        // stub
    }

    /**
     * The match is on exact device name strings. Any name not listed falls through to the literal
     * "NONE" in the dialog.
     */
    private fun getReadableName(name: String): String {
        return when (name) {
            "Earpiece" -> resources.getString(R.string.call_speaker_earpiece)
            "Bluetooth" -> resources.getString(R.string.call_speaker_bluetooth)
            "Speakerphone" -> resources.getString(R.string.call_speaker_phone)
            "Wired Headset" -> resources.getString(R.string.call_speaker_wired)
            else -> "NONE"
        }
    }

    /**
     * This follows the same pattern as the speaker check, but with permission already held it only
     * notifies the presenter via onBluetoothPermission.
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
         * Delay in milliseconds used by finishCallActivityWithDelay.
         */
        const val CALL_FINISH_DELAY = 800L
    }
}
