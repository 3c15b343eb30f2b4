/*
 * Shows the reminders list screen and forwards user actions to a Moxy presenter resolved from this
 * fragment's Toothpick scope, where installModules binds the interactor interface to its
 * implementation. Selecting a tab turns its position into a filter string sent to the presenter.
 * showReminders and showLoading are the view methods that redraw the list and the spinner, and
 * each showReminders call builds a fresh adapter over the given list. Row taps reach the presenter
 * through a RemindersClicksListener handed to that adapter. The tab listener is kept in a field so
 * onDestroyView can detach the same instance it attached.
 */
package io.ralravio.ui.reminders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import io.ralravio.R
import io.ralravio.core.data.reminder.ReminderItem
import io.ralravio.core.designsystem.text.TextUtils
import io.ralravio.core.extension.getFormattedDate
import io.ralravio.core.extension.getFormattedTime
import io.ralravio.core.model.reminder.Reminder
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentRemindersBinding
import io.ralravio.databinding.ItemReminderBinding
import io.ralravio.ui.common.buildTextParsedSpannable
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.config.Module

class RemindersMvpFragment : BindingMvpFragment<FragmentRemindersBinding>(), RemindersView {

    /**
     * Moxy creates the presenter lazily; the factory resolves it from this fragment's Toothpick
     * scope.
     */
    private val presenter: RemindersPresenter by moxyPresenter { scope.getInstance(RemindersPresenter::class.java) }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        val module = Module()
        // RemindersInteractor is an interface, so the scope can only supply it through this
        // binding; the implementation's @Inject constructor lets Toothpick build it.
        module.bind(RemindersInteractor::class.java).to(RemindersInteractorImpl::class.java)
        scope.installModules(module)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            appBar.setNavigationIconListener {
                presenter.onBackPressed()
            }
            // Only selection changes reach the presenter; reselect and unselect do nothing.
            tabLayout.addOnTabSelectedListener(tabListener)
        }
    }

    override fun showReminders(reminders: List<ReminderItem>) {
        onBinding {
            val remindersRV = remindersRecycleView
            // An empty list hides the recycler and shows the no-items text, leaving the previous
            // adapter attached but hidden.
            if (reminders.isEmpty()) {
                noItemsText.visibility = View.VISIBLE
                remindersRV.visibility = View.GONE
            } else {
                remindersRV.visibility = View.VISIBLE
                noItemsText.visibility = View.GONE
                // Layout manager and adapter are replaced on every call, so rows are rebuilt from
                // the new list rather than updated in place.
                remindersRV.layoutManager = LinearLayoutManager(context)
                remindersRV.adapter = RemindersAdapter(reminders, object : RemindersClicksListener {
                    override fun onRemoveClick(reminder: Reminder) {
                        presenter.onRemoveClick(reminder)
                    }

                    override fun onCheckClick(reminder: Reminder) {
                        presenter.onCheckClick(reminder)
                    }

                    override fun onShowContextClick(reminder: Reminder) {
                        presenter.onShowContextClick(reminder)
                    }
                })
            }
        }
    }

    override fun showLoading(show: Boolean) {
        if (show) {
            binding.itemsLoading.visibility = View.VISIBLE
        } else {
            binding.itemsLoading.visibility = View.GONE
        }
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    private val tabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            onBinding {
                // Example: the tab at RemindersTabs.EXPIRED.position sends "expired"; a position
                // matching none of the four tabs falls back to "all".
                val filter = when (tabLayout.selectedTabPosition) {
                    RemindersTabs.ALL.position -> "all"
                    RemindersTabs.EXPIRED.position -> "expired"
                    RemindersTabs.IN_QUEUE.position -> "queue"
                    RemindersTabs.IN_ARCHIVE.position -> "archive"
                    else -> "all"
                }
                presenter.onFilterChanged(filter)
            }
        }
    }

    override fun onDestroyView() {
        onBinding {
            // Removes the same field instance added in onViewCreated, so the removal matches.
            tabLayout.removeOnTabSelectedListener(tabListener)
        }
        super.onDestroyView()
    }

    inner class RemindersAdapter(
        private val values: List<ReminderItem>,
        private val clickListener: RemindersClicksListener
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // Always returns the inner ViewHolder, which is why the cast in onBindViewHolder
            // holds.
            return ViewHolder(ItemReminderBinding.inflate(LayoutInflater.from(context), parent, false))
        }

        override fun getItemCount() = values.size

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            val item = values[position]
            (viewHolder as ViewHolder).bind(item, clickListener)
        }

        inner class ViewHolder(val binding: ItemReminderBinding) : RecyclerView.ViewHolder(binding.root) {
            /**
             * Captured once at creation, before any bind recolors the wrapper, so a reused row can
             * be returned to it.
             */
            private val defaultBackground = binding.mainWrapper.background
            fun bind(item: ReminderItem, clickListener: RemindersClicksListener) {
                binding.chatTitle.text = TextUtils.unescapeText(item.reminder.meta?.title)
                // No post gives the not-found message; a post with null or empty text gives its
                // file name or the no-text message; otherwise the parsed text is rendered, with an
                // empty list passed when textParsed is null.
                val str = if (item.post?.text.isNullOrEmpty()) {
                    if (item.post == null) {
                        getString(R.string.mention_message_not_found)
                    } else {
                        // A post without text shows its attached file name, if any
                        if (item.post?.meta?.file != null) {
                            item.post?.meta?.file?.name
                        } else {
                            getString(R.string.mention_no_text)
                        }
                    }
                } else {
                    buildTextParsedSpannable(
                        requireContext(),
                        item.post?.textParsed ?: emptyList()
                    )
                }
                binding.postText.text = str
                // Set only when remindTime is present and the fragment still has a context.
                // Otherwise the text is cleared.
                binding.dateTime.text = null
                item.reminder.remindTime?.let { remindTime ->
                    context?.let { context ->
                        binding.dateTime.text = context.getString(
                            R.string.date_and_time,
                            remindTime.getFormattedDate(),
                            remindTime.getFormattedTime()
                        )
                    }
                }
                binding.userName.text = TextUtils.unescapeText(item.post?.meta?.user?.name)

                // The blank_image color shows while loading and when the load fails.
                Glide.with(binding.avatar)
                    .load(item.reminderAuthorAvatar.thumbUrl)
                    .placeholder(R.color.blank_image)
                    .error(R.color.blank_image)
                    .into(binding.avatar)

                val bg = defaultBackground
                // Null flags count as false. Expired with isRead null or false gets the expired
                // color; isRead true gets the archived color and hides the check button even if
                // expired; anything else restores the default background. Each branch sets
                // checkReminder visibility because rows are reused.
                when {
                    item.reminder.expired == true && item.reminder.isRead != true -> {
                        binding.mainWrapper.setBackgroundResource(R.color.reminder_expired_background)
                        binding.checkReminder.visibility = View.VISIBLE
                    }
                    item.reminder.isRead == true -> {
                        binding.mainWrapper.setBackgroundResource(R.color.reminder_archived_background)
                        binding.checkReminder.visibility = View.GONE
                    }
                    else -> {
                        // Puts back the background the wrapper had when this row was created.
                        binding.mainWrapper.background = bg
                        binding.checkReminder.visibility = View.VISIBLE
                    }
                }
                // Listeners are set again on every bind so a reused row reports the reminder it
                // now shows.
                binding.removeReminder.setOnClickListener { clickListener.onRemoveClick(item.reminder) }
                binding.checkReminder.setOnClickListener { clickListener.onCheckClick(item.reminder) }
                binding.showPost.setOnClickListener { clickListener.onShowContextClick(item.reminder) }
            }
        }
    }
}
