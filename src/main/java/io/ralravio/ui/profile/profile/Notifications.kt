/*
 * A profile menu entry that passes a default disturb title and the notifications icon to
 * ProfileItem.
 */
package io.ralravio.ui.profile.profile

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import io.ralravio.R

class Notifications(
    @StringRes title: Int = R.string.profile_disturb,
    @DrawableRes icon: Int = io.ralravio.R.drawable.ic_menu_noitifications
) : ProfileItem(title, icon)
