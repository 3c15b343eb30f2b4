/*
 * Shows a compact call screen with two participant video tiles, one local and one main, above a
 * vertical list of participants. Moxy creates the presenter from the fragment's Toothpick scope.
 * Taps on tiles and list rows go to the presenter, and the presenter drives the screen back
 * through the MiniCallView methods below. Video sinks are attached in onResume and detached in
 * onPause. The video container's visibility follows the two tiles, so it is rechecked after either
 * one changes.
 */
package io.ralravio.ui.call.mini

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import io.ralravio.R
import io.ralravio.core.model.call.CallListItem
import io.ralravio.core.model.call.CallUserViewModel
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.core.presentation.bindings.getString
import io.ralravio.databinding.FragmentMiniCallBinding
import io.ralravio.ui.call.CallInteractor
import io.ralravio.ui.call.CallInteractorImpl
import io.ralravio.ui.call.items.ParticipantsVerticalAdapter
import io.ralravio.ui.call.models.CallConnecting
import kotlin.collections.listOf
import moxy.ktx.moxyPresenter
import org.webrtc.EglBase
import toothpick.Scope
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

class MiniCallMvpFragment : BindingMvpFragment<FragmentMiniCallBinding>(), MiniCallView {

    /**
     * The presenter is resolved from this fragment's scope, so it depends on the CallInteractor
     * binding that installModules adds.
     */
    private val presenter by moxyPresenter { scope.getInstance(MiniCallPresenter::class.java) }

    /**
     * Built lazily, on first use by showConnecting, showUsers or onViewCreated. Every callback
     * only forwards to the presenter, and the pm value is converted with toInt before it is passed
     * on.
     */
    private val verticalAdapter: ParticipantsVerticalAdapter by lazy {
        ParticipantsVerticalAdapter(
            onUserClick = { presenter.onUserClick(it) },
            onNotInCallUserClick = { presenter.onNotInCallUserClick(it) },
            onUsersInCallHeaderClick = { presenter.onInCallHeaderClick() },
            onNotInCallUsersHeaderClick = { presenter.onNotInCallHeaderClick() },
            onSendCallClick = { uniqueName, pm ->
                presenter.onSendCallClick(uniqueName, pm.toInt())
            }
        )
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        // Binding the interface to its implementation in this scope lets the presenter's
        // CallInteractor dependency resolve.
        scope.installModules(module { bind<CallInteractor>().toClass<CallInteractorImpl>() })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both tiles show an action button: the local one switches camera, the main one expands
        // the call.
        onBinding {
            localParticipantView.apply {
                setVideoVisibility(true)
                setButtonVisibility(true)
                setButtonIcon(R.drawable.ic_change_camera_24)
                setButtonClickListener { presenter.onCameraChangeClick() }
            }
            mainParticipantView.apply {
                setButtonVisibility(true)
                setVideoVisibility(true)
                setButtonIcon(R.drawable.ic_expand)
                setButtonClickListener { presenter.onExpandClick() }
            }

            with(usersList) {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = verticalAdapter
            }

            // A zero change duration makes row updates such as mic or video state changes show at
            // once. If no item animator is set, the safe call leaves things as they are.
            usersList.itemAnimator?.changeDuration = 0
        }

    }

    override fun onResume() {
        super.onResume()
        onBinding {
            // Sinks are added only while resumed and are removed in onPause with the same views. A
            // null render view is skipped.
            mainParticipantView.getRenderView()?.let { presenter.addRemoteVideoSink(it) }
            localParticipantView.getRenderView()?.let { presenter.addLocalVideoSink(it) }
        }
    }

    override fun onPause() {
        // Sinks are detached before super.onPause, mirroring the order used in onResume.
        onBinding {
            mainParticipantView.getRenderView()?.let { presenter.removeRemoteVideoSink(it) }
            localParticipantView.getRenderView()?.let { presenter.removeLocalVideoSink(it) }
        }
        super.onPause()
    }

    override fun onDestroyView() {
        // The tiles are torn down before super.onDestroyView, while the binding is still
        // reachable.
        onBinding {
            localParticipantView.onDestroyView()
            mainParticipantView.onDestroyView()
            localParticipantView.removeButtonClickListener()
            mainParticipantView.removeButtonClickListener()
        }
        super.onDestroyView()
    }

    override fun showConnecting(avaUrl: String) {
        // This replaces the whole list with a single connecting placeholder until the next
        // showUsers call.
        verticalAdapter.submitList(listOf(CallConnecting(avaUrl)))
    }

    override fun setUserListVisibility(visible: Boolean) {
        onBinding {
            if (visible) {
                usersList.visibility = View.VISIBLE
            } else {
                usersList.visibility = View.GONE
            }
        }
    }

    override fun setCallIsPm(pm: Boolean) {
        onBinding {
            // Video controls are hidden on both tiles whatever pm is. Only the local username
            // toggles: it is hidden for pm and shown otherwise.
            localParticipantView.showVideoControls(false)
            mainParticipantView.showVideoControls(false)
            if (pm) {
                localParticipantView.showUsername(false)
            } else {
                localParticipantView.showUsername(true)
            }
            localParticipantView.setName(localParticipantView.getString(R.string.call_me))
        }
    }

    override fun showMyData(me: CallUserViewModel) {
        onBinding {
            localParticipantView.apply {
                setName(this.getString(R.string.call_me))
                setMicrophoneIconEnabled(me.isMicEnabled)
                setVideoIconEnabled(me.hasVideo)
            }
        }
    }

    override fun showOtherUserData(interlocutor: CallUserViewModel) {
        onBinding {
            mainParticipantView.apply {
                setName(interlocutor.name)
                setMicrophoneIconEnabled(interlocutor.isMicEnabled)
                setVideoIconEnabled(interlocutor.hasVideo)
            }
        }
    }

    override fun initRemoteEgl(context: EglBase.Context) {
        onBinding {
            mainParticipantView.initEgl(context)
        }
    }

    override fun initLocalEgl(context: EglBase.Context) {
        onBinding {
            localParticipantView.initEgl(context)
        }
    }

    override fun showRemoteVideoVisibility(hasVideo: Boolean) {
        onBinding {
            if (hasVideo) {
                mainParticipantView.visibility = View.VISIBLE
            } else {
                mainParticipantView.visibility = View.GONE
            }
            // This recomputes the container after each change. For example, main GONE and local
            // VISIBLE keeps the container VISIBLE, while both GONE hides it.
            checkBothVisibility()
        }
    }

    override fun showLocalVideoVisibility(cameraEnabled: Boolean) {
        onBinding {
            if (cameraEnabled) {
                localParticipantView.visibility = View.VISIBLE
            } else {
                localParticipantView.visibility = View.GONE
            }
            checkBothVisibility()
        }
    }

    // Hides the video container when neither participant view is visible
    private fun checkBothVisibility() = onBinding {
        // videoContainer is nullable, so when it is absent from the binding no visibility is set.
        videoContainer?.visibility =
            if (mainParticipantView.visibility != View.VISIBLE && localParticipantView.visibility != View.VISIBLE) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }

    override fun showUsers(users: List<CallListItem>) {
        // This replaces the current list, including any connecting placeholder from
        // showConnecting.
        verticalAdapter.submitList(users)
    }
}
