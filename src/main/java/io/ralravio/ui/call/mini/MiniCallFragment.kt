/*
 * Shows a compact call screen with a local video view, a main video view for the other participant
 * and a vertical list of participants, and forwards every user action to MiniCallPresenter. The
 * presenter is created through Moxy from the fragment's Toothpick scope, which gains a
 * CallInteractor binding in installModules. Render views are registered as video sinks in onResume
 * and removed in onPause, so frames only reach the views while the fragment is resumed. The
 * presenter then drives the screen through MiniCallView callbacks that set names, icons, EGL
 * contexts and visibility.
 */
package io.ralravio.ui.call.mini

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import io.ralravio.R
import io.ralravio.core.model.call.CallListItem
import io.ralravio.core.model.call.CallUserViewModel
import io.ralravio.core.structure.BindingFragment
import io.ralravio.core.extension.getString
import io.ralravio.databinding.FragmentMiniCallBinding
import io.ralravio.ui.call.CallInteractor
import io.ralravio.ui.call.CallInteractorImpl
import io.ralravio.ui.call.items.ParticipantsVerticalAdapter
import io.ralravio.ui.call.models.CallConnecting

import moxy.ktx.MoxyKtxDelegate

import org.webrtc.EglBase

import toothpick.Scope
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

class MiniCallFragment : BindingFragment<FragmentMiniCallBinding>(), MiniCallView {

    /**
     * The presenter is resolved from the fragment's scope, so it depends on the CallInteractor
     * binding added in installModules.
     */
    private val presenter: MiniCallPresenter by MoxyKtxDelegate(
        mvpDelegate,
        MiniCallPresenter::class.java.name + ".presenter"
    ) {
        scope.getInstance(MiniCallPresenter::class.java)
    }

    /**
     * Built on first use; a click on a list row hands that row's item to presenter.onUserClick.
     */
    private val verticalAdapter by lazy {
        ParticipantsVerticalAdapter {
            presenter.onUserClick(it)
        }
    }

    /**
     * The parent's modules are installed first, then CallInteractor is mapped to
     * CallInteractorImpl for this fragment's scope.
     */
    override fun installModules(scope: Scope) {
        super.installModules(scope)

        scope.installModules(
            module {
                bind<CallInteractor>().toClass<CallInteractorImpl>()
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onBinding {
            // Both participant views show video and an overlay button: the local button switches
            // the camera, the main button expands the call.
            localParticipantView.setVideoVisibility(true)
            localParticipantView.setButtonVisibility(true)
            localParticipantView.setButtonIcon(R.drawable.ic_change_camera_24)
            localParticipantView.setButtonClickListener {
                presenter.onCameraChangeClick()
            }

            mainParticipantView.setButtonVisibility(true)
            mainParticipantView.setVideoVisibility(true)
            mainParticipantView.setButtonIcon(R.drawable.ic_expand)
            mainParticipantView.setButtonClickListener {
                presenter.onExpandClick()
            }

            usersList.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = verticalAdapter
            }
        }
    }

    override fun onResume() {
        super.onResume()

        onBinding {
            // getRenderView can return null, and a view without a render view is simply not
            // registered as a sink.
            mainParticipantView
                .getRenderView()
                ?.let {
                    presenter.addRemoteVideoSink(it)
                }

            localParticipantView
                .getRenderView()
                ?.let {
                    presenter.addLocalVideoSink(it)
                }
        }
    }

    override fun onPause() {
        // Sinks are removed before super.onPause, in the same pairs as onResume, so the presenter
        // stops pushing frames into views that are off screen.
        onBinding {
            mainParticipantView
                .getRenderView()
                ?.let {
                    presenter.removeRemoteVideoSink(it)
                }

            localParticipantView
                .getRenderView()
                ?.let {
                    presenter.removeLocalVideoSink(it)
                }
        }

        super.onPause()
    }

    override fun onDestroyView() {
        // Each participant view is released and its button listener cleared before the parent
        // tears down the view.
        onBinding {
            localParticipantView.onDestroyView()
            mainParticipantView.onDestroyView()

            localParticipantView.removeButtonClickListener()
            mainParticipantView.removeButtonClickListener()
        }

        super.onDestroyView()
    }

    override fun showConnecting(avaUrl: String) {
        // Replaces the whole list with a single connecting placeholder carrying the avatar URL; a
        // later showUsers call replaces it again.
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
            // Video controls are hidden on both views. In a pm call the local username is hidden,
            // otherwise it is shown; the label text is call_me in both cases.
            localParticipantView.showVideoControls(false)
            mainParticipantView.showVideoControls(false)

            if (pm) {
                localParticipantView.showUsername(false)
            } else {
                localParticipantView.showUsername(true)
            }

            localParticipantView.setName(
                localParticipantView.getString(R.string.call_me)
            )
        }
    }

    override fun showMyData(me: CallUserViewModel) {
        onBinding {
            localParticipantView.setName(localParticipantView.getString(R.string.call_me))
            localParticipantView.setMicrophoneIconEnabled(me.isMicEnabled)
            localParticipantView.setVideoIconEnabled(me.hasVideo)
        }
    }

    override fun showOtherUserData(interlocutor: CallUserViewModel) {
        onBinding {
            // The main view always shows the other participant, with their name and microphone and
            // video state.
            mainParticipantView.setName(interlocutor.name)
            mainParticipantView.setMicrophoneIconEnabled(interlocutor.isMicEnabled)
            mainParticipantView.setVideoIconEnabled(interlocutor.hasVideo)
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
            // Only the main view is toggled here; checkBothVisibility then brings the container in
            // line with both views.
            if (hasVideo) {
                mainParticipantView.visibility = View.VISIBLE
            } else {
                mainParticipantView.visibility = View.GONE
            }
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

    // Hides the video container when neither participant view is shown.
    private fun checkBothVisibility() {
        onBinding {
            // videoContainer is nullable, so nothing happens when the layout lacks it. For
            // example, main GONE and local VISIBLE keeps the container VISIBLE; both GONE hides
            // it.
            videoContainer?.visibility =
                if (
                    mainParticipantView.visibility != View.VISIBLE
                    && localParticipantView.visibility != View.VISIBLE
                ) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        }
    }

    override fun showUsers(users: List<CallListItem>) {
        // The submitted list replaces whatever the adapter held, including the connecting
        // placeholder.
        verticalAdapter.submitList(users)
    }

}
