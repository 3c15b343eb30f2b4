/*
 * Gathers three removal options from the switches and sends them to
 * ProfileRepository.deleteProfileRequestCode. On success it navigates to the confirmation screen;
 * on failure ErrorHandler's message goes to SystemMessageNotifier. The flags live only here and
 * are read when the request is made, on the io scheduler, with results handled on the ui
 * scheduler.
 */
package io.ralravio.ui.profile.deleteprofile

import io.ralravio.core.data.profile.repository.ProfileRepository
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.system.message.SystemMessageNotifier
import io.ralravio.navigation.Screens
import io.ralravio.ui.global.ErrorHandler

import javax.inject.Inject

class DeleteProfilePresenter @Inject constructor(
    private val flowRouter: FlowRouter,
    private val profileRepository: ProfileRepository,
    private val errorHandler: ErrorHandler,
    private val schedulers: SchedulersProvider,
    private val systemMessageNotifier: SystemMessageNotifier
) : BasePresenter<DeleteProfileView>() {

    /**
     * All three start false. For example, posts on, uploads on then off and activity untouched
     * sends (true, false, false).
     */
    private var removePosts: Boolean = false
    private var removeUploads: Boolean = false
    private var removeActivity: Boolean = false

    fun onRemovePostsSwitchChanged(isChecked: Boolean) {
        removePosts = isChecked
    }

    fun onRemoveUploadsSwitchChanged(isChecked: Boolean) {
        removeUploads = isChecked
    }

    fun onRemoveActivitySwitchChanged(isChecked: Boolean) {
        removeActivity = isChecked
    }

    fun deleteProfileRequestCode() {
        profileRepository
            .deleteProfileRequestCode(removePosts, removeUploads, removeActivity)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                {
                    // Navigation happens only after the repository call succeeds, so a failed
                    // request keeps the user on the switches screen.
                    flowRouter.navigateTo(Screens.deleteProfileConfirmScreen)
                },
                {
                    errorHandler.proceed(it) { message -> systemMessageNotifier.send(message) }
                }
            ).connect()
    }

    fun onBackPressed() {
        flowRouter.exit()
    }
}
