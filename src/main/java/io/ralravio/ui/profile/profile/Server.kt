/*
 * Menu entry that opens the server address screen; its title and icon default to fixed resources.
 */
package io.ralravio.ui.profile.profile

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import io.ralravio.R

class Server(@StringRes title: Int = R.string.profile_envirenment, @DrawableRes icon: Int = R.drawable.ic_menu_server) :
        ProfileItem(title, icon)
