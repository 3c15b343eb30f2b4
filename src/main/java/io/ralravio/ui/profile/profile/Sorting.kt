/*
 * Menu entry with default title and icon resources; the presenter gives it no tap action.
 */
package io.ralravio.ui.profile.profile

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import io.ralravio.R

class Sorting(@StringRes title: Int = R.string.profile_sort, @DrawableRes icon: Int = R.drawable.ic_menu_sort) :
        ProfileItem(title, icon)
