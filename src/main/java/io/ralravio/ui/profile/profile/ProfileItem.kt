package io.ralravio.ui.profile.profile

/**
 * Subclasses carry a title and an icon as Int values. The delegate here only routes their clicks.
 */
sealed class ProfileItem(val title: Int, val icon: Int)
