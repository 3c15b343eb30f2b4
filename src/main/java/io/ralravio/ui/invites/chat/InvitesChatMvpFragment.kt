/*
 * Shows a screen for creating invites and lists the invites that already exist. Text watchers, the
 * usages slider, the date picker and the create button send input to InvitesChatPresenter. The
 * presenter calls back through the InvitesChatView methods here to show errors, autocomplete
 * suggestions, the selected user, cleared fields and the invite list. installModules puts the
 * argument bundle and the interactor into the scope that the presenter is injected from. Each
 * invite row takes its label from the fragment's users list and sends taps and context-menu
 * choices back to the presenter.
 */
package io.ralravio.ui.invites.chat

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.format.DateFormat
import android.text.style.URLSpan
import android.view.ContextMenu
import android.view.ContextMenu.ContextMenuInfo
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import io.ralravio.R
import io.ralravio.core.data.items.AutocompleteItem
import io.ralravio.core.designsystem.text.TextUtils
import io.ralravio.core.extension.argument
import io.ralravio.core.model.invites.Invite
import io.ralravio.core.model.user.RalravioUser
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.core.presentation.bindings.context
import io.ralravio.core.extension.injectPresenter
import io.ralravio.databinding.FragmentInvitesBinding
import io.ralravio.databinding.ItemInviteBinding
import io.ralravio.ui.common.CompleteUsersAdapter
import toothpick.Scope
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module
import java.util.Calendar

class InvitesChatMvpFragment : BindingMvpFragment<FragmentInvitesBinding>(), InvitesChatView {
    /**
     * Read from the fragment arguments under the key "arguments", the same key newInstance writes,
     * so the two strings must stay equal.
     */
    val bundle: InvitesChatBundle by argument("arguments")

    internal val presenter: InvitesChatPresenter by injectPresenter()

    /**
     * Binds the argument bundle as a ready instance and maps InvitesChatInteractor to its
     * implementation, so the presenter built from this scope can receive both; super runs first so
     * the base modules are installed before these.
     */
    override fun installModules(scope: Scope) {
        super.installModules(scope)
        val module = module {
            bind(InvitesChatBundle::class.java).toInstance(bundle)
            bind<InvitesChatInteractor>().toClass<InvitesChatInteractorImpl>()
        }
        scope.installModules(module)
    }

    private val adapter = Adapter()

    /**
     * Replaced in initCalendar with a date 14 days ahead; the date picker listener then changes
     * this object in place and passes it to presenter.setDate.
     */
    private var calendar = Calendar.getInstance()

    /**
     * Starts false and flips on each tap of the right app-bar icon; renderSettingsState turns it
     * into VISIBLE or GONE.
     */
    private var settingsShowingState = false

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
            // The slider reports a Float; the label shows it truncated to an Int, so 3.0 shows
            // "3". The label is set to "1" below before the slider first reports a value.
            usagesPicker.addOnChangeListener { slider, value, fromUser ->
                presenter.setUsagesLimit(value)
                usagesLimitTV.text = value.toInt().toString()
            }
            usagesLimitTV.text = 1.toString()
            nameTextInput.addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Every edit goes to the presenter twice, once as the name and once as an
                // autocomplete query.
                override fun afterTextChanged(s: Editable?) {
                    presenter.onNameTextChanged(s.toString())
                    presenter.tryComplete(s?.toString())
                }
            })
            inviteText.addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    presenter.onInviteTextChanged(s.toString())
                }
            })
            createBtn.setOnClickListener {
                presenter.onSubmitInviteRequest()
            }
            invitesRV.adapter = adapter
            usersComplete.adapter = completeUsersAdapter
            usersComplete.itemAnimator = null
            // Tapping the selected-user card sends null, the same value clearInput uses to drop a
            // chosen user.
            selectedUserWrapper.setOnClickListener {
                presenter.toggleUserSelection(null)
            }
        }
        // Runs after the listeners are set, so the first date is pushed to the presenter and shown
        // once the views are wired.
        initCalendar()
        initDatePicker()
    }

    override fun showNameMinLengthError(minLength: Int) {
        onBinding {
            nameTextInput.error = getString(R.string.field_min_symbols, minLength.toString())
        }
    }

    private fun initDatePicker() {
        // Calendar and DatePickerDialog both count months from 0, so the picked month is stored as
        // given without conversion.
        val listener = DatePickerDialog.OnDateSetListener { _, year, month, day ->
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.DAY_OF_MONTH, day)
            renderChosenDate()
            presenter.setDate(calendar)
        }
        onBinding {
            datePicker.setOnClickListener {
                // The dialog opens on the date currently held in calendar, which is the two-week
                // default until the user picks another one.
                DatePickerDialog(
                    context,
                    listener,
                    this@InvitesChatMvpFragment.calendar.get(Calendar.YEAR),
                    this@InvitesChatMvpFragment.calendar.get(Calendar.MONTH),
                    this@InvitesChatMvpFragment.calendar.get(Calendar.DAY_OF_MONTH)
                ).show()
            }
        }
    }

    private fun initCalendar() {
        // Calendar.add rolls over month and year ends, so day 20 of a 30-day month plus 14 gives
        // day 4 of the next month.
        calendar = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_MONTH, TWO_WEEKS)
        }
        presenter.setDate(calendar)
        renderChosenDate()
    }

    private fun renderChosenDate() {
        // Uses the date format that the device locale gives for this context.
        val format = DateFormat.getDateFormat(context)
            .format(calendar.time)
        onBinding {
            datePicker.setText(String.format(format, this@InvitesChatMvpFragment.calendar.time))
        }
    }

    private fun renderSettingsState(show: Boolean) {
        onBinding {
            settingsLayout.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    override fun fillComplete(list: List<AutocompleteItem>) {
        onBinding {
            usersComplete.visibility = View.VISIBLE
            // More than ITEMS_LIMIT suggestions sets the wrapper height to HEIGHT_LIMIT, so 5
            // items give 400; 3 or fewer set it to 0.
            usersCompleteWrapper.layoutParams.height = if (list.size > ITEMS_LIMIT) HEIGHT_LIMIT else 0
        }
        completeUsersAdapter.setData(list)
    }

    /**
     * Expression body: returns whatever onBinding returns.
     */
    override fun hideComplete() = onBinding {
        usersComplete.visibility = View.GONE
    }

    override fun renderUserSelectedState(selectedUser: RalravioUser?){
        onBinding {
            // A null user brings back free-text entry. Setting empty text fires the watcher, so
            // the presenter receives an empty name.
            if (selectedUser == null) {
                nameTILayout.visibility = View.VISIBLE
                nameTextInput.isEnabled = true
                selectedUserWrapper.visibility = View.INVISIBLE
                nameTextInput.setText("")
            } else {
                // INVISIBLE rather than GONE keeps each view's space, so the input and the user
                // card swap without moving the rest of the layout.
                nameTILayout.visibility = View.INVISIBLE
                nameTextInput.isEnabled = false
                selectedUserWrapper.visibility = View.VISIBLE
                userName.text = selectedUser.name
                uniqName.text = selectedUser.uniqueName
                // The same colour is shown while the avatar loads and when it fails to load.
                Glide.with(userAvatar).load(selectedUser.avatarUrl.thumbUrl)
                    .placeholder(R.color.blank_image)
                    .error(R.color.blank_image)
                    .into(userAvatar)
            }
            nameTextInput.clearFocus()
        }
        // Runs for both branches, so selecting or clearing a user always closes the suggestions
        // and the keyboard.
        hideComplete()
        hideKeyboard(view)
    }


    /**
     * Setting empty text fires both text watchers, so the presenter receives empty invite text, an
     * empty name and an empty autocomplete query before the selection is reset.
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
     * The invite rows search this list by userId each time they are bound.
     */
    private val users = mutableListOf<RalravioUser>()

    override fun showInvitesList(invites: List<Invite>, users: List<RalravioUser>) {
        adapter.submitList(invites)
        this.users.clear()
        this.users.addAll(users)
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    /**
     * Holds items as Any, with a single delegate for Invite. List updates go through the differ,
     * which compares old and new items using diffUtilCallback.
     */
    inner class Adapter :
        AsyncListDifferDelegationAdapter<Any>(diffUtilCallback) {
        init {
            // Starts from an empty list so the adapter has items before the first submitList.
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
                // Usage text takes "used" and "total" arguments. A used invite shows 1, an unused
                // one shows the size of meta.invitedUsers or 0. A null quantity counts as 1, so 2
                // invited users with quantity 5 give "2" and "5".
                if(item.used) {
                    binding.invited.text = resources.getString(
                        R.string.invites_fragment_usages_left,
                        "1",
                        "${item.quantity ?: 1}"
                    )
                } else {
                    val used = item.meta.invitedUsers
                    if(!used.isNullOrEmpty()) {
                        binding.invited.text = resources.getString(
                            R.string.invites_fragment_usages_left,
                            used.size.toString(),
                            "${item.quantity ?: 1}"
                        )
                    } else {
                        binding.invited.text = resources.getString(
                            R.string.invites_fragment_usages_left,
                            "0",
                            "${item.quantity ?: 1}"
                        )
                    }
                }
                // Cases are checked in order, so used wins over cancelled and cancelled wins over
                // expiry. A null activeTo counts as 0 ms, which is always in the past, so such an
                // invite shows as expired unless it is used or cancelled.
                binding.statusItem.text = when {
                    item.used -> resources.getString(R.string.invites_fragment_status_used)
                    item.cancelled -> resources.getString(R.string.invites_fragment_status_canceled)
                    (item.activeTo?.toInstant()?.toEpochMilli() ?: 0L) - System.currentTimeMillis() < 0 -> {
                        resources.getString(R.string.invites_fragment_status_expired)
                    }
                    else -> resources.getString(R.string.invites_fragment_status_created)
                }
                var user: RalravioUser? = null
                // Takes the first user whose id equals the invite's userId; a null userId matches
                // no one.
                for(u in users) {
                    if(item.userId != null && u.id == item.userId) {
                        user = u
                        break
                    }
                }
                if (user != null) {
                    SpannableString(TextUtils.unescapeText(user.name)).apply {
                        setSpan(URLSpan(""), 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }.also {
                        binding.inviteItem.text = it
                    }
                } else {
                    // With no matching user, the label falls back to the email, then the meta
                    // name, then the key, skipping null or blank values.
                    when {
                        !item.email.isNullOrBlank() -> {
                            SpannableString(item.email).apply {
                                setSpan(URLSpan(""), 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }.also {
                                binding.inviteItem.text = it
                            }
                        }
                        !item.meta.name.isNullOrBlank() -> {
                            SpannableString(item.meta.name).apply {
                                setSpan(URLSpan(""), 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }.also {
                                binding.inviteItem.text = it
                            }
                        }
                        else -> {
                            SpannableString(item.key).apply {
                                setSpan(URLSpan(""), 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }.also {
                                binding.inviteItem.text = it
                            }
                        }
                    }
                }
                // Tapping anywhere on the row opens the invite, not only the label text.
                binding.root.setOnClickListener {
                    presenter.goToInviteScreen(item)
                }
                // Copy and share appear only when link is non-empty, and QR only when qrLink is
                // non-empty. Remove and cancel are always added. Returning true marks the click as
                // handled; cancel does nothing more.
                binding.root.setOnCreateContextMenuListener {menu: ContextMenu?, v: View?, _: ContextMenuInfo? ->
                    if(!item.link.isNullOrEmpty()) {
                        menu?.add(R.string.invites_fragment_menu_copy)?.setOnMenuItemClickListener {
                            presenter.onCopyInvite(context, item.link)
                            true
                        }
                    }
                    if(!item.link.isNullOrEmpty()) {
                        menu?.add(R.string.invites_fragment_menu_share)?.setOnMenuItemClickListener {
                            presenter.onShareInvite(context, item.link)
                            true
                        }
                    }
                    if(item.qrLink.isNotEmpty()) {
                        menu?.add(R.string.invites_fragment_menu_qr)?.setOnMenuItemClickListener {
                            presenter.onShowQR(item.qrLink)
                            true
                        }
                    }
                    menu?.add(R.string.invites_fragment_menu_remove)?.setOnMenuItemClickListener {
                        presenter.onRemoveInvite(item.key)
                        true
                    }
                    menu?.add(R.string.dialog_cancel)?.setOnMenuItemClickListener {
                        true
                    }
                }

            }
        }
    }

    /**
     * Built on first use in onViewCreated. Only the first callback does anything: it passes the
     * chosen suggestion to toggleUserSelection. The other two are empty.
     */
    private val completeUsersAdapter by lazy {
        CompleteUsersAdapter(
            { item ->
                presenter.toggleUserSelection(item)
            },
            {

            },
            { }
        )
    }

    
    companion object {
        fun newInstance(chatBundle: InvitesChatBundle) : InvitesChatMvpFragment {
            val args = Bundle()
            args.putSerializable("arguments", chatBundle)
            val frag = InvitesChatMvpFragment()
            frag.arguments = args
            return frag
        }

        /**
         * Number of days added to today for the default expiry date.
         */
        const val TWO_WEEKS = 14

        /**
         * HEIGHT_LIMIT is the wrapper height fillComplete uses when there are more than
         * ITEMS_LIMIT suggestions.
         */
        const val HEIGHT_LIMIT = 400
        const val ITEMS_LIMIT = 3

        val diffUtilCallback = object : DiffUtil.ItemCallback<Any>() {
            // Two items count as the same row only when both are Invite and share a key; any other
            // pair is treated as different rows.
            override fun areItemsTheSame(oldItem: Any, newItem: Any) =
                oldItem is Invite && newItem is Invite && oldItem.key == newItem.key && oldItem.key == newItem.key

            // Contents count as unchanged when the two hash codes are equal, so the row is not
            // rebound.
            override fun areContentsTheSame(oldItem: Any, newItem: Any) =
                oldItem.hashCode() == newItem.hashCode()
        }
    }
}
