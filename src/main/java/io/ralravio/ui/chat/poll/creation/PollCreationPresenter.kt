/*
 * Holds a draft poll (question, two switch flags and an ordered list of option texts) and turns
 * view and adapter callbacks into edits of that draft. Options start as two empty strings; adding
 * or removing one re-renders the list through showOptions, while text edits and moves change the
 * list without re-rendering, since the view already shows them. createPoll validates the draft,
 * sends it through the interactor on the io scheduler, and then either exits the flow or hands the
 * error to ErrorHandler.
 */
package io.ralravio.ui.chat.poll.creation

import android.content.Context
import io.ralravio.R
import io.ralravio.core.model.post.items.PollItem
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.system.message.SystemMessageNotifier
import io.ralravio.ui.global.ErrorHandler
import timber.log.Timber
import javax.inject.Inject

class PollCreationPresenter @Inject constructor(
    private val errorHandler: ErrorHandler,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val flowRouter: FlowRouter,
    private val schedulers: SchedulersProvider,
    private val bundle: PollCreationBundle,
    private val interactor: PollCreationInteractor,
    private val context: Context
) : BasePresenter<PollCreationView>() {

    companion object {
        /**
         * With the two starting options, up to 13 more can be added.
         */
        const val MAX_OPTIONS_AMOUNT = 15
    }

    private var question = ""
    private var isMultipleChecked = false
    private var isAnonymousChecked = false
    /**
     * A position in this list is the PollItem index used by every callback.
     */
    private val optionsCollection = mutableListOf("", "")

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        showOptions()
    }

    /**
     * Rebuilds all items from the list; for example, with 3 options each item gets showRemoveIcon
     * true, the add button is shown and 12 is reported as available.
     */
    private fun showOptions() {
        viewState.showOptions(
            list = optionsCollection.mapIndexed { index, item ->
                PollItem(
                    index,
                    item,
                    optionsCollection.size > 2
                )
            }
        )
        // At 15 options the add button is hidden, so no further add clicks can arrive.
        if (optionsCollection.size < MAX_OPTIONS_AMOUNT) {
            viewState.showAddButton()
        } else {
            viewState.hideAddButton()
        }

        viewState.showAvailableOptionsAmount(MAX_OPTIONS_AMOUNT - optionsCollection.size)
    }

    fun onEditOptionText(index: Int, text: String) {
        // Replaces the text in place; index must be within the list.
        optionsCollection.removeAt(index)
        optionsCollection.add(index, text)
    }

    fun onMoveItem(from: Int, to: Int) {
        // Example: for [a, b, c] a move from 0 to 2 removes a to give [b, c], then inserts it at 2
        // to give [b, c, a].
        optionsCollection[from].also {
            optionsCollection.removeAt(from)
            optionsCollection.add(to, it)
        }
    }

    fun onRemoveOptionClick(index: Int) {
        // Removal shifts later options down by one, and the re-render gives them new indices.
        optionsCollection.removeAt(index)
        showOptions()
    }

    fun onAddOptionClick() {
        // Repeats the limit in case a click arrives while the button is still visible.
        if (optionsCollection.size < MAX_OPTIONS_AMOUNT) {
            optionsCollection.add("")
        }
        showOptions()
    }

    fun onAnonymousSwitchChange(checked: Boolean) {
        isAnonymousChecked = checked
    }

    fun onMultipleSwitchChange(checked: Boolean) {
        isMultipleChecked = checked
    }

    fun onQuestionChanged(text: String) {
        question = text
    }

    fun createPoll() {
        // Stops at the first failed check, which has already shown its own error.
        if (isInputError()) return

        connect(
            interactor.createPoll(
                chatId = bundle.chatId,
                question = question,
                isMultichoice = isMultipleChecked,
                isAnonymous = isAnonymousChecked,
                options = optionsCollection
            )
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({
                    // The poll was created, so the screen closes.
                    flowRouter.exit()
                }, {
                    errorHandler.proceed(it)
                    Timber.e(it)
                })
        )
    }

    private fun isInputError(): Boolean {
        // The checks run in order: a blank question, then any blank option, then duplicate
        // options.
        if (question.isBlank()) {
            viewState.showEmptyQuestionError()
            return true
        }

        if (optionsCollection.any { it.isBlank() }) {
            systemMessageNotifier.send(context.getString(R.string.poll_creation_error_empty_option))
            return true
        }

        // Options are compared after trimming and case-sensitively: "Yes" and " Yes " count as
        // duplicates, but "yes" and "Yes" do not.
        if (optionsCollection
                .map { option -> option.trim() }
                .groupBy { it }
                .values
                .any { group -> group.size > 1 }
        ) {
            systemMessageNotifier.send(context.getString(R.string.poll_creation_error_same_option))
            return true
        }

        return false
    }

    fun onBackPressed() {
        // Leaves the screen and drops the draft without sending anything.
        flowRouter.exit()
    }
}
