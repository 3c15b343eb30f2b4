/*
 * First step of profile deletion. It mirrors the three removal switches into
 * DeleteProfilePresenter and asks it to request a confirmation code. The app-bar icon and system
 * back both lead to the same presenter exit.
 */
package io.ralravio.ui.profile.deleteprofile

import android.os.Bundle
import android.view.View

import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentDeleteProfileBinding

import moxy.ktx.moxyPresenter

class DeleteProfileMvpFragment :
    BindingMvpFragment<FragmentDeleteProfileBinding>(),
    DeleteProfileView {

    private val presenter by moxyPresenter {
        scope.getInstance(DeleteProfilePresenter::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            appBar.setNavigationIconListener {
                presenter.onBackPressed()
            }
            // Each toggle overwrites the matching presenter flag. The listener fires only on
            // changes, so an untouched switch leaves the presenter's false default.
            removePosts.setOnCheckedChangeListener { _, isChecked ->
                presenter.onRemovePostsSwitchChanged(isChecked)
            }
            removeUploads.setOnCheckedChangeListener { _, isChecked ->
                presenter.onRemoveUploadsSwitchChanged(isChecked)
            }
            removeActivity.setOnCheckedChangeListener { _, isChecked ->
                presenter.onRemoveActivitySwitchChanged(isChecked)
            }
            profileDeleteRequestCodeButton.setOnClickListener {
                presenter.deleteProfileRequestCode()
            }
        }
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }
}
