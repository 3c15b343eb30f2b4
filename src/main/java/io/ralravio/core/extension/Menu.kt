/*
 * Builds lists of MenuData through a small builder DSL and shows them, or a resource id, in
 * MenuBottomSheetDialogFragment.
 */
package io.ralravio.core.extension

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import io.ralravio.ui.menu.MenuBottomSheetDialogFragment
import io.ralravio.ui.menu.MenuData

@MenuDsl
fun Fragment.showMenu(block: MutableList<MenuData>.() -> Unit = {}) {
    val actions = mutableListOf<MenuData>()
    // The block runs on an empty list, so items keep call order, and an empty block passes an
    // empty list on.
    actions.block()

    showMenu(actions)
}

fun Fragment.showMenu(actionsResId: Int) {
    MenuBottomSheetDialogFragment.showNow(this, actionsResId)
}

fun Fragment.showMenu(actions: List<MenuData>) {
    MenuBottomSheetDialogFragment.showNow(this, actions)
}

@MenuDsl
fun menu(block: MutableList<MenuData>.() -> Unit = {}): List<MenuData> {
    val actions = mutableListOf<MenuData>()
    actions.block()

    return actions
}

/**
 * Appends one Item with the given title, icon and id.
 */
fun MutableList<MenuData>.item(
    @StringRes title: Int,
    @DrawableRes icon: Int,
    id: Int
) {
    add(
        MenuData.Item(
            title,
            icon,
            id
        )
    )
}

fun MutableList<MenuData>.divider() {
    add(
        MenuData.Divider
    )
}
