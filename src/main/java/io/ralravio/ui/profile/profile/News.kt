/*
 * Profile menu entry using the news title and icon as defaults.
 */
package io.ralravio.ui.profile.profile

import io.ralravio.R

class News(
    title: Int = R.string.profile_news,
    icon: Int = R.drawable.ic_menu_news
) : ProfileItem(title, icon)
