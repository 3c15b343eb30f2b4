/*
 * Builds a bottom-sheet menu at runtime from either a list of MenuData entries or a menu resource,
 * and reports the pick back to the fragment that opened it. A caller uses a showNow overload,
 * which stores the data in arguments and sets the caller as target fragment. onViewCreated then
 * reads the arguments and appends item rows, reaction strips, quick-access icons and dividers to
 * the sheet's root in list order. Each click sends a result through the target's onActivityResult
 * under one shared request code and dismisses the sheet, while a cancel sends RESULT_CANCELED. The
 * host decodes results with the handleMenu, handleReaction and handleBrokenMessages Intent
 * extensions.
 */
package io.ralravio.core.presentation.menu

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.annotation.MenuRes
import androidx.core.os.bundleOf
import androidx.core.view.forEach
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import io.ralravio.core.designsystem.menu.QuickAccessItem
import io.ralravio.core.model.reactions.ReactionItem
import io.ralravio.core.presentation.R
import io.ralravio.core.presentation.inflate
import io.ralravio.core.presentation.bindings.BindingRoundedBottomSheetDialog
import io.ralravio.core.presentation.bindings.color
import io.ralravio.core.presentation.bindings.dimenPx
import io.ralravio.core.presentation.bindings.drawable
import io.ralravio.core.presentation.databinding.DialogBottomsheetMenuBinding

class MenuBottomSheetDialogFragment : BindingRoundedBottomSheetDialog<DialogBottomsheetMenuBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Shared by every plain item row. The clicked view's id is the item id set in addMenuItem,
        // so it becomes the result extra. The result goes out before dismiss, and a dismiss is not
        // a cancel, so the host does not also get onCancel's RESULT_CANCELED for this pick.
        val handler = View.OnClickListener {
            targetFragment?.onActivityResult(
                R.id.request_show_context_menu,
                Activity.RESULT_OK,
                Intent().putExtra(EXTRA_MENU_ITEM, it.id))

            dismiss()
        }

        // showDialog stores only one of these keys, so one of menu and menuRes is null and only
        // one of the blocks below adds views.
        val menu = arguments?.get(ARG_MENU) as? List<MenuData>
        val menuRes = arguments?.get(ARG_MENU_RES) as? Int

        menu?.forEach {
            when (it) {
                is MenuData.Divider -> addDivider()
                is MenuData.ReactionsList -> addReactionsList(it.list, this::reactionClick)
                is MenuData.QuickAccessList -> addQuickAccessMenu(it.list, this::quickAccessClick)

                is MenuData.BrokenItem -> addBrokenItem(
                    id = it.id,
                    title = getString(it.title),
                    icon = drawable(it.icon),
                    postUUID = it.postUUID,
                    itemClick = this::brokenMenuClick)
                is MenuData.Item -> addMenuItem(
                    id = it.id,
                    title = getString(it.title),
                    icon = drawable(it.icon),
                    itemClick = handler)
            }
        }

        menuRes?.let {
            // Zero means there is no previous group yet. With groups 0, 0, 5, 5, 7, a divider goes
            // only before the 7, because the first switch leaves group 0 and so adds none.
            var prevGroup = 0

            // The PopupMenu is never shown; it only inflates the resource into a Menu that can be
            // walked.
            PopupMenu(requireContext(), null as View?).apply {
                inflate(it)

                this.menu.forEach { item ->
                    if (prevGroup != 0 && item.groupId != prevGroup) {
                        addDivider()
                    }
                    prevGroup = item.groupId

                    addMenuItem(
                        id = item.itemId,
                        title = item.title.toString(),
                        icon = item.icon,
                        itemClick = handler)
                }
            }
        }
    }

    /**
     * A sheet closed without a pick (back, swipe or a tap outside) tells the host so with a cancelled
     * result and no intent.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        targetFragment?.onActivityResult(R.id.request_show_context_menu, Activity.RESULT_CANCELED, null)
    }

    private fun addMenuItem(
        id: Int,
        title: String,
        icon: Drawable?,
        itemClick: View.OnClickListener,
    ) {
        val tv = TextView(
            requireContext(),
            null,
            0,
            R.style.Widget_Ralravio_TextView_BottomSheet_Item)

        tv.id = id

        tv.text = title

        // The icon goes on the start side, tinted with the title color; a null icon leaves the row
        // without a drawable.
        tv.setCompoundDrawablesWithIntrinsicBounds(
            icon.setTint(R.color.base_font_title),
            null,
            null,
            null)

        tv.setOnClickListener(itemClick)

        binding.root.addView(tv)
    }

    private fun addBrokenItem(
        id: Int,
        title: String,
        icon: Drawable?,
        postUUID: String,
        itemClick: (String, Int) -> Unit,
    ) {
        val tv = TextView(
            requireContext(),
            null,
            0,
            R.style.Widget_Ralravio_TextView_BottomSheet_Item)

        tv.id = id

        tv.text = title

        tv.setCompoundDrawablesWithIntrinsicBounds(
            icon.setTint(R.color.base_font_title),
            null,
            null,
            null)

        // Unlike plain items, this captures the post UUID and passes it with the id to the click
        // callback.
        tv.setOnClickListener { itemClick(postUUID, it.id) }

        binding.root.addView(tv)
    }

    private fun addReactionsList(data: List<ReactionItem>, onClick: (ReactionItem) -> Unit) {
        val adapter = ReactionsAdapter { onClick(it) }

        // Inflated with the root as parent but not attached, so the root's layout params apply; it
        // is then added explicitly below.
        val recyclerView = LayoutInflater.from(requireContext())
            .inflate(R.layout.menu_bottom_sheet_reactions, binding.root, false) as RecyclerView

        recyclerView.adapter = adapter
        recyclerView.clipToOutline = true

        adapter.submitList(data)

        binding.root.addView(recyclerView)
    }

    private fun addQuickAccessMenu(data: List<QuickAccessItem>, onClick: (QuickAccessItem) -> Unit) {
        // One params object with weight 1 is shared by all spacers, so they split the free width
        // equally between the icons.
        val param = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1F)

        val linear = LayoutInflater.from(requireContext())
            .inflate(R.layout.menu_bottom_sheet_quick_access, binding.root, false) as LinearLayout


        data.forEach {
            val imageView = linear.inflate(R.layout.menu_bottom_sheet_item_quick_access) as ImageView

            imageView.setImageResource(it.icon)

            imageView.setOnClickListener { _ -> onClick(it) }

            linear.addView(imageView)

            // Weighted spacer between icons, none after the last one
            if (data.last() !== it) {
                val view = View(imageView.context)
                view.layoutParams = param
                linear.addView(view)
            }
        }

        binding.root.addView(linear)
    }

    private fun addDivider() {
        val view = View(requireContext())

        view.setBackgroundResource(R.color.colorPrimaryAlpha)

        view.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            view.dimenPx(R.dimen.dp_1))

        binding.root.addView(view)
    }

    // Tints a mutated copy of the drawable with the given color resource
    private fun Drawable?.setTint(color: Int = R.color.colorPrimaryAlpha): Drawable? {
        // mutate keeps the tint from spreading to other drawables that share the same constant
        // state. Inside this extension, setTint(Int) resolves to Drawable's own member rather than
        // back to this function, and color turns the resource into a color value.
        val mutated = this?.mutate()
        mutated?.setTint(color(color))
        return mutated
    }

    companion object {
        private const val ARG_MENU = "menu"
        private const val ARG_MENU_RES = "menu_res"

        const val EXTRA_MENU_ITEM = "menu item"
        const val EXTRA_REACTION_ITEM = "reaction item"
        const val EXTRA_POSTNO = "postNo"
        const val EXTRA_POST_UUID = "post uuid"

        fun showNow(fragment: Fragment, menu: List<MenuData>) {
            val f = MenuBottomSheetDialogFragment()
            showDialog(f, fragment, ARG_MENU, menu)
        }

        fun showNow(fragment: Fragment, @MenuRes menu: Int) {
            val f = MenuBottomSheetDialogFragment()
            showDialog(f, fragment, ARG_MENU_RES, menu)
        }

        /**
         * Only the item id is read. A broken-item result also carries EXTRA_MENU_ITEM, so it
         * passes here too. Reaction results have no such extra, fall back to -1 and are skipped.
         */
        fun Intent?.handleMenu(
            requestCode: Int,
            resultCode: Int,
            block: (menuItem: Int) -> Unit,
        ) {
            if (this != null && requestCode == R.id.request_show_context_menu && resultCode == Activity.RESULT_OK) {
                val menuItem = getIntExtra(EXTRA_MENU_ITEM, -1)

                if (menuItem != -1) {
                    block(menuItem)
                }
            }
        }

        fun Intent?.handleReaction(
            requestCode: Int,
            resultCode: Int,
            block: (res: String, postNo: Int) -> Unit,
        ) {
            if (this != null && requestCode == R.id.request_show_context_menu && resultCode == Activity.RESULT_OK) {
                val res = getStringExtra(EXTRA_REACTION_ITEM)
                // A reaction result without a post number reaches block with -1; only a missing or
                // empty reaction string is dropped.
                val postNo = getIntExtra(EXTRA_POSTNO, -1)

                if (!res.isNullOrEmpty()) {
                    block(res, postNo)
                }
            }
        }

        fun Intent?.handleBrokenMessages(
            requestCode: Int,
            resultCode: Int,
            block: (menuItem: Int, postUUID: String) -> Unit,
        ) {
            if (this != null && requestCode == R.id.request_show_context_menu && resultCode == Activity.RESULT_OK) {
                val menuItem = getIntExtra(EXTRA_MENU_ITEM, -1)
                // A result without a post UUID, such as a plain item pick, still reaches block
                // with an empty string.
                val postUUID = getStringExtra(EXTRA_POST_UUID) ?: ""

                if (menuItem != -1) {
                    block(menuItem, postUUID)
                }
            }
        }

        private fun showDialog(
            dialog: MenuBottomSheetDialogFragment,
            host: Fragment,
            key: String,
            data: Any,
        ) {
            dialog.apply {
                // Results always go back to the host through onActivityResult with this request
                // code, so the host tells picks apart only by which extras are present.
                setTargetFragment(host, R.id.request_show_context_menu)

                arguments = bundleOf(
                    key to data,
                )

                // The tag is the class name plus the data's toString, so menu resource 42 gives
                // MenuBottomSheetDialogFragment42, and equal lists of data classes give equal
                // tags. While a sheet with the same tag is in the manager, no second one is shown.
                val tag = dialog::class.java.simpleName + data

                if (host.parentFragmentManager.findFragmentByTag(tag) == null) {
                    show(host.parentFragmentManager, tag)
                }
            }
        }
    }
}

/**
 * Sends the reaction string with the post number it belongs to. No menu item extra is set, so
 * handleMenu ignores this result.
 */
private fun MenuBottomSheetDialogFragment.reactionClick(item: ReactionItem) {
    targetFragment?.onActivityResult(
        R.id.request_show_context_menu,
        Activity.RESULT_OK,
        Intent().putExtra(MenuBottomSheetDialogFragment.EXTRA_REACTION_ITEM, item.reaction)
            .putExtra(MenuBottomSheetDialogFragment.EXTRA_POSTNO, item.reactionIsForPostNo))
    dismiss()
}

private fun MenuBottomSheetDialogFragment.quickAccessClick(item: QuickAccessItem) {
    targetFragment?.onActivityResult(
        R.id.request_show_context_menu,
        Activity.RESULT_OK,
        Intent().putExtra(MenuBottomSheetDialogFragment.EXTRA_MENU_ITEM, item.menuId))
    dismiss()
}

private fun MenuBottomSheetDialogFragment.brokenMenuClick(postUUID: String, menuItem: Int) {
    targetFragment?.onActivityResult(
        R.id.request_show_context_menu,
        Activity.RESULT_OK,
        Intent().putExtra(MenuBottomSheetDialogFragment.EXTRA_MENU_ITEM, menuItem)
            .putExtra(MenuBottomSheetDialogFragment.EXTRA_POST_UUID, postUUID))
    dismiss()
}
