/*
 * Acts as a factory that, when invoked, fetches the search presenter from the given fragment's
 * scope and returns it as a BasePresenter.
 */
package io.ralravio.ui.chatssearch

import io.ralravio.core.BaseFragment
import io.ralravio.core.mvp.BasePresenter

// inject presenter from the fragment scope
class InjectChatsSearchPresenter(
    private val fragment: BaseFragment
) : () -> BasePresenter {
    override fun invoke(): BasePresenter =
        fragment.scope.getInstance(ChatsSearchPresenter::class.java) as BasePresenter
}
