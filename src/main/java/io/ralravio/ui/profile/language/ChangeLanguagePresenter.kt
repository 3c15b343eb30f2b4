/*
 * Loads the saved language code, builds the option list with the saved one marked, and handles
 * taps by applying, saving and reloading the language. Repository work runs on the io scheduler
 * and results arrive on the ui scheduler. Each subscription is passed to connect. Errors are
 * logged and then handed to errorHandler.
 */
package io.ralravio.ui.profile.language

import io.ralravio.core.data.profile.LanguageRepository
import io.ralravio.core.model.language.LanguageItem
import io.ralravio.core.model.language.LanguageItemViewModel
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.navigation.Screens
import io.ralravio.ui.global.ErrorHandler
import timber.log.Timber
import java.util.Locale
import javax.inject.Inject

class ChangeLanguagePresenter @Inject constructor(
    private val flowRouter: FlowRouter,
    private val errorHandler: ErrorHandler,
    private val languageRepository: LanguageRepository,
    private val schedulers: SchedulersProvider
) : BasePresenter<ChangeLanguageView>() {

    /**
     * Runs once per presenter, so the list loads once; views that attach later receive it replayed
     * from the view state.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        setDisplayedLanguages()
    }

    private fun setDisplayedLanguages() {
        val disposable = languageRepository.getLanguageFromSharedPreferences()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({ languageCode ->
                val options = LanguageItem.values().map {
                    LanguageItemViewModel(
                        it,
                        it.code.lowercase() == languageCode?.lowercase()
                    )
                }
                viewState.showLanguageOptions(options)
            }, {
                Timber.e(it)
                errorHandler.proceed(it)
            })

        connect(disposable)
    }

    fun onOptionClick(languageItem: LanguageItem) {
        // The locale is applied before saving so resources change at once; recreate waits until
        // the write succeeds.
        viewState.setCurrentLanguage(languageItem)
        val language = languageItem.code.lowercase()

        val disposable =
            languageRepository.putCurrentLanguageInSharedPreferences(language)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({
                    // After recreate, the list is loaded again so the selected mark follows the
                    // newly saved code.
                    viewState.recreate()
                    setDisplayedLanguages()
                }, {
                    Timber.e(it)
                    errorHandler.proceed(it)
                })
        connect(disposable)
    }

    fun restartPage() {
        // Replaces the current screen rather than stacking a second language screen on top.
        flowRouter.replaceScreen(Screens.changeLanguageScreen)
    }

    fun onBackPressed() {
        flowRouter.exit()
    }
}
