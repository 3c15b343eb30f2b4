/*
 * Menu entry whose zero title and icon ProfileAdapter shows as blank text.
 */
package io.ralravio.ui.profile.profile

class Divider(title: Int = 0, icon: Int = 0) : ProfileItem(title, icon)
