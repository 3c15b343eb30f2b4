/*
 * Opens a menu bottom sheet from a Fragment, using a menu resource, a list of entries, or a
 * builder block that fills a mutable list. The item and divider extensions append entries to that
 * list in call order.
 */
package io.ralravio.core.presentation.extensions

import androidx.annotation.DrawableRes
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

import io.ralravio.core.presentation.menu.MenuBottomSheetDialogFragment
import io.ralravio.core.presentation.menu.MenuData

@MenuDsl
fun Fragment.showMenu(block: (actions: MutableList<MenuData>) -> Unit = {}) {
    // The block fills an empty list, which is then shown as it stands; the default block shows an
    // empty menu.
    mutableListOf<MenuData>().also(block)
        .let { showMenu(it) }
}

fun Fragment.showMenu(@MenuRes menuRes: Int) {
    MenuBottomSheetDialogFragment.showNow(this, menuRes)
}

fun Fragment.showMenu(actions: List<MenuData>) {
    MenuBottomSheetDialogFragment.showNow(this, actions)
}

/**
 * Builds the list without showing it, so it can be passed to showMenu later.
 */
@MenuDsl
fun menu(block: (actions: MutableList<MenuData>) -> Unit = {}): MutableList<MenuData> {
    return mutableListOf<MenuData>().also(block)
}

fun MutableList<MenuData>.item(@StringRes title: Int, @DrawableRes icon: Int, id: Int) {
    add(MenuData.Item(title, icon, id))
}

fun MutableList<MenuData>.divider() {
    add(MenuData.Divider)
}
