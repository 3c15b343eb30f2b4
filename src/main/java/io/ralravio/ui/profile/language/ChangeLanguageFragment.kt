/*
 * Lists language options in a RecyclerView and applies a chosen language to the app's resources.
 * Clicks travel from the adapter to the presenter as a LanguageItem, and the presenter answers
 * through showLanguageOptions, setCurrentLanguage and recreate. setCurrentLanguage only changes
 * the Resources configuration, so views already on screen keep their old text until recreate
 * restarts the activity.
 */
package io.ralravio.ui.profile.language

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import io.ralravio.core.model.language.LanguageItem
import io.ralravio.core.model.language.LanguageItemViewModel
import io.ralravio.core.structure.BindingFragment
import io.ralravio.databinding.FragmentChangeLanguageBinding
import moxy.ktx.moxyPresenter
import java.util.Locale

class ChangeLanguageFragment : BindingFragment<FragmentChangeLanguageBinding>(),
    ChangeLanguageView {

    private val presenter: ChangeLanguagePresenter by moxyPresenter {
        scope.getInstance(ChangeLanguagePresenter::class.java)
    }

    /**
     * The adapter is built on first use in onViewCreated. Each click passes the wrapped
     * LanguageItem, not the view model, to the presenter.
     */
    private val adapter by lazy { LanguageOptionsAdapter { presenter.onOptionClick(it.item) } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            appBar.setNavigationIconListener { onBackPressed() }
            optionsList.layoutManager = LinearLayoutManager(context)
            optionsList.adapter = adapter
        }
    }

    override fun setCurrentLanguage(language: LanguageItem) {
        val resources: Resources = requireContext().resources
        val dm: DisplayMetrics = resources.displayMetrics
        val conf: Configuration = resources.configuration
        // Default maps to the device locale, so its code is never read here. Any other item's code
        // is lowercased, so English's "EN" becomes Locale("en").
        val locale = when (language) {
            LanguageItem.Default -> Locale.getDefault()
            else -> Locale(language.code.lowercase())
        }
        conf.setLocale(locale)
        resources.updateConfiguration(conf, dm)
    }

    override fun recreate() {
        // This does nothing when the fragment is not attached to an activity.
        activity?.recreate()
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun showLanguageOptions(options: List<LanguageItemViewModel>) {
        adapter.submitList(options)
    }
}
