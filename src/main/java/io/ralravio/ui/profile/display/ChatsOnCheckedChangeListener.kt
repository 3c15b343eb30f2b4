/*
 * Forwards checks in the chat sorting radio group to the fragment's presenter: the alphabet button
 * selects alphabetical sorting, lastPost selects last-post sorting, and other ids do nothing.
 */
package io.ralravio.ui.profile.display

import android.widget.RadioGroup
import io.ralravio.R

class ChatsOnCheckedChangeListener(private val fragment: DisplaySettingsFragment) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.alphabet -> fragment.presenter.onChatsAlphabetSortChecked()
            R.id.lastPost -> fragment.presenter.onChatsLastPostSortChecked()
        }
    }
}
