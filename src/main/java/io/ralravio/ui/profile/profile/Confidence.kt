/*
 * Profile menu entry using the confidence title and icon as defaults.
 */
package io.ralravio.ui.profile.profile

import io.ralravio.R

class Confidence(
    title: Int = R.string.profile_confidence,
    icon: Int = R.drawable.ic_menu_confidence
) : ProfileItem(title, icon)
