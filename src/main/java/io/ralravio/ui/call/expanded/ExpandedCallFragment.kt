/*
 * Runs the expanded call screen: a large main participant view with a shrink button, a small local
 * camera view with a switch-camera button, and a participant list. The Moxy presenter drives the
 * screen through the ExpandedCallView callbacks, and the fragment sends clicks back to it. Video
 * sinks for both render views are added in onResume and removed in onPause. The presenter can also
 * remove or re-add them through removeSink and addVideoSink. The list adapter is picked by screen
 * orientation, both when the view is created and again on every list update.
 */
package io.ralravio.ui.call.expanded

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.ralravio.R
import io.ralravio.core.extension.getString
import io.ralravio.core.extension.portrait
import io.ralravio.core.structure.BindingFragment
import io.ralravio.databinding.FragmentExpandedCallBinding
import io.ralravio.ui.call.CallInteractor
import io.ralravio.ui.call.CallInteractorImpl
import io.ralravio.ui.call.items.ParticipantsHorizontalAdapter
import io.ralravio.ui.call.items.ParticipantsVerticalAdapter
import io.ralravio.ui.call.models.CallConnecting
import io.ralravio.webrtc.webrtc.signaling.CallUserViewModel
import moxy.ktx.moxyPresenter
import org.webrtc.EglBase
import toothpick.Scope
import toothpick.config.Module

class ExpandedCallFragment : BindingFragment<FragmentExpandedCallBinding>(), ExpandedCallView {

    /**
     * Resolved from the fragment's Toothpick scope, where installModules binds CallInteractor to
     * CallInteractorImpl for this screen.
     */
    private val presenter: ExpandedCallPresenter by moxyPresenter {
        scope.getInstance(ExpandedCallPresenter::class.java)
    }

    /**
     * Only one of the two adapters is attached to usersList. Both send item clicks to
     * presenter.onUserClick.
     */
    private val horizontalAdapter by lazy {
        ParticipantsHorizontalAdapter { presenter.onUserClick(it) }
    }

    private val verticalAdapter by lazy {
        ParticipantsVerticalAdapter { presenter.onUserClick(it) }
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(Module().apply {
            bind(CallInteractor::class.java).to(CallInteractorImpl::class.java)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            localParticipantView.setVideoVisibility(true)
            localParticipantView.setButtonVisibility(true)
            localParticipantView.setButtonIcon(R.drawable.ic_change_camera_24)
            localParticipantView.setButtonClickListener {
                presenter.onCameraChangeClick()
            }
            mainParticipantView.setButtonIcon(R.drawable.ic_shrink)
            mainParticipantView.setButtonClickListener {
                presenter.onShrinkClick()
            }

            // The layout manager is horizontal in both orientations; only the adapter changes.
            usersList.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            // showConnecting and showUsers repeat this same portrait check. Their lists reach the
            // attached adapter only if the orientation still matches the one seen here.
            usersList.adapter = if (portrait(requireContext())) {
                horizontalAdapter
            } else {
                verticalAdapter
            }
        }
    }

    override fun onResume() {
        super.onResume()
        onBinding {
            // A null renderView is skipped, so that view gets no sink.
            mainParticipantView.renderView?.let { mainRenderView ->
                presenter.addRemoteVideoSink(mainRenderView)
            }
            localParticipantView.renderView?.let { localRenderView ->
                presenter.addLocalVideoSink(localRenderView)
            }
        }
    }

    override fun onPause() {
        // Sinks are removed before super.onPause, the reverse of onResume, which adds them after
        // super.onResume.
        onBinding {
            mainParticipantView.renderView?.let { mainRenderView ->
                presenter.removeRemoteVideoSink(mainRenderView)
            }
            localParticipantView.renderView?.let { localRenderView ->
                presenter.removeLocalVideoSink(localRenderView)
            }
        }
        super.onPause()
    }

    override fun onDestroyView() {
        // Both participant views are torn down and their button listeners cleared before the base
        // class runs its own view teardown.
        onBinding {
            localParticipantView.onDestroyView()
            mainParticipantView.onDestroyView()

            localParticipantView.removeButtonClickListener()
            mainParticipantView.removeButtonClickListener()
        }
        super.onDestroyView()
    }

    /**
     * Replaces the whole list with a single CallConnecting placeholder that carries the given
     * avatar URL.
     */
    override fun showConnecting(avaUrl: String) {
        if (portrait(requireContext())) {
            horizontalAdapter.submitList(listOf(CallConnecting(avaUrl)))
        } else {
            verticalAdapter.submitList(listOf(CallConnecting(avaUrl)))
        }
    }

    override fun setUserListVisibility(visible: Boolean) {
        onBinding {
            usersList.isVisible = visible
        }
    }

    /**
     * In a pm call the main view shows its video controls and hides the shrink button; otherwise
     * the button stays visible. The local name is set to the call_me string, which a later
     * showMyData call overwrites with me.name.
     */
    override fun setCallIsPm(pm: Boolean) {
        onBinding {
            mainParticipantView.showVideoControls(pm)
            mainParticipantView.setButtonVisibility(!pm)
            localParticipantView.setName(localParticipantView.getString(R.string.call_me))
        }
    }

    override fun showMyData(me: CallUserViewModel) {
        onBinding {
            localParticipantView.setName(me.name)
            localParticipantView.setMicrophoneIconEnabled(me.isMicEnabled)
            localParticipantView.setVideoIconEnabled(me.hasVideo)
            localParticipantView.setAvatarUrl(me.avatar)
        }
    }

    override fun showOtherUserData(interlocutor: CallUserViewModel) {
        onBinding {
            mainParticipantView.setName(interlocutor.name)
            mainParticipantView.setMicrophoneIconEnabled(interlocutor.isMicEnabled)
            mainParticipantView.setVideoIconEnabled(interlocutor.hasVideo)
            mainParticipantView.setAvatarUrl(interlocutor.avatar)
        }
    }

    /**
     * The group background is shown through the main view's avatar slot, so it replaces any
     * interlocutor avatar set before.
     */
    override fun setGroupBackground(backgroundUrl: String) {
        onBinding {
            mainParticipantView.setAvatarUrl(backgroundUrl)
        }
    }

    /**
     * Switches only the video layer inside the main view. showRemoteVideoFrameVisibility hides the
     * whole view instead.
     */
    override fun showRemoteVideoVisibility(hasVideo: Boolean) {
        onBinding {
            mainParticipantView.setVideoVisibility(hasVideo)
        }
    }

    override fun showRemoteVideoFrameVisibility(hasVideo: Boolean) {
        onBinding {
            mainParticipantView.isVisible = hasVideo
        }
    }

    /**
     * Hides the entire local participant view, button included, when the camera is off.
     */
    override fun showLocalVideoVisibility(cameraEnabled: Boolean) {
        onBinding {
            localParticipantView.isVisible = cameraEnabled
        }
    }

    override fun showUsers(users: List<CallUserViewModel>) {
        if (portrait(requireContext())) {
            horizontalAdapter.submitList(users)
        } else {
            verticalAdapter.submitList(users)
        }
    }

    /**
     * Hands the given EGL context to the main view's renderer. The local view gets its own through
     * initLocalEgl.
     */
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

    /**
     * Uses the same removal steps as onPause, so the presenter can detach both sinks outside the
     * lifecycle.
     */
    override fun removeSink() {
        onBinding {
            mainParticipantView.renderView?.let { mainRenderView ->
                presenter.removeRemoteVideoSink(mainRenderView)
            }
            localParticipantView.renderView?.let { localRenderView ->
                presenter.removeLocalVideoSink(localRenderView)
            }
        }
    }

    /**
     * Uses the same steps as onResume to re-attach both sinks when the presenter asks.
     */
    override fun addVideoSink() {
        onBinding {
            mainParticipantView.renderView?.let { mainRenderView ->
                presenter.addRemoteVideoSink(mainRenderView)
            }
            localParticipantView.renderView?.let { localRenderView ->
                presenter.addLocalVideoSink(localRenderView)
            }
        }
    }
}
