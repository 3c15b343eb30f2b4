/*
 * First step of profile deletion. Three switches choose whether posts, uploads and activity are
 * removed, and a button asks the presenter to request a deletion code. Each control forwards only
 * its own event to the presenter, and back navigation is left to the presenter.
 */
package io.ralravio.ui.profile.deleteprofile

import android.os.Bundle
import android.view.View
import io.ralravio.core.structure.BindingFragment
import io.ralravio.databinding.FragmentDeleteProfileBinding
import moxy.ktx.MoxyKtxDelegate

class DeleteProfileFragment : BindingFragment<FragmentDeleteProfileBinding>(),
    DeleteProfileView {

    private val presenter by MoxyKtxDelegate(
        mvpDelegate,
        DeleteProfilePresenter::class.java.name + ".presenter"
    ) { scope.getInstance(DeleteProfilePresenter::class.java) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onBinding {
            appBar.setNavigationIconListener {
                presenter.onBackPressed()
            }

            // Only changes are reported: adding a listener does not fire it for the switch's
            // current state, so the presenter never learns the initial checked values from here.
            removePosts.setOnCheckedChangeListener { _, isChecked ->
                presenter.onRemovePostsSwitchChanged(isChecked)
            }

            removeUploads.setOnCheckedChangeListener { _, isChecked ->
                presenter.onRemoveUploadsSwitchChanged(isChecked)
            }

            removeActivity.setOnCheckedChangeListener { _, isChecked ->
                presenter.onRemoveActivitySwitchChanged(isChecked)
            }

            // Requests the code that the confirmation screen later asks for.
            profileDeleteRequestCodeButton.setOnClickListener {
                presenter.deleteProfileRequestCode()
            }
        }
    }

    /**
     * super.onBackPressed() is not called, so the presenter alone decides what back does.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }
}
