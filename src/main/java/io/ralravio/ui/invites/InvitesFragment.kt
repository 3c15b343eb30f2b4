/*
 * Shows a screen for creating invites and listing existing ones, passing every user action to a
 * Moxy presenter and drawing whatever that presenter sends back through the InvitesView callbacks.
 * Text fields, the usage slider, the date picker and the autocomplete list all feed the presenter,
 * and the presenter in turn calls fillComplete, renderUserSelectedState, clearInput and
 * showInvitesList. The fields calendar and users are shared state: calendar holds the chosen
 * expiry date, and users supplies display names to the invite rows. The presenter uses the
 * InvitesInteractor binding installed in installModules.
 */
package io.ralravio.ui.invites

import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.format.DateFormat
import android.text.style.URLSpan
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.google.android.material.datepicker.MaterialDatePicker
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import io.ralravio.GlideApp
import io.ralravio.R
import io.ralravio.core.structure.BindingFragment
import io.ralravio.data.invites.Invite
import io.ralravio.data.items.AutocompleteItem
import io.ralravio.data.post.domain.Post
import io.ralravio.data.user.model.RalravioUser
import io.ralravio.databinding.FragmentInvitesBinding
import io.ralravio.databinding.ItemInviteBinding
import io.ralravio.ui.common.CompleteUsersAdapter
import io.ralravio.utils.TextUtils
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.config.Module
import java.util.Calendar
import java.util.TimeZone

class InvitesFragment : BindingFragment<FragmentInvitesBinding>(), InvitesView {

  /**
   * Created lazily through the fragment's scope, so it depends on the InvitesInteractor binding
   * that installModules adds to that scope.
   */
  private val presenter by moxyPresenter {
    scope.getInstance(InvitesPresenter::class.java)
  }

  override fun installModules(scope: Scope) {
    super.installModules(scope)

    val module = Module()
    module.bind(InvitesInteractor::class.java).to(InvitesInteractorImpl::class.java)

    scope.installModules(module)
  }

  /**
   * Built with the fragment, and its rows read users and presenter from this instance when they
   * are bound.
   */
  private val adapter = Adapter()
  /**
   * Holds the users from the latest showInvitesList call, and rows look up invite owners here by
   * id.
   */
  private val users = mutableListOf<RalravioUser>()

  /**
   * Starts false, and each tap on the right app bar icon flips it before showing or hiding the
   * settings panel.
   */
  private var settingsShowingState = false
  /**
   * Replaced by initCalendar with a date two weeks ahead, and later changed in place by the date
   * picker.
   */
  private var calendar = Calendar.getInstance()

  /**
   * Lazy because requireContext only works once the fragment is attached, and the adapter is first
   * needed in onViewCreated.
   */
  private val completeUsersAdapter by lazy {
    CompleteUsersAdapter(
      onNameClick = { presenter.toggleUserSelection(it) },
      onShowLessClicked = { },
      onGroupNameClick = { },
      context = requireContext()
    )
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
      // Matches the starting label to a limit of one before the slider reports any change.
      usagesLimitTV.setText("1")
      usagesPicker.addOnChangeListener { _, fl, _ ->
        presenter.setUsagesLimit(fl)
        // The slider reports a float, so a value of 3.0 is shown as "3".
        usagesLimitTV.setText(fl.toInt().toString())
      }
      nameTextInput.addTextChangedListener(nameChangeListener)
      inviteText.addTextChangedListener(textChangeListener)
      createBtn.setOnClickListener {
        presenter.onSubmitInviteRequest()
      }
      invitesRV.adapter = adapter

      usersComplete.adapter = completeUsersAdapter
      usersComplete.itemAnimator = null
      selectedUserWrapper.setOnClickListener { presenter.toggleUserSelection(null) }
    }
    // Must run before initDatePicker, because the picker is seeded with calendar.timeInMillis when
    // it is built.
    initCalendar()
    initDatePicker()
  }

  private fun initDatePicker() {
    onBinding {
      // Built once, so later opens start from the date it was first given, not from later changes
      // to calendar.
      val dateRangePicker =
        MaterialDatePicker.Builder.datePicker()
          .setSelection(calendar.timeInMillis)
          .build()
      dateRangePicker.addOnPositiveButtonClickListener {
        // The picker's UTC date replaces the calendar's date. The time of day is kept.
        val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = it }
        calendar.set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH))
        renderChosenDate()
        // Passes the same Calendar instance that this fragment keeps changing, not a copy.
        presenter.setDate(calendar)
      }

      datePicker.setOnClickListener {
        dateRangePicker.show(parentFragmentManager, "tag")
      }
    }
  }

  private fun initCalendar() {
    val calendar = Calendar.getInstance()
    // The default expiry is the current moment plus 14 days, with the current time of day kept.
    calendar.add(Calendar.DAY_OF_MONTH, TWO_WEEKS)
    this.calendar = calendar
    // Sends the default to the presenter, so an invite created without touching the picker still
    // has an expiry date.
    presenter.setDate(calendar)
    renderChosenDate()
  }

  private fun renderChosenDate() {
    onBinding {
      val format = DateFormat.getDateFormat(context).format(calendar.time)
      val formattedDate: String = String.format(format, calendar.time)
      datePicker.setText(formattedDate)
    }
  }

  private fun renderSettingsState(show: Boolean) {
    onBinding {
      if (show) {
        settingsLayout.visibility = View.VISIBLE
      } else settingsLayout.visibility = View.GONE
    }
  }

  override fun fillComplete(list: List<AutocompleteItem>) {
    onBinding {
      usersComplete.visibility = View.VISIBLE
      // A list with more than ITEMS_LIMIT entries caps the wrapper at HEIGHT_LIMIT pixels. For
      // example, 4 items give 400 and 3 items wrap.
      usersCompleteWrapper.layoutParams.height =
        if (list.size > ITEMS_LIMIT) HEIGHT_LIMIT else ViewGroup.LayoutParams.WRAP_CONTENT
      completeUsersAdapter.setData(list)
    }
  }

  override fun hideComplete() {
    onBinding {
      usersComplete.visibility = View.GONE
    }
  }

  override fun renderUserSelectedState(selectedUser: RalravioUser?) {
    onBinding {
      // A null user means no selection: the free-text name field comes back and the user card is
      // hidden.
      if (selectedUser == null) {
        nameTILayout.visibility = View.VISIBLE
        nameTextInput.isEnabled = true
        selectedUserWrapper.visibility = View.INVISIBLE
        // Clearing the text fires nameChangeListener, so the presenter gets an empty name and an
        // empty autocomplete query.
        nameTextInput.setText("")
      } else {
        // INVISIBLE keeps the name field's space, so the user card takes its place without moving
        // the layout.
        nameTILayout.visibility = View.INVISIBLE
        nameTextInput.isEnabled = false
        selectedUserWrapper.visibility = View.VISIBLE
        userName.text = selectedUser.name
        uniqName.text = selectedUser.uniqueName
        val avatarUrl = selectedUser.avatarUrl

        GlideApp.with(userAvatar)
          .load(avatarUrl.thumbUrl)
          .placeholder(R.color.blank_image)
          .error(R.color.blank_image)
          .into(userAvatar)
      }
      nameTextInput.clearFocus()
    }
    // Runs in both branches, after the binding block, closing the suggestion list and the keyboard
    // once a choice is made or cleared.
    hideComplete()
    hideKeyboard(this.view)
  }

  override fun clearInput() {
    onBinding {
      // Each setText("") fires its text watcher, so the presenter also gets empty invite text and
      // an empty name.
      inviteText.setText("")
      inviteText.clearFocus()
      nameTextInput.setText("")
      nameTextInput.clearFocus()
    }
    // Also drops any selected user, which brings back the free-text name field through
    // renderUserSelectedState.
    presenter.toggleUserSelection(null)
    hideKeyboard(view)
  }

  override fun showInvitesList(invites: List<Invite>, users: List<RalravioUser>) {
    // The list is diffed asynchronously by AsyncListDifferDelegationAdapter, while users is
    // replaced right away.
    adapter.submitList(invites)
    this.users.clear()
    this.users.addAll(users)
  }

  inner class Adapter :
    AsyncListDifferDelegationAdapter<Any>(diffUtilCallback) {

    init {
      // Starts with an empty list, so the adapter has items to report before the first submitList.
      items = mutableListOf()
      delegatesManager.addDelegate(inviteDelegate())
    }

    fun submitList(list: List<Invite>) {
      differ.submitList(list)
    }

    fun inviteDelegate(): AdapterDelegate<List<Any>> =
      adapterDelegateViewBinding<Invite, Any, ItemInviteBinding>(
        { layoutInflater, root ->
          ItemInviteBinding.inflate(
            layoutInflater,
            root,
            false,
          )
        }
      ) {
        bind { // Code that is called in onBindViewHolder
          val item = item

          with(binding) {
            // The label gets two numbers: how many uses are counted and the invite's quantity,
            // which is 1 when null. A used invite always counts 1. An unused one counts its
            // invited users, so 2 invited users with a null quantity give "2" and "1".
            if (item.used) {
              invited.text = resources.getString(
                R.string.invites_fragment_usages_left,
                "1", (item.quantity ?: 1).toString()
              )
            } else {
              if (item.meta.invitedUsers?.isNotEmpty() == true) {
                invited.text = resources.getString(
                  R.string.invites_fragment_usages_left,
                  item.meta.invitedUsers!!.size.toString(), (item.quantity ?: 1).toString()
                )
              } else {
                invited.text = resources.getString(
                  R.string.invites_fragment_usages_left,
                  "0", (item.quantity ?: 1).toString()
                )
              }
            }

            // The order matters: used wins over cancelled, and only an invite that is neither is
            // checked for expiry.
            statusItem.text = if (item.used) {
              resources.getString(R.string.invites_fragment_status_used)
            } else if (item.cancelled) {
              resources.getString(R.string.invites_fragment_status_canceled)
            } else {
              // A null activeTo becomes 0, which is always in the past, so such an invite shows as
              // expired.
              val activeToMillis = item.activeTo?.toInstant()?.toEpochMilli() ?: 0
              val finished = (activeToMillis - System.currentTimeMillis()) < 0
              if (finished) {
                resources.getString(R.string.invites_fragment_status_expired)
              } else {
                resources.getString(R.string.invites_fragment_status_created)
              }
            }
            // finds name in local list
            val user = users.firstOrNull { it.id == item.userId }
            // The label falls back in this order: the matched user's unescaped name, then a
            // non-blank email, then a non-blank meta name, and finally the invite key.
            if (user != null) {
              val spanned = SpannableString(TextUtils.unescapeText(user.name)).apply {
                // Covers the whole label with a link-style span that has an empty URL.
                setSpan(URLSpan(""), 0, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
              }
              inviteItem.text = spanned
            } else {
              val email = item.email
              if (!email.isNullOrBlank()) {
                val spanned = SpannableString(email).apply {
                  setSpan(URLSpan(""), 0, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                inviteItem.text = spanned
              } else {
                val name = item.meta.name
                if (!name.isNullOrBlank()) {
                  val spanned = SpannableString(name).apply {
                    setSpan(URLSpan(""), 0, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                  }
                  inviteItem.text = spanned
                } else {
                  val spanned = SpannableString(item.key).apply {
                    setSpan(URLSpan(""), 0, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                  }
                  inviteItem.text = spanned
                }
              }
            }
          }

          // Set again on each bind, so the listener always refers to the invite now shown in this
          // row.
          itemView.setOnClickListener {
            presenter.goToInviteScreen(item)
          }

          itemView.setOnCreateContextMenuListener { menu, _, _ ->
            if (!item.link.isNullOrEmpty())
              menu.add(R.string.invites_fragment_menu_copy).setOnMenuItemClickListener {
                presenter.onCopyInvite(context, item.link)
                true
              }
            if (!item.link.isNullOrEmpty())
              menu.add(R.string.invites_fragment_menu_share).setOnMenuItemClickListener {
                presenter.onShareInvite(context, item.link)
                true
              }
            if (item.qrLink.isNotEmpty())
              menu.add(R.string.invites_fragment_menu_qr).setOnMenuItemClickListener {
                presenter.onShowQR(item.qrLink)
                true
              }
            // Remove and cancel are always added. Cancel does nothing more than return true, which
            // closes the menu.
            menu.add(R.string.invites_fragment_menu_remove).setOnMenuItemClickListener {
              presenter.onRemoveInvite(item.key)
              true
            }
            menu.add(R.string.dialog_cancel).setOnMenuItemClickListener {
              true
            }
          }
        }
      }
  }

  private val nameChangeListener = object : TextWatcher {
    override fun afterTextChanged(s: Editable?) = Unit

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    // Each keystroke sends the text to the presenter twice: once as the name value and once as an
    // autocomplete query.
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      val text = s.toString()
      presenter.onNameTextChanged(text)

      presenter.tryComplete(text)
    }
  }

  private val textChangeListener = object : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    // Sends each change of the invite message straight to the presenter, and does nothing before
    // or after the change.
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      val text = s.toString()
      presenter.onInviteTextChanged(text)
    }
  }

  override fun onDestroy() {
    onBinding {
      // Detaches both watchers that onViewCreated attached before the fragment goes away.
      nameTextInput.removeTextChangedListener(nameChangeListener)
      inviteText.removeTextChangedListener(textChangeListener)
    }
    super.onDestroy()
  }

  companion object {
    val diffUtilCallback = object : DiffUtil.ItemCallback<Any>() {
      override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Rows are the same item only when both are Invites with equal keys, so any non-Invite
        // never matches.
        return oldItem is Invite && newItem is Invite && oldItem.key == newItem.key
      }

      override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem.hashCode() == newItem.hashCode()
      }
    }

    /**
     * Added as days to the current date in initCalendar.
     */
    const val TWO_WEEKS = 14
    const val ITEMS_LIMIT = 3
    const val HEIGHT_LIMIT = 400
  }

  override fun onBackPressed() {
    presenter.onBackPressed()
  }
}
