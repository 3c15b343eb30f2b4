/*
 * Presenter for editing the note and custom name of the user given in `AddUserNoteBundle`. On
 * first attach it copies the bundle's values into its fields and shows them in the view. Text
 * changes update those fields, and `addUserNote` sends their latest values to the interactor. It
 * then leaves the flow through `router.exit()`, whether or not the save succeeds.
 */
package io.ralravio.ui.userinfo

import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.ui.global.ErrorHandler
import javax.inject.Inject

class AddUserNotePresenter @Inject constructor(
    private val errorHandler: ErrorHandler,
    private val router: FlowRouter,
    private val interactor: AddUserNoteInteractor,
    private val bundle: AddUserNoteBundle,
    private val schedulers: SchedulersProvider,
) : BasePresenter<AddUserNoteView>() {

    /**
     * Holds the live edit state. It is empty until `init` copies the bundle values, and each text
     * change overwrites it afterwards.
     */
    private var note: String = ""
    private var customName: String = ""

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        init()
    }

    /**
     * The fields are set before the view calls so that saving without any edit resends the
     * original bundle values.
     */
    private fun init() {
        note = bundle.currentUserNote
        customName = bundle.currentCustomName
        viewState.setNote(note)
        viewState.setCustomName(customName)
    }

    fun onNoteChange(s: String) {
        note = s
    }

    fun onNameChange(s: String) {
        customName = s
    }

    /**
     * The save runs on the io scheduler and its result is delivered on the ui scheduler.
     * `doFinally` runs after the success or error callback, so a failure is reported through
     * `errorHandler` and the screen is still closed.
     */
    fun addUserNote() {
        connect(
            interactor.addUserNote(bundle.userId, customName, note)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .doFinally { onBackPressed() }
                .subscribe(
                    {},
                    { errorHandler.proceed(it) }
                )
        )
    }

    fun onBackPressed() {
        router.exit()
    }
}
