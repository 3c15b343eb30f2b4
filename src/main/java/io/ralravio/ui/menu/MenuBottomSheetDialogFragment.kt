/*
 * Shows a bottom sheet menu built either from a list of MenuData or from a menu resource, and
 * reports the tapped entry back to the fragment that opened it. A caller opens it through showNow,
 * which stores the menu in arguments and sets the caller as the target fragment. onViewCreated
 * then adds one view per entry to binding.root, in order. Each click calls the target's
 * onActivityResult with request code R.id.request_show_context_menu and an Intent, then dismisses
 * the sheet. The caller decodes that Intent with handleMenu or handleReaction from its own
 * onActivityResult.
 */
package io.ralravio.ui.menu

import android.app.Activity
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
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.core.view.forEach
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import io.ralravio.R
import io.ralravio.core.extension.color
import io.ralravio.core.extension.dimenPx
import io.ralravio.core.extension.drawable
import io.ralravio.core.extension.inflate
import io.ralravio.core.structure.BindingRoundedBottomSheetDialog
import io.ralravio.data.post.domain.items.QuickAccessItem
import io.ralravio.data.post.domain.items.ReactionItem
import io.ralravio.databinding.DialogBottomsheetMenuBinding

class MenuBottomSheetDialogFragment : BindingRoundedBottomSheetDialog<DialogBottomsheetMenuBinding>() {
    companion object {
        /**
         * These extra keys are shared by the senders below and by handleMenu and handleReaction,
         * so both sides must change together.
         */
        const val EXTRA_MENU_ITEM = "menu item"

        const val EXTRA_POSTNO = "postNo"

        const val EXTRA_REACTION_ITEM = "reaction item"

        private const val ARG_MENU = "menu"

        private const val ARG_MENU_RES = "menu_res"

        private fun reactionClick(target: MenuBottomSheetDialogFragment, data: ReactionItem) {
            // With no target fragment the result is dropped, but the sheet still closes.
            target.targetFragment?.onActivityResult(
                R.id.request_show_context_menu, Activity.RESULT_OK,
                Intent()
                    .putExtra(EXTRA_REACTION_ITEM, data.reaction)
                    .putExtra(EXTRA_POSTNO, data.reactionIsForPostNo)
            )
            target.dismiss()
        }

        private fun quickAccessClick(target: MenuBottomSheetDialogFragment, data: QuickAccessItem) {
            target.targetFragment?.onActivityResult(
                R.id.request_show_context_menu, Activity.RESULT_OK,
                Intent().putExtra(EXTRA_MENU_ITEM, data.menuId)
            )
            target.dismiss()
        }

        @JvmName("showNow")
        fun Fragment.showNow(menu: List<MenuData>) = MenuBottomSheetDialogFragment().showDialog(this, ARG_MENU, menu)

        @JvmName("showNow")
        fun Fragment.showNow(menu: Int) = MenuBottomSheetDialogFragment().showDialog(this, ARG_MENU_RES, menu)

        private fun MenuBottomSheetDialogFragment.showDialog(
            fragment: Fragment,
            menuType: String,
            menu: Any
        ) {
            setTargetFragment(fragment, R.id.request_show_context_menu)
            arguments = bundleOf(menuType to menu)
            // The tag joins the class name with the menu's string form; a resource id of 5 gives
            // MenuBottomSheetDialogFragment5. If an equal menu is already shown under that tag, a
            // second call does nothing.
            with(javaClass.simpleName + menu) {
                if (fragment.parentFragmentManager.findFragmentByTag(this) == null) {
                    show(fragment.parentFragmentManager, this)
                }
            }
        }

        inline fun Intent?.handleMenu(
            requestCode: Int,
            resultCode: Int,
            block: (menuId: Int) -> Unit
        ) {
            if (this != null
                && requestCode == R.id.request_show_context_menu
                && resultCode == Activity.RESULT_OK
            ) {
                // -1 marks a missing extra, so a reaction result, which carries no menu item, is
                // ignored here.
                val menuItemId = getIntExtra(EXTRA_MENU_ITEM, -1)
                if (menuItemId != -1) {
                    block.invoke(menuItemId)
                }
            }
        }

        inline fun Intent?.handleReaction(
            requestCode: Int,
            resultCode: Int,
            block: (data: String?, postNo: Int) -> Unit
        ) {
            if (this != null
                && requestCode == R.id.request_show_context_menu
                && resultCode == Activity.RESULT_OK
            ) {
                // Only a non-empty reaction runs the block. postNo falls back to -1 when its extra
                // is absent, and a menu-item result has no reaction, so it is ignored here.
                val reactionItem = getStringExtra(EXTRA_REACTION_ITEM)
                val postNo = getIntExtra(EXTRA_POSTNO, -1)
                if (!reactionItem.isNullOrEmpty()) {
                    block.invoke(reactionItem, postNo)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One listener serves every plain item: it sends the clicked view's id, which addMenuItem
        // sets to the menu id.
        val listener = View.OnClickListener {
            targetFragment?.onActivityResult(
                R.id.request_show_context_menu, Activity.RESULT_OK,
                Intent().putExtra(EXTRA_MENU_ITEM, it.id)
            )
            dismiss()
        }
        (arguments?.get(ARG_MENU) as? List<MenuData>)?.forEach {
            when (it) {
                is MenuData.Item -> addMenuItem(it.id, getString(it.title), drawable(it.icon), listener)
                is MenuData.ReactionsList -> addReactionsList(it.list) { item -> reactionClick(this, item) }
                is MenuData.QuickAccessList -> addQuickAccessMenu(it.list) { item -> quickAccessClick(this, item) }
                is MenuData.Divider -> addDivider()
            }
        }
        (arguments?.get(ARG_MENU_RES) as? Int)?.also {
            // The PopupMenu has no anchor and is never shown; it only inflates the resource into a
            // Menu that can be iterated.
            with(PopupMenu(requireContext(), null)) {
                inflate(it)
                // A divider separates consecutive menu groups
                var lastGroupId = 0
                menu.forEach {
                    // Group id 0 means no group and is also the start value, so no divider leads
                    // the list. Example: groups 1, 1, 2 put one divider before the third item. An
                    // ungrouped item resets lastGroupId to 0, so no divider follows it.
                    if (lastGroupId != 0 && it.groupId != lastGroupId) {
                        addDivider()
                    }
                    lastGroupId = it.groupId
                    addMenuItem(it.itemId, it.title.toString(), it.icon, listener)
                }
            }
        }
    }

    private fun addMenuItem(
        @IdRes id: Int,
        title: String,
        icon: Drawable?,
        listener: View.OnClickListener
    ) {
        val view = TextView(
            requireContext(), null, 0,
            R.style.Widget_Ralravio_TextView_BottomSheet_Item
        ).apply {
            this.id = id
            text = title
            // The icon sits at the start edge, tinted by setTint; a null icon leaves the item
            // without one.
            setCompoundDrawablesWithIntrinsicBounds(setTint(icon), null, null, null)
            setOnClickListener(listener)
        }
        binding.root.addView(view)
    }

    private fun addReactionsList(data: List<ReactionItem>, onClick: (item: ReactionItem) -> Unit) {
        // Inflating with attachToRoot false gives the RecyclerView layout params from binding.root
        // before it is added explicitly.
        val adapter = ReactionsAdapter(onClick)
        (LayoutInflater.from(requireContext()).inflate(
            R.layout.menu_bottom_sheet_reactions,
            binding.root, false
        ) as RecyclerView).apply {
            this.adapter = adapter
            adapter.submitList(data)
            binding.root.addView(this)
        }
    }

    private fun addQuickAccessMenu(data: List<QuickAccessItem>, onClick: (item: QuickAccessItem) -> Unit) {
        val params =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
        (LayoutInflater.from(requireContext()).inflate(
            R.layout.menu_bottom_sheet_quick_access,
            binding.root, false
        ) as LinearLayout).apply {
            // Icons are separated by spacer views of weight 1. With three items the row reads
            // icon, spacer, icon, spacer, icon, and the free width is split evenly between the
            // spacers.
            data.forEach { item ->
                (inflate(R.layout.menu_bottom_sheet_item_quick_access) as ImageView).apply {
                    setImageResource(item.icon)
                    setOnClickListener {
                        onClick.invoke(item)
                    }
                    addView(this)
                    // The identity check against the last element skips a trailing spacer; all
                    // spacers share the one params object.
                    if (data.last() !== item) {
                        addView(View(this.context).apply {
                            layoutParams = params
                        })
                    }
                }
            }
            binding.root.addView(this)
        }
    }

    private fun addDivider() {
        val view = View(requireContext()).apply {
            setBackgroundResource(R.color.colorPrimaryAlpha)
            // The divider is full width, with its height taken from dimen dp_1, in the same colour
            // used to tint the icons.
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dimenPx(R.dimen.dp_1)
            )
        }
        binding.root.addView(view)
    }

    private fun setTint(drawable: Drawable?): Drawable? {
        // The passed drawable is mutated so its state is not shared, then tinted and returned.
        val mutated = drawable?.mutate()
        mutated?.setTint(color(R.color.colorPrimaryAlpha))
        return mutated
    }
}
