/*
 * Profile menu entry using the faq title and icon as defaults.
 */
package io.ralravio.ui.profile.profile

import io.ralravio.R

class Faq(
    title: Int = R.string.profile_faq,
    icon: Int = R.drawable.ic_menu_spravka
) : ProfileItem(title, icon)
