/*
 * Forwards checks in the favorites sorting radio group to the fragment's presenter:
 * favoriteAlphabet and favoriteLastPost map to their own sort callbacks, and any other checked id
 * is ignored.
 */
package io.ralravio.ui.profile.display

import android.widget.RadioGroup
import io.ralravio.R

class FavoritesOnCheckedChangeListener(private val fragment: DisplaySettingsFragment) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.favoriteAlphabet -> fragment.presenter.onFavoritesAlphabetSortChecked()
            R.id.favoriteLastPost -> fragment.presenter.onFavoritesLastPostSortChecked()
        }
    }
}
