/*
 * Profile menu entry using the bookmarks title and icon as defaults.
 */
package io.ralravio.ui.profile.profile

import io.ralravio.R

class Bookmarks(
    title: Int = R.string.profile_bookmarks,
    icon: Int = R.drawable.ic_menu_bookmark
) : ProfileItem(title, icon)
