/*
 * Runs a screen for creating invites and listing existing ones. Each user action goes to
 * InvitesPresenter, and the presenter's results come back through the InvitesView callbacks. The
 * text fields, the usages slider, the date picker and the user autocomplete each report their
 * changes to the presenter, which answers through fillComplete, hideComplete,
 * renderUserSelectedState, clearInput or showInvitesList. A local Calendar holds the chosen expiry
 * date, starts two weeks ahead, and is passed to the presenter whenever it changes. The invite
 * list uses an asynchronous diffing adapter, and its rows look up invitee names in the users list
 * that showInvitesList last stored.
 */
package io.ralravio.ui.invites

import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.format.DateFormat
import android.text.style.URLSpan
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import com.google.android.material.datepicker.MaterialDatePicker
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import io.ralravio.R
import io.ralravio.core.data.items.AutocompleteItem
import io.ralravio.core.designsystem.text.TextUtils
import io.ralravio.core.model.invites.Invite
import io.ralravio.core.model.post.Post
import io.ralravio.core.model.user.RalravioUser
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentInvitesBinding
import io.ralravio.databinding.ItemInviteBinding
import io.ralravio.ui.common.CompleteUsersAdapter
import java.util.Calendar
import java.util.TimeZone
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.config.Module

class InvitesMvpFragment : BindingMvpFragment<FragmentInvitesBinding>(), InvitesView {
    companion object {
        /**
         * Number of days added to the current moment for the initial expiry date in initCalendar.
         */
        const val TWO_WEEKS = 14
        /**
         * Suggestion count above which fillComplete caps the autocomplete wrapper at HEIGHT_LIMIT
         * pixels.
         */
        const val ITEMS_LIMIT = 3
        const val HEIGHT_LIMIT = 400

        /**
         * Used by the Adapter's AsyncListDiffer to decide which rows were moved, inserted, removed
         * or changed when a new list is submitted.
         */
        val diffUtilCallback = object : DiffUtil.ItemCallback<Any>() {
            // Two Post items with equal chatId and postNo, or two Invites with equal key, count as
            // the same item; any other pair of items is reported as different.
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
                if (oldItem is Post && newItem is Post) oldItem.chatId == newItem.chatId && oldItem.postNo == newItem.postNo
                else if (oldItem is Invite && newItem is Invite) oldItem.key == newItem.key else false

            // Contents count as equal whenever the hash codes match, so a row is redrawn only when
            // its item's hashCode changes.
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem.hashCode() == newItem.hashCode()
        }
    }

    /**
     * Flipped by the app bar's right icon; renderSettingsState shows or hides the settings layout
     * from this value.
     */
    private var settingsShowingState = false

    /**
     * Resolved from the Toothpick scope, where installModules binds InvitesInteractor to
     * InvitesInteractorImpl for the presenter's dependencies.
     */
    private val presenter: InvitesPresenter by moxyPresenter {
        scope.getInstance(InvitesPresenter::class.java)
    }

    private val adapter = Adapter()

    /**
     * Replaced by each showInvitesList call; invite rows search it to turn an invite's userId into
     * a display name.
     */
    private val users: MutableList<RalravioUser> = mutableListOf()

    /**
     * Tapping a suggested user toggles its selection in the presenter; the group and predefined
     * callbacks are left empty.
     */
    private val completeUsersAdapter by lazy {
        CompleteUsersAdapter(
            clickUser = { user -> presenter.toggleUserSelection(user) },
            clickGroup = {},
            predefinedClicked = {}
        )
    }

    /**
     * Adds the interactor binding on top of whatever the base class installs into the same scope.
     */
    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(
            Module().apply {
                bind(InvitesInteractor::class.java)
                    .to(InvitesInteractorImpl::class.java)
            }
        )
    }

    /**
     * Holds the chosen expiry date; initCalendar replaces it, and the picker overwrites only its
     * year, month and day.
     */
    private var calendar = Calendar.getInstance()

    private val nameChangeListener = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        // The same text drives two presenter calls: one stores the name and one runs the
        // autocomplete query.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            presenter.onNameTextChanged(s.toString())
            presenter.tryComplete(s.toString())
        }
    }

    private val textChangeListener = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            presenter.onInviteTextChanged(s.toString())
        }
    }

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

            // The label starts at 1 before the slider reports any value; afterwards the float
            // value is truncated for display, so 3.0 shows as 3.
            usagesLimitTV.text = "1"
            usagesPicker.addOnChangeListener { _, value, _ ->
                presenter.setUsagesLimit(value)
                usagesLimitTV.text = value.toInt().toString()
            }

            nameTextInput.addTextChangedListener(nameChangeListener)

            inviteText.addTextChangedListener(textChangeListener)

            createBtn.setOnClickListener { presenter.onSubmitInviteRequest() }

            invitesRV.adapter = adapter

            usersComplete.apply {
                adapter = completeUsersAdapter
                itemAnimator = null
            }

            // Tapping the selected-user card passes null, which clears the current selection.
            selectedUserWrapper.setOnClickListener {
                presenter.toggleUserSelection(null)
            }
        }

        // initCalendar must run first, because initDatePicker reads calendar.timeInMillis as the
        // picker's initial selection.
        initCalendar()
        initDatePicker()
    }

    /**
     * Detaches both text watchers so they stop calling the presenter once the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        onBinding {
            nameTextInput.removeTextChangedListener(nameChangeListener)
            inviteText.removeTextChangedListener(textChangeListener)
        }

        super.onDestroy()
    }

    private fun initDatePicker() {
        onBinding {
            // The picker is built once, so its initial selection is the calendar value at this
            // moment, and every tap on datePicker reopens the same instance.
            val picker = MaterialDatePicker.Builder.datePicker().setSelection(calendar.timeInMillis).build()
            val pickListener: (Long) -> Unit = { time ->
                // The picker's UTC date replaces the calendar's date. The time of day is kept.
                val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = time }
                calendar.set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH))
                renderChosenDate()
                presenter.setDate(calendar)
            }
            picker.addOnPositiveButtonClickListener(pickListener)
            datePicker.setOnClickListener {
                picker.show(parentFragmentManager, "tag")
            }
        }
    }

    /**
     * Sets the date to now plus TWO_WEEKS days and keeps the current time of day; for example,
     * 10:30 on one day becomes 10:30 fourteen days later.
     */
    private fun initCalendar() {
        val instance = Calendar
            .getInstance()
            .apply {
                add(Calendar.DATE, TWO_WEEKS)
            }
        calendar = instance
        // The presenter receives the initial date right away, so it has an expiry even if the user
        // never opens the picker.
        presenter.setDate(instance)
        renderChosenDate()
    }

    private fun renderChosenDate() {
        onBinding {
            // Uses the device's date format setting, so the shown order of day, month and year
            // follows the user's locale preferences.
            val format = DateFormat.getDateFormat(context).format(calendar.time)
            datePicker.setText(String.format(format, calendar.time))
        }
    }

    private fun renderSettingsState(show: Boolean) {
        onBinding {
            if (show) {
                settingsLayout.visibility = View.VISIBLE
            } else {
                settingsLayout.visibility = View.GONE
            }
        }
    }


    /**
     * Shows the suggestion list and sizes its wrapper before handing the items to the adapter.
     */
    override fun fillComplete(list: List<AutocompleteItem>) {
        onBinding {
            usersComplete.visibility = View.VISIBLE

            // With more than ITEMS_LIMIT suggestions the wrapper is fixed at HEIGHT_LIMIT pixels,
            // otherwise it wraps its content; for example 5 suggestions give 400 and 3 wrap.
            usersCompleteWrapper.layoutParams.height = if (list.size > ITEMS_LIMIT) HEIGHT_LIMIT else ViewGroup.LayoutParams.WRAP_CONTENT

            completeUsersAdapter.setData(list)
        }
    }

    override fun hideComplete() {
        onBinding {
            usersComplete.visibility = View.GONE
        }
    }

    /**
     * With null, the editable name field comes back empty and the selected-user card is hidden.
     * With a user, the field is hidden and the card shows the user's name, unique name and avatar.
     * INVISIBLE keeps the hidden view's space in the layout, so the other views don't shift
     * between the two states.
     */
    override fun renderUserSelectedState(selectedUser: RalravioUser?) {
        onBinding {
            if (selectedUser == null) {
                nameTILayout.visibility = View.VISIBLE
                nameTextInput.isEnabled = true
                selectedUserWrapper.visibility = View.INVISIBLE
                nameTextInput?.setText("")
            } else {
                nameTILayout.visibility = View.INVISIBLE
                nameTextInput.isEnabled = false

                selectedUserWrapper.visibility = View.VISIBLE

                userName.text = selectedUser.name
                uniqName.text = selectedUser.uniqueName
                // Glide shows the blank color while the thumbnail loads and keeps it if loading
                // fails.
                Glide.with(userAvatar)
                    .load(selectedUser.avatarUrl.thumbUrl)
                    .placeholder(R.color.blank_image)
                    .error(R.color.blank_image)
                    .into(userAvatar)

            }

            // In both branches the name field loses focus, the suggestions are hidden and the
            // keyboard is dismissed.
            nameTextInput.clearFocus()
        }

        hideComplete()
        hideKeyboard(view)
    }

    /**
     * Empties and unfocuses both text fields, then asks the presenter to clear any selected user.
     */
    override fun clearInput() {
        onBinding {
            inviteText.setText("")
            inviteText.clearFocus()
            nameTextInput.setText("")
            nameTextInput.clearFocus()
        }

        presenter.toggleUserSelection(null)

        hideKeyboard(view)
    }

    /**
     * The invites are diffed asynchronously, while the users list is replaced in place, so rows
     * bound after this call see the new users. Rows that are already bound are not redrawn just
     * because the users changed.
     */
    override fun showInvitesList(invites: List<Invite>, users: List<RalravioUser>) {
        adapter.submitList(invites)

        this.users.clear()
        this.users.addAll(users)
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    /**
     * Inner class so the row delegate can reach presenter and users. The adapter starts with an
     * empty list and receives later lists through the differ.
     */
    private inner class Adapter : AsyncListDifferDelegationAdapter<Any>(diffUtilCallback) {
        init {
            setItems(mutableListOf())
            delegatesManager.addDelegate(inviteDelegate())
        }

        fun submitList(list: List<Invite>) {
            differ.submitList(list)
        }

        fun inviteDelegate(): AdapterDelegate<List<Any>> = adapterDelegateViewBinding<Invite, Any, ItemInviteBinding>(
            { layoutInflater, root -> ItemInviteBinding.inflate(layoutInflater, root, false) }
        ) {
            bind {
                val item = item

                // Usage text is the pair (used count, quantity), and a missing quantity counts as
                // 1. A used invite shows 1. An unused invite shows how many users were invited,
                // for example 2 invited with quantity 5 gives 2 and 5.
                if (item.used) {
                    binding.invited.text = resources.getString(
                        R.string.invites_fragment_usages_left,
                        "1", (item.quantity ?: 1).toString()
                    )
                } else {
                    if (item.meta.invitedUsers.isNullOrEmpty()) {
                        binding.invited.text = resources.getString(
                            R.string.invites_fragment_usages_left,
                            "0", (item.quantity ?: 1).toString()
                        )
                    } else {
                        binding.invited.text = resources.getString(
                            R.string.invites_fragment_usages_left,
                            (item.meta.invitedUsers ?: emptyList()).size.toString(),
                            (item.quantity ?: 1).toString()
                        )
                    }
                }

                // Status precedence is used, then cancelled, then expired, then created.
                if (item.used) {
                    binding.statusItem.text = resources.getString(R.string.invites_fragment_status_used)
                } else {
                    if (item.cancelled) {
                        binding.statusItem.text = resources.getString(
                            R.string.invites_fragment_status_canceled
                        )
                    } else {
                        // A missing activeTo becomes 0, which is always in the past, so such an
                        // invite shows as expired.
                        val expireTime = item.activeTo?.toInstant()?.toEpochMilli() ?: 0L
                        if (expireTime - System.currentTimeMillis() < 0) {
                            binding.statusItem.text = resources.getString(R.string.invites_fragment_status_expired)
                        } else {
                            binding.statusItem.text = resources.getString(R.string.invites_fragment_status_created)
                        }
                    }
                }

                // An invite without a userId never matches a user, even if a user's id is null.
                val foundUser = users.firstOrNull {
                    item.userId != null && it.id == item.userId
                }

                // The label falls back in order: the matched user's unescaped name, then the
                // email, then the meta name, then the invite key. Each choice is wrapped in a
                // URLSpan that covers the whole text.
                if (foundUser != null) {
                    SpannableString(TextUtils.unescapeText(foundUser.name)).apply {
                        setSpan(URLSpan(""), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        binding.inviteItem.text = this
                    }
                } else if (!item.email.isNullOrBlank()) {
                    SpannableString(item.email).apply {
                        setSpan(URLSpan(""), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        binding.inviteItem.text = this
                    }
                } else if (!item.meta.name.isNullOrBlank()) {
                    SpannableString(item.meta.name).apply {
                        setSpan(URLSpan(""), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        binding.inviteItem.text = this
                    }
                } else {
                    SpannableString(item.key).apply {
                        setSpan(URLSpan(""), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        binding.inviteItem.text = this
                    }
                }

                // A tap opens the invite's own screen through the presenter.
                itemView.setOnClickListener {
                    presenter.goToInviteScreen(item)
                }

                // The menu is built each time it opens. Copy and share appear only when link is
                // non-empty, QR only when qrLink is non-empty, and remove and cancel always
                // appear.
                itemView.setOnCreateContextMenuListener { contextMenu, _, _ ->
                    if (!item.link.isNullOrEmpty()) {
                        contextMenu.add(R.string.invites_fragment_menu_copy).setOnMenuItemClickListener {
                            presenter.onCopyInvite(context, item.link)
                            true
                        }

                        contextMenu.add(R.string.invites_fragment_menu_share).setOnMenuItemClickListener {
                            presenter.onShareInvite(context, item.link)
                            true
                        }
                    }

                    if (item.qrLink.isNotEmpty()) {
                        contextMenu.add(R.string.invites_fragment_menu_qr).setOnMenuItemClickListener {
                            presenter.onShowQR(item.qrLink)
                            true
                        }
                    }

                    contextMenu.add(R.string.invites_fragment_menu_remove).setOnMenuItemClickListener {
                        presenter.onRemoveInvite(item.key)
                        true
                    }

                    // Cancel only returns true to mark the click as handled and takes no other
                    // action.
                    contextMenu.add(R.string.dialog_cancel).setOnMenuItemClickListener {
                        true
                    }
                }
            }
        }
    }
}
