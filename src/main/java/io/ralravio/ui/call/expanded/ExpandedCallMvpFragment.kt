/*
 * Runs the expanded call screen. It shows a large main participant view, a small local participant
 * view and a participant list, all driven by a Moxy presenter. The presenter comes from a
 * Toothpick scope that binds CallInteractor to CallInteractorImpl. The presenter pushes user data,
 * EGL contexts and visibility flags into this view, and the fragment sends button clicks and
 * render views back to it. Render views are attached as video sinks in onResume and detached in
 * onPause, and the presenter can also toggle them through addVideoSink and removeSink.
 */
package io.ralravio.ui.call.expanded

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import io.ralravio.R
import io.ralravio.core.extension.portrait
import io.ralravio.core.model.call.CallUserViewModel
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.core.presentation.bindings.getString
import io.ralravio.databinding.FragmentExpandedCallBinding
import io.ralravio.ui.call.CallInteractor
import io.ralravio.ui.call.CallInteractorImpl
import io.ralravio.ui.call.items.ParticipantsHorizontalAdapter
import io.ralravio.ui.call.items.ParticipantsVerticalAdapter
import io.ralravio.ui.call.models.CallConnecting
import moxy.ktx.moxyPresenter
import org.webrtc.EglBase
import toothpick.Scope
import toothpick.config.Module

class ExpandedCallMvpFragment : BindingMvpFragment<FragmentExpandedCallBinding>(),
    ExpandedCallView {

    /**
     * ExpandedCallPresenter is taken from this scope, so any CallInteractor it requests resolves
     * to CallInteractorImpl through this binding.
     */
    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(
            Module().apply {
                bind(CallInteractor::class.java)
                    .to(CallInteractorImpl::class.java)
            }
        )
    }

    /**
     * The moxyPresenter delegate lets Moxy keep the presenter across configuration changes, so
     * call state survives a rotation while the fragment's views are rebuilt.
     */
    private val presenter: ExpandedCallPresenter by moxyPresenter {
        scope.getInstance(ExpandedCallPresenter::class.java)
    }

    /**
     * Created lazily and used only in portrait, so in landscape it is never instantiated.
     */
    private val horizontalAdapter by lazy {
        ParticipantsHorizontalAdapter(
            onUserClick = {
                presenter.onUserClick(it)
            }
        )
    }

    // Only user clicks are handled in the expanded call; other participant actions are ignored
    private val verticalAdapter by lazy {
        ParticipantsVerticalAdapter(
            onUserClick = {
                presenter.onUserClick(it)
            },
            onNotInCallUserClick = {
            },
            onUsersInCallHeaderClick = {
            },
            onNotInCallUsersHeaderClick = {
            },
            onSendCallClick = { uniqueName, _ ->
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            localParticipantView.apply {
                setVideoVisibility(true)
                setButtonVisibility(true)
                setButtonIcon(R.drawable.ic_change_camera_24)
                setButtonClickListener {
                    presenter.onCameraChangeClick()
                }
            }
            mainParticipantView.apply {
                setButtonIcon(R.drawable.ic_shrink)
                setButtonClickListener {
                    presenter.onShrinkClick()
                }
            }
            // The layout manager is horizontal in both orientations; only the adapter changes.
            // showConnecting and showUsers repeat the same portrait check, so lists always reach
            // the adapter attached here.
            usersList.apply {
                layoutManager =
                    LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                adapter = if (requireContext().portrait()) {
                    horizontalAdapter
                } else {
                    verticalAdapter
                }
            }
        }
    }

    /**
     * getRenderView can return null, and then that sink is skipped. Each sink added here is paired
     * with a removal in onPause.
     */
    override fun onResume() {
        super.onResume()
        onBinding {
            mainParticipantView.getRenderView()?.let { presenter.addRemoteVideoSink(it) }
            localParticipantView.getRenderView()?.let { presenter.addLocalVideoSink(it) }
        }
    }

    override fun onPause() {
        // Sinks are detached before super.onPause, so while the screen is paused no frames are
        // sent to the renderers.
        onBinding {
            mainParticipantView.getRenderView()?.let { presenter.removeRemoteVideoSink(it) }
            localParticipantView.getRenderView()?.let { presenter.removeLocalVideoSink(it) }
        }
        super.onPause()
    }

    override fun onDestroyView() {
        // Renderers are released and click listeners cleared, so the participant views no longer
        // hold lambdas that call the presenter.
        onBinding {
            localParticipantView.onDestroyView()
            mainParticipantView.onDestroyView()
            localParticipantView.removeButtonClickListener()
            mainParticipantView.removeButtonClickListener()
        }
        super.onDestroyView()
    }

    /**
     * Replaces the whole list with a single connecting placeholder. A later showUsers call
     * replaces the placeholder.
     */
    override fun showConnecting(avaUrl: String) {
        if (requireContext().portrait()) {
            horizontalAdapter.submitList(listOf(CallConnecting(avaUrl)))
        } else {
            verticalAdapter.submitList(listOf(CallConnecting(avaUrl)))
        }
    }


    override fun setUserListVisibility(visible: Boolean) {
        onBinding { usersList.isVisible = visible }
    }

    /**
     * In a private call the main view shows its video controls and hides the shrink button.
     * Otherwise the controls are hidden and the shrink button is shown.
     */
    override fun setCallIsPm(pm: Boolean) {
        onBinding {
            mainParticipantView.apply {
                showVideoControls(pm)
                setButtonVisibility(!pm)
            }
            localParticipantView.apply {
                setName(getString(R.string.call_me))
            }
        }
    }

    override fun showMyData(me: CallUserViewModel) {
        onBinding {
            localParticipantView.apply {
                setName(me.name)
                setMicrophoneIconEnabled(me.isMicEnabled)
                setVideoIconEnabled(me.hasVideo)
                setAvatarUrl(me.avatar)
            }
        }
    }

    override fun showOtherUserData(interlocutor: CallUserViewModel) {
        onBinding {
            mainParticipantView.apply {
                setName(interlocutor.name)
                setMicrophoneIconEnabled(interlocutor.isMicEnabled)
                setVideoIconEnabled(interlocutor.hasVideo)
                setAvatarUrl(interlocutor.avatar)
            }
        }
    }

    /**
     * Reuses the main view's avatar slot, so this and showOtherUserData overwrite each other and
     * the last call wins.
     */
    override fun setGroupBackground(backgroundUrl: String) {
        onBinding {
            mainParticipantView.setAvatarUrl(backgroundUrl)
        }
    }

    override fun showRemoteVideoVisibility(hasVideo: Boolean) {
        onBinding {
            mainParticipantView.setVideoVisibility(hasVideo)
        }
    }

    /**
     * Hides or shows the whole main participant frame with GONE. showRemoteVideoVisibility, by
     * contrast, only toggles the video inside the view.
     */
    override fun showRemoteVideoFrameVisibility(hasVideo: Boolean) {
        onBinding {
            if (hasVideo) {
                mainParticipantView.visibility = View.VISIBLE
            } else mainParticipantView.visibility = View.GONE
        }
    }

    override fun showLocalVideoVisibility(cameraEnabled: Boolean) {
        onBinding {
            if (cameraEnabled) {
                localParticipantView.visibility = View.VISIBLE
            } else localParticipantView.visibility = View.GONE
        }
    }

    override fun showUsers(users: List<CallUserViewModel>) {
        if (requireContext().portrait()) {
            horizontalAdapter.submitList(users)
        } else {
            verticalAdapter.submitList(users)
        }
    }

    /**
     * Passes the presenter's EGL context to the main view's renderer so that remote frames can be
     * drawn with it.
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
     * Same detach step as onPause, exposed so the presenter can drop both sinks outside the
     * lifecycle callbacks. Views whose render view is null are skipped.
     */
    override fun removeSink() {
        onBinding {
            mainParticipantView.getRenderView()?.let {
                presenter.removeRemoteVideoSink(it)
            }
            localParticipantView.getRenderView()?.let {
                presenter.removeLocalVideoSink(it)
            }
        }
    }

    /**
     * Mirrors removeSink and performs the same attach step as onResume.
     */
    override fun addVideoSink() {
        onBinding {
            mainParticipantView.getRenderView()?.let {
                presenter.addRemoteVideoSink(it)
            }
            localParticipantView.getRenderView()?.let {
                presenter.addLocalVideoSink(it)
            }
        }
    }

}
