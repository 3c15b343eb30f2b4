/*
 * Subscribes to roster metadata on the first view attach, with work on the computation scheduler
 * and results on the UI scheduler. From each emission it keeps this user's note and custom name.
 * It pushes the note to the view, and onEditNoteClick later passes both values to the note-adding
 * screen. Errors are only logged.
 */
package io.ralravio.ui.userinfo.tabs

import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.navigation.Screens
import io.ralravio.ui.userinfo.UserInfoBundle
import io.ralravio.ui.userinfo.UserInfoInteractor
import timber.log.Timber
import javax.inject.Inject

class UserInfoTabInfoPresenter @Inject constructor(
    private val interactor: UserInfoInteractor,
    private val flowRouter: FlowRouter,
    private val bundle: UserInfoBundle,
    private val schedulers: SchedulersProvider
) : BasePresenter<UserInfoTabInfoView>() {

    /**
     * Both stay null until the first emission arrives, and they become null again if the map has
     * no entry for this user.
     */
    private var customName: String? = null
    private var userNote: String? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        observeUserNote()
    }

    fun onEditNoteClick() {
        // Before any data arrives, both values go to the editor as empty strings.
        flowRouter.navigateTo(Screens.addUserNoteScreen(bundle.userId, customName.orEmpty(), userNote.orEmpty()))
    }

    private fun observeUserNote() {
        connect(
            interactor.getRosterMeta()
                .subscribeOn(schedulers.computation())
                .observeOn(schedulers.ui())
                .subscribe(
                    {
                        // An emission without this userId clears the stored values, so the view
                        // gets an empty note.
                        userNote = it[bundle.userId]?.infoAboutUser
                        customName = it[bundle.userId]?.customName
                        viewState.showUserNote(userNote.orEmpty())
                    },
                    {
                        Timber.e(it)
                    }
                )
        )
    }

    fun onBackPressed() {
        flowRouter.exit()
    }
}
