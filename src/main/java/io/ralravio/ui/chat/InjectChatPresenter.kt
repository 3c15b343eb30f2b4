/*
 * Resolves a ChatPresenter from the given fragment's scope each time it is invoked.
 */
package io.ralravio.ui.chat

import io.ralravio.core.BaseFragment
import io.ralravio.core.mvp.BasePresenter

class InjectChatPresenter(private val fragment: BaseFragment) :
    () -> BasePresenter {
    override fun invoke(): BasePresenter {
        return fragment.scope.getInstance(ChatPresenter::class.java)
    }
}
