/*
 * Menu entry listed second in the profile menu; tapping it opens the statuses screen.
 */
package io.ralravio.ui.profile.profile

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import io.ralravio.R

class Statuses(@StringRes title: Int = R.string.profile_statuses, @DrawableRes icon: Int = R.drawable.ic_menu_status) : ProfileItem(title, icon)
