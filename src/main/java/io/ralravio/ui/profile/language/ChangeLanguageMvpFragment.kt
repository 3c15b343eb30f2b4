/*
 * Shows the language options in a list and applies the chosen locale to the app's resources, while
 * the presenter decides what to show and when. The presenter pushes options through
 * showLanguageOptions into the adapter. A tap goes to presenter.onOptionClick, which calls back
 * setCurrentLanguage and then recreate. Back presses from the toolbar or the system both go to the
 * presenter.
 */
package io.ralravio.ui.profile.language

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import io.ralravio.core.model.language.LanguageItem
import io.ralravio.core.model.language.LanguageItemViewModel
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentChangeLanguageBinding
import moxy.ktx.moxyPresenter
import java.util.Locale

class ChangeLanguageMvpFragment :
    BindingMvpFragment<FragmentChangeLanguageBinding>(),
    ChangeLanguageView {

    /**
     * moxyPresenter keeps this presenter across configuration changes, and scope.getInstance
     * builds it with its injected dependencies.
     */
    private val presenter by moxyPresenter { scope.getInstance(ChangeLanguagePresenter::class.java) }

    /**
     * Lazy, so one adapter lives for the fragment; each tap hands only the option's LanguageItem
     * to the presenter.
     */
    private val adapter by lazy {
        LanguageOptionsAdapter { presenter.onOptionClick(it.item) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            appBar.setNavigationIconListener {
                presenter.onBackPressed()
            }
            optionsList.layoutManager = LinearLayoutManager(context)
            optionsList.adapter = adapter
        }
    }

    /**
     * Writes the locale into the context's resource configuration in place; a code such as "EN"
     * becomes Locale("en").
     */
    override fun setCurrentLanguage(language: LanguageItem) {
        val resources = requireContext().resources
        val dm = resources.displayMetrics
        val conf = resources.configuration
        // The default item follows the system locale
        val locale = if (language == LanguageItem.Default) {
            Locale.getDefault()
        } else {
            Locale(language.code.lowercase())
        }

        conf.setLocale(locale)
        // Only resources loaded after this call use the new locale, which is why the presenter
        // follows up with recreate.
        resources.updateConfiguration(conf, dm)
    }

    override fun recreate() {
        // Rebuilds the whole host activity; if the fragment is detached, activity is null and
        // nothing happens.
        activity?.recreate()
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun showLanguageOptions(options: List<LanguageItemViewModel>) {
        adapter.submitList(options)
    }
}
