/*
 * Base MVP view whose loading commands share one tag. Moxy's view state then keeps only the latest
 * show or hide call and replays it to reattached views.
 */
package io.ralravio.core.presentation.mvp

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.StateStrategyType

interface BaseView : MvpView {

    companion object TAG {
        const val LOADING = "loading"
    }

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = TAG.LOADING)
    fun showLoading()

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = TAG.LOADING)
    fun hideLoading()
}
