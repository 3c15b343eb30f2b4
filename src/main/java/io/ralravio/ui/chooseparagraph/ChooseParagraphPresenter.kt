/*
 * Splits the unescaped post text on newlines once the view first attaches: "a\nb" gives ["a",
 * "b"], and null or empty text gives one empty paragraph. A click stores the text in
 * ParagraphHolder before exiting the flow.
 */
package io.ralravio.ui.chooseparagraph

import io.ralravio.core.designsystem.text.TextUtils
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import javax.inject.Inject

class ChooseParagraphPresenter @Inject constructor(
    private val bundle: ChooseParagraphBundle,
    private val flowRouter: FlowRouter
) : BasePresenter<ChooseParagraphView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        showList()
    }

    private fun showList() = viewState.showList(
        TextUtils.unescapeText(bundle.postText).orEmpty().split("\n")
    )

    fun onParagraphClick(text: String) {
        ParagraphHolder.paragraphText = text
        flowRouter.exit()
    }

    fun onBackPressed() {
        flowRouter.exit()
    }
}
