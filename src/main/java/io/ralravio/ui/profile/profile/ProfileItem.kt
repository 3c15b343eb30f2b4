package io.ralravio.ui.profile.profile

/**
 * Subclasses carry a title and an icon as Int values, which the delegates here show on each row.
 */
sealed class ProfileItem(val title: Int, val icon: Int)
