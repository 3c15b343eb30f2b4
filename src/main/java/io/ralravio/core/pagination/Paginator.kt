/*
 * Implements paginated list loading as a state machine. Callers send Actions to Store.proceed,
 * which runs the reducer (BaseReducer or any function of the same shape) on the current State and
 * keeps the result. The reducer asks for work through its side-effect callback: LoadPage tells the
 * caller which page to fetch, and the caller answers later with NewPage or PageError. ErrorEvent
 * reports a failed load that kept the existing items. Side effects reach subscribers through a
 * single-thread executor and a relay observed on the UI scheduler, and render receives each state
 * that changes.
 */
package io.ralravio.core.pagination

import com.jakewharton.rxrelay2.PublishRelay
import io.ralravio.core.schedulers.SchedulersProvider
import io.reactivex.Observable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.inject.Inject
import timber.log.Timber

object Paginator {


    /**
     * Inputs to the reducer. The object actions carry no data; the others carry a page result, an
     * error or an item edit to apply.
     */
    sealed interface Action {

        /**
         * rebind items
         * */
        object Rebind : Action

        /**
         * Refresh with keeping current items
         * */
        object Refresh : Action

        /**
         * Load next page
         * */
        object LoadMore : Action

        /**
         * Clear items and load first page, shows EmptyProgress indicator
         * */
        object Restart : Action

        /**
         * @param pageNumber - page value starting from 1
         * @param items - a list of items for current page
         * */
        data class NewPage<T>(val pageNumber: Int, val items: List<T>) : Action

        /**
         * Result of a failed page load. It moves a loading state back to its earlier items, or to
         * EmptyError when there are none.
         */
        data class PageError(val error: Throwable) : Action

        /**
         * Replaces every item equal to oldItem, compared with equals, by newItem.
         */
        data class UpdateItem<T>(val oldItem: T, val newItem: T) : Action

        /**
         * Updates exact item in the collection by index
         *
         * @param index index of item to be updated
         * @param item item to replace at index
         * */
        data class UpdateItemAtIndex<T>(val item: T, val index: Int) : Action

        /**
         * Removes every item equal to item, not only the first match.
         */
        data class DeleteItem<T>(val item: T) : Action

        /**
         * Deletes exact item in the collection by index
         *
         * @param index index of item to be deleted
         * */
        data class DeleteItemAtIndex(val index: Int) : Action

        /**
         * Prepends one item. On Empty it starts a FullData list with pageCount 0.
         */
        data class AddItemToStart<T>(val item: T) : Action

        /**
         * Appends one item. On Empty it starts a FullData list with pageCount 0, so LoadMore then
         * does nothing, because only Data accepts it.
         */
        data class AddItemToEnd<T>(val item: T) : Action

    }

    /**
     * Requests emitted by the reducer through its callback and published by Store.sideEffects.
     */
    sealed interface SideEffect {

        /**
         * @param currentPage - defines which page should be loaded, value starting from 1
         * */
        data class LoadPage(val currentPage: Int) : SideEffect

        /**
         * Sent only when a load fails while items are already shown. A failure with no items
         * becomes State.EmptyError instead.
         */
        data class ErrorEvent(val error: Throwable) : SideEffect

    }

    /**
     * Screen states. pageCount is the number of pages already appended to data, and only Data can
     * start loading the next page.
     */
    sealed class State<T> {

        /**
         * Initial state
         * */
        class EmptyProgress<T> : State<T>()

        /**
         * Not a data class, so two Empty instances are never equal. This matters because Store
         * compares states with equals.
         */
        class Empty<T> : State<T>()

        /**
         * Entered when the first page fails. Refresh or Restart move back to EmptyProgress and
         * request page 1 again.
         */
        data class EmptyError<T>(val error: Throwable) : State<T>()

        /**
         * Have items, no error
         * */
        data class Data<T>(val pageCount: Int, val data: List<T>) : State<T>()

        /**
         * All data fetched
         * */
        data class FullData<T>(val pageCount: Int, val data: List<T>) : State<T>()

        /**
         * Change state for new page and keep items
         * */
        data class NewPageProgress<T>(val pageCount: Int, val data: List<T>) : State<T>()

        /**
         * Change state for refresh and keep items
         * */
        data class Refresh<T>(val pageCount: Int, val data: List<T>) : State<T>()
    }

    /**
     * Default reducer, written as a plain function object so that a Store can take it or any other
     * lambda with the same signature. It never changes a state in place: every change builds a new
     * State, and actions that do not fit the current state return it unchanged.
     */
    open class BaseReducer<T> : ((Action, State<T>, (SideEffect) -> Unit) -> State<T>) {

        /**
         * Starts from the given state and overwrites newState only in the branches that handle the
         * action. Every unmatched state and action pair therefore falls through and returns the
         * input object itself.
         */
        override fun invoke(action: Action, state: State<T>, sideEffectListener: (SideEffect) -> Unit): State<T> {
            var newState = state
            when (action) {
                is Action.Refresh -> {
                    // LoadPage(1) is requested before the state is checked, so it is sent even
                    // from EmptyProgress and Refresh, where the state stays as it is.
                    sideEffectListener.invoke(SideEffect.LoadPage(1))
                    when (state) {
                        is State.Empty -> {
                            newState = State.EmptyProgress()
                        }
                        is State.EmptyError -> {
                            newState = State.EmptyProgress()
                        }
                        is State.Data -> {
                            // Keeps the shown items and page count while the first page reloads. A
                            // later NewPage replaces them instead of appending.
                            newState = State.Refresh(
                                pageCount = state.pageCount,
                                data = state.data,
                            )
                        }
                        is State.NewPageProgress -> {
                            newState = State.Refresh(
                                pageCount = state.pageCount,
                                data = state.data,
                            )
                        }
                        is State.FullData -> {
                            newState = State.Refresh(
                                pageCount = state.pageCount,
                                data = state.data,
                            )
                        }
                        else -> {
                            /**
                             * actions that invalid on EmptyProgress and Refresh states
                             * */
                        }
                    }
                }
                is Action.Restart -> {
                    // As with Refresh, the first page is requested in every state.
                    sideEffectListener.invoke(SideEffect.LoadPage(1))
                    when (state) {
                        is State.Empty -> {
                            newState = State.EmptyProgress()
                        }
                        is State.EmptyError -> {
                            newState = State.EmptyProgress()
                        }
                        is State.Data -> {
                            // Unlike Refresh, this drops the existing items, so the list shows the
                            // empty progress state until page 1 arrives.
                            newState = State.EmptyProgress()
                        }
                        is State.Refresh -> {
                            newState = State.EmptyProgress()
                        }
                        is State.NewPageProgress -> {
                            newState = State.EmptyProgress()
                        }
                        is State.FullData -> {
                            newState = State.EmptyProgress()
                        }
                        else -> {
                            /**
                             * actions that invalid on EmptyProgress state
                             * */
                        }
                    }

                }
                is Action.LoadMore -> when (state) {
                    is State.Data -> {
                        // Example: Data with pageCount 2 requests LoadPage(3) and moves to
                        // NewPageProgress, still with pageCount 2 until the page arrives.
                        val newPageNumber = state.pageCount + 1
                        sideEffectListener.invoke(
                            SideEffect.LoadPage(
                                currentPage = newPageNumber
                            )
                        )
                        // Because only Data accepts LoadMore, a second LoadMore while
                        // NewPageProgress is active sends no second request.
                        newState = State.NewPageProgress(
                            pageCount = state.pageCount,
                            data = state.data
                        )
                    }
                    else -> {
                        /**
                         * actions that are invalid if Data not presented
                         * */
                    }
                }
                is Action.Rebind -> {

                }
                is Action.NewPage<*> -> {

                    // The cast is unchecked; the items are taken to be of the reducer's item type.
                    val newItems = (action as Action.NewPage<T>).items
                    when (state) {
                        is State.EmptyProgress -> {
                            // An empty first page means there is no data at all, while an empty
                            // later page marks the end of the list.
                            newState = if (newItems.isEmpty()) {
                                State.Empty()
                            } else {
                                State.Data(
                                    pageCount = 1,
                                    data = newItems
                                )
                            }
                        }
                        is State.Refresh -> {
                            newState = if (newItems.isEmpty()) {
                                State.Empty()
                            } else {
                                State.Data(
                                    pageCount = 1,
                                    data = newItems
                                )
                            }
                        }
                        is State.NewPageProgress -> {
                            // Example: NewPageProgress(2, 40 items) plus an empty page gives
                            // FullData(2, 40 items), after which LoadMore is ignored.
                            newState = if (newItems.isEmpty()) {
                                State.FullData(
                                    pageCount = state.pageCount,
                                    data = state.data
                                )
                            } else {
                                // Example: NewPageProgress(2, 40 items) plus 20 new items gives
                                // Data(3, 60 items).
                                State.Data(
                                    pageCount = state.pageCount + 1,
                                    data = state.data + newItems
                                )
                            }
                        }
                        else -> {
                            /**
                             * actions that are invalid if no page is loading
                             * */
                        }
                    }
                }
                is Action.PageError -> {
                    // A failure in EmptyProgress becomes a visible EmptyError state. A failure
                    // while items exist keeps them in Data and reports the error through
                    // ErrorEvent instead.
                    when (state) {
                        is State.EmptyProgress -> {
                            newState = State.EmptyError(
                                error = action.error
                            )
                        }
                        is State.Refresh -> {
                            sideEffectListener.invoke(
                                SideEffect.ErrorEvent(
                                    error = action.error
                                )
                            )
                            // A failed refresh returns to Data even if the list had reached
                            // FullData before the refresh, so LoadMore can be sent again.
                            newState = State.Data(
                                pageCount = state.pageCount,
                                data = state.data
                            )
                        }
                        is State.NewPageProgress -> {
                            sideEffectListener.invoke(
                                SideEffect.ErrorEvent(
                                    error = action.error
                                )
                            )
                            newState = State.Data(
                                pageCount = state.pageCount,
                                data = state.data
                            )
                        }
                        else -> {
                            /**
                             * actions that are invalid if no page is loading
                             * */
                        }
                    }
                }
                is Action.UpdateItemAtIndex<*> -> {
                    // Smart-casts action for the branches below. Only the three states that hold
                    // loaded items and are not refreshing are edited.
                    action as Action.UpdateItemAtIndex<T>
                    when (state) {
                        is State.Data -> {
                            // An index outside the list matches no item, so the copy equals the
                            // old state. Store still renders for this action.
                            newState = State.Data(
                                pageCount = state.pageCount,
                                data = state.data.mapIndexed { index, item ->
                                    if (index == action.index) {
                                        action.item
                                    } else {
                                        item
                                    }
                                }
                            )
                        }
                        is State.NewPageProgress -> {
                            newState = State.NewPageProgress(
                                pageCount = state.pageCount,
                                data = state.data.mapIndexed { index, item ->
                                    if (index == action.index) {
                                        action.item
                                    } else {
                                        item
                                    }
                                }
                            )
                        }
                        is State.FullData -> {
                            newState = State.FullData(
                                pageCount = state.pageCount,
                                data = state.data.mapIndexed { index, item ->
                                    if (index == action.index) {
                                        action.item
                                    } else {
                                        item
                                    }
                                }
                            )
                        }
                        else -> {
                            /**
                             * actions that are invalid if Data not presented
                             * */
                        }
                    }
                }
                is Action.UpdateItem<*> -> {
                    action as Action.UpdateItem<T>
                    when (state) {
                        is State.Data -> {
                            // Every item equal to oldItem is replaced, not just the first. If none
                            // match, the new state equals the old one and Store skips rendering.
                            newState = State.Data(
                                pageCount = state.pageCount,
                                data = state.data.map { item ->
                                    if (item == action.oldItem) {
                                        action.newItem
                                    } else {
                                        item
                                    }
                                }
                            )
                        }
                        is State.NewPageProgress -> {
                            newState = State.NewPageProgress(
                                pageCount = state.pageCount,
                                data = state.data.map { item ->
                                    if (item == action.oldItem) {
                                        action.newItem
                                    } else {
                                        item
                                    }
                                }
                            )
                        }
                        is State.FullData -> {
                            newState = State.FullData(
                                pageCount = state.pageCount,
                                data = state.data.map { item ->
                                    if (item == action.oldItem) {
                                        action.newItem
                                    } else {
                                        item
                                    }
                                }
                            )
                        }
                        else -> {
                            /**
                             * actions that are invalid if Data not presented
                             * */
                        }
                    }
                }
                is Action.DeleteItemAtIndex -> {
                    // Filtering by index keeps every other item in order. An index out of range
                    // returns an equal copy.
                    when (state) {
                        is State.Data -> {
                            newState = State.Data(
                                pageCount = state.pageCount,
                                data = state.data.filterIndexed { idx, _ -> idx != action.index }
                            )
                        }
                        is State.NewPageProgress -> {
                            newState = State.NewPageProgress(
                                pageCount = state.pageCount,
                                data = state.data.filterIndexed { idx, _ -> idx != action.index }
                            )
                        }
                        is State.FullData -> {
                            newState = State.FullData(
                                pageCount = state.pageCount,
                                data = state.data.filterIndexed { idx, _ -> idx != action.index }
                            )
                        }
                        else -> {
                            /**
                             * actions that are invalid if Data not presented
                             * */
                        }
                    }
                }
                is Action.DeleteItem<*> -> {
                    action as Action.DeleteItem<T>
                    when (state) {
                        is State.Data -> {
                            // Unlike the index variant, an unchanged result here is not forced to
                            // render by Store.
                            newState = State.Data(
                                pageCount = state.pageCount,
                                data = state.data.filter { it != action.item }
                            )
                        }
                        is State.NewPageProgress -> {
                            newState = State.NewPageProgress(
                                pageCount = state.pageCount,
                                data = state.data.filter { it != action.item }
                            )
                        }
                        is State.FullData -> {
                            newState = State.FullData(
                                pageCount = state.pageCount,
                                data = state.data.filter { it != action.item }
                            )
                        }
                        else -> {
                            /**
                             * actions that are invalid if Data not presented
                             * */
                        }
                    }
                }
                is Action.AddItemToStart<*> -> {
                    action as Action.AddItemToStart<T>
                    when (state) {
                        is State.Empty -> {
                            // pageCount 0 together with FullData means no page was loaded and
                            // LoadMore is ignored. Refresh or Restart still load page 1.
                            newState = State.FullData(
                                pageCount = 0,
                                data = listOf(action.item)
                            )
                        }
                        is State.Data -> {
                            newState = State.Data(
                                pageCount = state.pageCount,
                                data = listOf(action.item) + state.data
                            )
                        }
                        is State.NewPageProgress -> {
                            newState = State.NewPageProgress(
                                pageCount = state.pageCount,
                                data = listOf(action.item) + state.data
                            )
                        }
                        is State.FullData -> {
                            newState = State.FullData(
                                pageCount = state.pageCount,
                                data = listOf(action.item) + state.data
                            )
                        }
                        is State.Refresh -> {
                            // Items added during Refresh last only until NewPage arrives, which
                            // replaces the list with the fetched page.
                            newState = State.Refresh(
                                pageCount = state.pageCount,
                                data = listOf(action.item) + state.data
                            )
                        }
                        else -> {
                            /**
                             * actions that are invalid if Data not presented
                             * */
                        }
                    }
                }
                is Action.AddItemToEnd<*> -> {
                    action as Action.AddItemToEnd<T>
                    when (state) {
                        is State.Empty -> {
                            newState = State.FullData(
                                pageCount = 0,
                                data = listOf(action.item)
                            )
                        }
                        is State.Data -> {
                            newState = State.Data(
                                pageCount = state.pageCount,
                                data = state.data + action.item
                            )
                        }
                        is State.NewPageProgress -> {
                            newState = State.NewPageProgress(
                                pageCount = state.pageCount,
                                data = state.data + action.item
                            )
                        }
                        is State.FullData -> {
                            newState = State.FullData(
                                pageCount = state.pageCount,
                                data = state.data + action.item
                            )
                        }
                        is State.Refresh -> {
                            newState = State.Refresh(
                                pageCount = state.pageCount,
                                data = state.data + action.item
                            )
                        }
                        else -> {
                            /**
                             * actions that are invalid if Data not presented
                             * */
                        }
                    }
                }
                else -> {
                    throw PaginatorUnhandledActionException(action, state)
                }
            }

            return newState
        }
    }

    /**
     * Holds the current state and runs every action through the reducer. Each time the reducer
     * invokes the side-effect callback, the effect is queued on the executor and then published on
     * sideEffects.
     */
    class Store<T> @Inject constructor(
        private val reducer: ((Action, State<T>, (SideEffect) -> Unit) -> State<T>),
        schedulers: SchedulersProvider
    ) {

        /**
         * Setting render replays the current state right away, so a view attached after loading
         * still receives it.
         */
        var render: ((State<T>) -> Unit) = {}
            set(value) {
                field = value
                value.invoke(state)
            }

        /**
         * Side effects reach the relay on this one thread, in submission order, away from the
         * thread that called proceed.
         */
        private val sideEffectsExecutor: ExecutorService = Executors.newSingleThreadExecutor()

        /**
         * Looks like loading but sends no request by itself. A Refresh or Restart sends
         * LoadPage(1) and keeps this state.
         */
        private var state: State<T> = State.EmptyProgress()

        /**
         * A PublishRelay keeps no history, so a subscriber gets only the side effects accepted
         * after it subscribes.
         */
        private val sideEffectRelay = PublishRelay.create<SideEffect>()

        /**
         * Side effects emitting on UI scheduler
         * */
        val sideEffects: Observable<SideEffect> = sideEffectRelay.hide().observeOn(schedulers.ui())

        fun proceed(action: Action) {
            // This lambda is the side-effect listener the reducer calls. It only submits work to
            // the executor and does not emit directly.
            val newState = reducer.invoke(action, state) { sideEffect ->
                sideEffectsExecutor.submit {
                    sideEffectRelay.accept(sideEffect)
                }
            }
            // State equality decides rendering. Data-class states compare by content, while
            // EmptyProgress and Empty compare by identity, so Restart on Empty renders a fresh
            // EmptyProgress but Restart on EmptyProgress does not. The three listed actions always
            // render even when the state is unchanged; Rebind, for example, never changes it.
            if (newState != state || action is Action.UpdateItemAtIndex<*> || action is Action.DeleteItemAtIndex || action is Action.Rebind) {
                state = newState
                Timber.d("New state: $state")
                render(state)
            }
        }

    }

}
