/*
 * A profile menu entry that passes a default disable-Do-Not-Disturb title and the notifications
 * icon to ProfileItem.
 */
package io.ralravio.ui.profile.profile

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import io.ralravio.R

class DisableDND(
    @StringRes title: Int = R.string.profile_fragment_do_not_disturb_disable,
    @DrawableRes icon: Int = io.ralravio.R.drawable.ic_menu_noitifications
) : ProfileItem(title, icon)
