/*
 * Runs a screen that creates invites and lists existing ones, passing every user input to a Moxy
 * presenter and drawing whatever the presenter sends back through the InvitesChatView callbacks.
 * Name, message, usage limit, expiry date and autocomplete picks go into the presenter, and it
 * answers with fillComplete, renderUserSelectedState, clearInput and showInvitesList. The users
 * list filled by showInvitesList is shared with the inner Adapter, which turns user ids into
 * names. The calendar field is shared by initCalendar, the date picker and presenter.setDate.
 * installModules must bind the bundle before the presenter is taken from the scope.
 */
package io.ralravio.ui.invites.chat

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import io.ralravio.R
import io.ralravio.core.extension.argument
import io.ralravio.core.structure.BindingFragment
import io.ralravio.data.invites.Invite
import io.ralravio.data.items.AutocompleteItem
import io.ralravio.data.user.model.RalravioUser
import io.ralravio.databinding.FragmentInvitesBinding
import io.ralravio.databinding.ItemInviteBinding
import io.ralravio.ui.common.CompleteUsersAdapter
import java.util.Calendar
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.config.Module
import toothpick.ktp.binding.bind

class InvitesChatFragment: BindingFragment<FragmentInvitesBinding>(), InvitesChatView {

    companion object {
        /**
         * The bundle is stored under the key "arguments", which must match the key the bundle
         * delegate reads.
         */
        fun newInstance(chatBundle: InvitesChatBundle): InvitesChatFragment {
            return InvitesChatFragment().apply {
                arguments = Bundle().apply { putSerializable("arguments", chatBundle) }
            }
        }

        /**
         * Caps how many rows each LimitedStringsAdapter in an invite card gets.
         */
        const val ITEMS_LIMIT = 3
        /**
         * Number of days added to today to get the default expiry date.
         */
        const val TWO_WEEKS = 14
        const val HEIGHT_LIMIT = 400

        /**
         * Two items are the same only when both are Invite and share a key, so any pair that is
         * not two Invite objects never counts as the same item.
         */
        val diffUtilCallback = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                return if (oldItem is Invite && newItem is Invite) {
                    oldItem.key == newItem.key && oldItem.key == newItem.key
                } else {
                    false
                }
            }

            // Contents count as unchanged whenever the hash codes match, so what a row redraws
            // depends on how Invite computes hashCode.
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                return oldItem.hashCode() == newItem.hashCode()
            }

        }
    }

    /**
     * Read from the fragment arguments, so the fragment must be created through newInstance or
     * this access fails.
     */
    val bundle : InvitesChatBundle by argument("arguments")

    /**
     * The presenter is resolved from the Toothpick scope, so it relies on the bundle and
     * interactor bindings made in installModules.
     */
    internal val presenter: InvitesChatPresenter by moxyPresenter {
        scope.getInstance(InvitesChatPresenter::class.java)
    }

    /**
     * Binds this fragment's bundle instance so injected classes such as the presenter get the same
     * InvitesChatBundle, and maps the interactor interface to InvitesChatInteractorImpl.
     */
    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(Module().apply {
            bind(InvitesChatBundle::class.java).toInstance(bundle)
            bind<InvitesChatInteractor>().toClass<InvitesChatInteractorImpl>()
        })
    }

    private val adapter = Adapter()

    /**
     * Lazy because requireContext throws before the fragment is attached. Tapping a suggestion
     * toggles that user's selection in the presenter, and the other two callbacks do nothing.
     */
    private val completeUsersAdapter: CompleteUsersAdapter by lazy {
        CompleteUsersAdapter(
            { user -> presenter.toggleUserSelection(user) },
            {},
            {},
            requireContext()
        )
    }

    /**
     * Holds the users from the last showInvitesList call and is read at bind time to map
     * selectedUsersId to names.
     */
    private val users: MutableList<RalravioUser> = mutableListOf()

    /**
     * Flipped by the app bar's right icon, and starts collapsed.
     */
    private var settingsShowingState = false

    /**
     * Holds the expiry date: initCalendar sets it, the picker listener changes it in place, and
     * both pass it to presenter.setDate.
     */
    private var calendar: Calendar = Calendar.getInstance()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            scanQRCode.setOnClickListener {
                presenter.goToScanScreen()
            }
            appBar.setNavigationIconListener {
                presenter.onBackPressed()
            }
            appBar.setRightIcon(R.drawable.ic_sliders_h_solid) {
                settingsShowingState = !settingsShowingState
                renderSettingsState(settingsShowingState)
            }
            // After the first change the label follows the slider value cut to an int, so 2.0
            // shows as "2".
            usagesLimitTV.text = "1"
            usagesPicker.addOnChangeListener { slider, value, fromUser ->
                presenter.setUsagesLimit(value)
                usagesLimitTV.text = value.toInt().toString()
            }
            nameTextInput.addTextChangedListener(
                object: TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        // The name goes to the presenter after each edit, and an absent text
                        // becomes an empty string.
                        presenter.setName(s?.toString() ?: "")
                    }
                }
            )
            inviteText.addTextChangedListener(
                object: TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        presenter.setMessage(s?.toString() ?: "")
                    }
                    override fun afterTextChanged(s: Editable?) {}
                }
            )
            createBtn.setOnClickListener {
                presenter.onSubmitInviteRequest()
            }
            invitesRV.adapter = adapter
            usersComplete.adapter = completeUsersAdapter
            usersComplete.itemAnimator = null
            // Tapping the selected-user chip clears the selection by passing null.
            selectedUserWrapper.setOnClickListener {
                presenter.toggleUserSelection(null)
            }
        }
        // initCalendar runs first so the default date is set and shown before the picker can open
        // on it.
        initCalendar()
        initDatePicker()
    }

    override fun showNameMinLengthError(minLength: Int) {
        onBinding {
            nameTextInput.error = getString(R.string.field_min_symbols, minLength.toString())
        }
    }

    private fun initDatePicker() {
        // Writes the picked year, zero-based month and day into calendar and keeps its time of
        // day, then redraws the label and sends the date to the presenter.
        val dateSetListener = DatePickerDialog.OnDateSetListener { view, year, month, day ->
            calendar.apply {
                set(Calendar.YEAR, year)
                set(Calendar.MONTH, month)
                set(Calendar.DAY_OF_MONTH, day)
            }
            renderChosenDate()
            presenter.setDate(calendar)
        }

        onBinding {
            selectDateBtn.setOnClickListener {
                DatePickerDialog(
                    requireContext(),
                    dateSetListener,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH),
                ).apply {
                    // Days before now cannot be picked.
                    datePicker.minDate = System.currentTimeMillis()
                    show()
                }
            }
        }
    }

    private fun initCalendar() {
        // Replaces calendar with now plus 14 days, and the month rolls over, so the 25th of one
        // 31-day month becomes the 8th of the next.
        calendar = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, TWO_WEEKS) }
        presenter.setDate(calendar)
        renderChosenDate()
    }

    private fun renderChosenDate() {
        // Formats the date with the device locale's short date format.
        val chosenDate = DateFormat.getDateFormat(context).format(calendar.time)
        onBinding {
            chosenDateTV.text = chosenDate
        }
    }

    /**
     * settingsWrapper is a MotionLayout, and its end state shows the settings while its start
     * state hides them.
     */
    private fun renderSettingsState(show: Boolean) {
        onBinding {
            if (show) {
                settingsWrapper.transitionToEnd()
            } else {
                settingsWrapper.transitionToStart()
            }
        }
    }

    /**
     * The suggestion list is hidden when empty, but the adapter gets the data either way.
     */
    override fun fillComplete(list: List<AutocompleteItem>) {
        onBinding {
            usersComplete.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        }
        completeUsersAdapter.setData(list)
    }

    override fun hideComplete() {
        onBinding {
            usersComplete.visibility = View.GONE
        }
    }

    /**
     * A null user hides the chip. Any selection change also hides suggestions and the keyboard.
     */
    override fun renderUserSelectedState(selectedUser: RalravioUser?) {
        onBinding {
            selectedUserWrapper.visibility = if (selectedUser != null) View.VISIBLE else View.GONE
            selectedUserName.text = selectedUser?.name
        }
        hideComplete()
        hideKeyboard(view)
    }

    /**
     * Clears only the message text, not the name, and resets the selected user through the
     * presenter.
     */
    override fun clearInput() {
        onBinding {
            inviteText.text.clear()
        }
        presenter.toggleUserSelection(null)
        hideKeyboard(view)
    }

    /**
     * The invites go to the differ first and users is replaced right after. AsyncListDiffer posts
     * its result to the main thread later, so the rows bind after the names are in place.
     */
    override fun showInvitesList(invites: List<Invite>, users: List<RalravioUser>) {
        adapter.submitList(invites)
        this.users.apply {
            clear()
            addAll(users)
        }
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    /**
     * Inner class so the delegates can read the fragment's users field. items starts as an empty
     * list.
     */
    inner class Adapter : AsyncListDifferDelegationAdapter<Any>(diffUtilCallback) {

        init {
            items = mutableListOf()
            delegatesManager.apply {
                addDelegate(inviteDelegate())
            }
        }

        fun submitList(list: List<Invite>) {
            differ.submitList(list)
        }

        /**
         * A delegate for Invite rows. Its type check passes for any Invite.
         */
        fun inviteDelegate() = adapterDelegateViewBinding<Invite, Any, ItemInviteBinding>(
            { layoutInflater, root -> ItemInviteBinding.inflate(layoutInflater, root, false) },
            { item, items, position -> item is Invite }
        ) {
            // Sets a new LimitedStringsAdapter on every bind, capped at ITEMS_LIMIT, with a
            // vertical list.
            fun setLimitedList(recyclerView: RecyclerView, list: List<String>) {
                recyclerView.apply {
                    adapter = LimitedStringsAdapter(ITEMS_LIMIT)
                    (adapter as LimitedStringsAdapter).submitList(list)
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                }
            }

            onBind {
                // Flips pending on the Invite object itself and rebinds this row. The differ's
                // list is not resubmitted.
                binding.pendingWrapper.setOnClickListener {
                    item.pending = !item.pending
                    bindingAdapter?.notifyItemChanged(bindingAdapterPosition)
                }
                binding.apply {
                    setLimitedList(
                        inviteRVUsers,
                        item.selectedUsersId.map {
                            // A user id with no match in users shows as an empty string.
                            users.find { user ->  user.id == it}?.name ?: ""
                        }
                    )
                    setLimitedList(
                        inviteRVGroups,
                        item.selectedGroupsId.map { "group$it" }
                    )
                    // Measures the full height once per Invite. The work is posted so
                    // measuredWidth is known after layout, then the view is measured at exact
                    // width with unbounded height, and the result is kept on the item for later
                    // binds.
                    if (item.itemHeight == null) {
                        val measuredItem = item
                        inviteWrapper.apply {
                            post {
                            measure(
                                View.MeasureSpec.makeMeasureSpec(
                                    measuredWidth,
                                    View.MeasureSpec.EXACTLY
                                ),
                                View.MeasureSpec.makeMeasureSpec(
                                    0,
                                    View.MeasureSpec.UNSPECIFIED
                                )
                            )
                            measuredItem.itemHeight = measuredHeight
                            }
                        }
                    }
                    // Shrinks the wrapper as the transition runs. With itemHeight 600, minHeight
                    // 200 and progress 0.5 the height is 600 - 400 × 0.5 = 400. Before the
                    // measurement lands, itemHeight counts as 0.
                    root.setTransitionListener(object : MotionLayout.TransitionListener {
                        override fun onTransitionStarted(
                            motionLayout: MotionLayout?,
                            startId: Int,
                            endId: Int
                        ) {}

                        override fun onTransitionChange(
                            motionLayout: MotionLayout?,
                            startId: Int,
                            endId: Int,
                            progress: Float
                        ) {
                            val currentHeight =
                                (item.itemHeight ?: 0) - (
                                        (item.itemHeight ?: 0) - inviteWrapper.minHeight
                                        )
                                            .times(progress)
                            try {
                                inviteWrapper.layoutParams.height = currentHeight.toInt()
                            } catch (e: Exception) {}
                        }
                        override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {}
                        override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
                    })
                    // A pending invite highlights pendingTV, makes the card clickable and puts it
                    // at progress 0. An active invite highlights activeTV and moves to the end
                    // state, which shrinks the height through the listener above.
                    item.pending.let{
                        if(it) {
                            activeTV.setTextColor(ContextCompat.getColor(activeTV.context, R.color.dark_gray))
                            pendingTV.setTextColor(ContextCompat.getColor(pendingTV.context, R.color.black))
                            root.isClickable = true
                            root.progress = 0f
                        } else {
                            activeTV.setTextColor(ContextCompat.getColor(activeTV.context, R.color.black))
                            pendingTV.setTextColor(ContextCompat.getColor(pendingTV.context, R.color.dark_gray))
                            root.isClickable = false
                            root.transitionToEnd()
                        }
                    }
                    this.inviteComment.text = item.message
                    // The agreement and user counts are the sizes of the item's id lists.
                    agreements.text = item.agreementsId.size.toString()
                    usersNumberTV.text = item.usersId.size.toString()
                    usagesTV.text = item.usages.toString()
                    key.text = item.key
                    // The expiry date uses the locale's short date format, the same as the
                    // chosen-date label.
                    date.text = DateFormat.getDateFormat(context).format(item.expires)
                    copyKeyBTN.setOnClickListener {
                        copy(key = item.key)
                    }
                    copyLinkBTN.setOnClickListener {
                        copy(link = item.getLink())
                    }
                    qrCodeBTN.setOnClickListener {
                        // The dialog layout holds the QR image, the link text and a copy button.
                        // The button copies the link and then closes the dialog through the
                        // dialog@ label.
                        AlertDialog.Builder(context).create().apply dialog@{
                            setView(
                                LayoutInflater.from(context)
                                    .inflate(R.layout.dialog_qrcode_url, null)
                                    .apply {
                                        generateQRCode(findViewById(R.id.QRCodeImageView), item.getLink())
                                        findViewById<View>(R.id.copyUrlButton).setOnClickListener {
                                            copy(link = item.getLink())
                                            this@dialog.cancel()
                                        }
                                        findViewById<TextView>(R.id.urlTextView).text = item.getLink()
                                    }
                            )
                            show()
                        }
                    }

                }
            }
        }
    }
}
