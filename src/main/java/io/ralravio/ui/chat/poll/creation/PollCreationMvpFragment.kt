/*
 * Acts as a thin view for poll creation. It wires the app bar, question field, two switches and
 * the option list to PollCreationPresenter, and renders what the presenter sends back: options,
 * errors, add-button visibility and the remaining count. Moxy creates the presenter from the
 * fragment's Toothpick scope, which installModules extends with the interactor binding and the
 * arguments bundle. Option rows call back through the PollCreationInteractions overrides, which
 * forward to the presenter. Drag reordering runs through an ItemTouchHelper whose drags the rows
 * start explicitly.
 */
package io.ralravio.ui.chat.poll.creation

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.ralravio.R
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.extension.setBundle
import io.ralravio.core.model.post.items.PollItem
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.core.presentation.bindings.context
import io.ralravio.databinding.FragmentPollCreationBinding
import moxy.ktx.MoxyKtxDelegate
import toothpick.Scope
import toothpick.config.Module
import toothpick.ktp.binding.bind

class PollCreationMvpFragment : BindingMvpFragment<FragmentPollCreationBinding>(),
    PollCreationInteractions, PollCreationView {

    /**
     * The tag is the presenter class name plus a suffix, so Moxy can return the existing presenter
     * for this fragment instead of running the factory lambda again.
     */
    private val presenter: PollCreationPresenter by MoxyKtxDelegate(
        mvpDelegate,
        PollCreationPresenter::class.java.name + ".presenter"
    ) {
        // Taken from the fragment scope, which carries the bindings added in installModules.
        scope.getInstance(PollCreationPresenter::class.java)
    }

    // Reads the bundle stored in the fragment arguments under the "arguments" key
    val bundle: PollCreationBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "arguments"
        // A missing arguments bundle or key yields null here.
        val value = thisRef.arguments?.get(key)
        // A null value passes this check but still fails the non-null cast below, so absent
        // arguments throw as well.
        if (value != null && value !is PollCreationBundle) {
            throw ClassCastException("Property $key has different class type")
        }
        value as PollCreationBundle
    }

    companion object {
        fun newInstance(bundle: PollCreationBundle): Fragment {
            // The bundle property reads the fragment arguments, so a fragment built without this
            // path throws on the first read of bundle.
            return PollCreationMvpFragment().setBundle(bundle)
        }
    }

    /**
     * Built with the fragment as its listener, so row edits reach the presenter through the
     * interaction overrides below.
     */
    private val adapter = PollCreationAdapter(this)

    // Options are reordered by dragging the anchor of a row; the presenter keeps the new order.
    private val touchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            // Positions are read before notifyItemMoved, so both calls see the same source and
            // target, for example 2 and 1 when a row is dragged one step up.
            adapter.moveItem(viewHolder.adapterPosition, target.adapterPosition)
            adapter.notifyItemMoved(viewHolder.adapterPosition, target.adapterPosition)
            // Returning true tells ItemTouchHelper the move was applied, so dragging can carry on
            // past the next row.
            return true
        }

        // The swipe directions are 0 in the constructor, so this is never called.
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

        // Long press starts no drag. A drag begins only through onStartDragging.
        override fun isLongPressDragEnabled() = false
    })

    override fun installModules(scope: Scope) {
        // Base modules go in first, and this module adds its bindings on top of them.
        super.installModules(scope)
        scope.installModules(Module().apply {
            bind<PollCreationInteractor>().toClass<PollCreationInteractorImpl>()
            // Reading bundle here parses the arguments, so a fragment without its bundle fails
            // while installing modules.
            bind<PollCreationBundle>().toInstance(bundle)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            appBar.setNavigationIconListener {
                presenter.onBackPressed()
            }
            appBar.setRightIcon(R.drawable.ic_check) {
                presenter.createPoll()
            }
            voteOptions.layoutManager = LinearLayoutManager(context)
            voteOptions.adapter = adapter
            // Attached after the adapter is set, so drags act on the list that is already showing.
            touchHelper.attachToRecyclerView(voteOptions)
            // Each edit sends the whole current question text, not just the change.
            pollQuestion.doAfterTextChanged { presenter.onQuestionChanged(it.toString()) }
            addOptionLayout.setOnClickListener { presenter.onAddOptionClick() }
            // Both switches forward their new checked state directly. The presenter decides what
            // each flag changes.
            anonymousSwitch.setOnCheckedChangeListener { _, checked -> presenter.onAnonymousSwitchChange(checked) }
            multipleSwitch.setOnCheckedChangeListener { _, checked -> presenter.onMultipleSwitchChange(checked) }
        }
    }

    override fun showOptions(list: List<PollItem>) {
        // submitList hands the new list to the adapter, which then refreshes the option rows.
        adapter.submitList(list)
    }

    override fun showEmptyQuestionError() {
        onBinding {
            // The error is set on the question field only. Nothing in this class clears it.
            pollQuestion.error = getString(R.string.poll_creation_error_empty_question)
        }
    }

    override fun showAddButton() {
        onBinding { addOptionLayout.visibility = View.VISIBLE }
    }

    override fun hideAddButton() {
        onBinding { addOptionLayout.visibility = View.GONE }
    }

    override fun showAvailableOptionsAmount(amount: Int) {
        // Shows the number exactly as the presenter sends it, for example "3".
        onBinding { optionsAmountLeft.text = amount.toString() }
    }

    override fun onAddOptionClick() {
        presenter.onAddOptionClick()
    }

    override fun onEditOptionText(index: Int, text: String) {
        presenter.onEditOptionText(index, text)
    }

    override fun onMoveItem(from: Int, to: Int) {
        presenter.onMoveItem(from, to)
    }

    override fun onStartDragging(viewHolder: RecyclerView.ViewHolder) {
        // Starts the drag that long press cannot start, given touchHelper's settings.
        touchHelper.startDrag(viewHolder)
    }

    override fun onRemoveOptionClick(index: Int) {
        presenter.onRemoveOptionClick(index)
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }
}
