/*
 * Shows the user's reminders as a list driven by a Moxy presenter, with tabs that choose a filter.
 * The fragment adds a Toothpick binding from RemindersInteractor to RemindersInteractorImpl in its
 * scope, and the presenter is resolved from that same scope. The presenter drives the screen
 * through showReminders and showLoading. Row clicks, the app bar icon and back navigation all call
 * back into the presenter. Tab changes become filter strings passed to onFilterChanged. The tab
 * listener is added in onViewCreated and removed again in onDestroyView.
 */
package io.ralravio.ui.reminders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import io.ralravio.GlideApp
import io.ralravio.R
import io.ralravio.core.data.reminder.ReminderItem
import io.ralravio.core.extension.getFormattedDate
import io.ralravio.core.extension.getFormattedTime
import io.ralravio.core.model.reminder.Reminder
import io.ralravio.core.structure.BindingFragment
import io.ralravio.databinding.FragmentRemindersBinding
import io.ralravio.databinding.ItemReminderBinding
import io.ralravio.ui.common.buildTextParsedSpannable
import io.ralravio.utils.TextUtils
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

class RemindersFragment : BindingFragment<FragmentRemindersBinding>(), RemindersView {

    /**
     * The presenter is tagged with a name built from its class name, and the factory resolves it
     * from the fragment's scope, so it depends on the interactor binding added in installModules.
     */
    private val presenter: RemindersPresenter by moxyPresenter(name = RemindersPresenter::class.java.name + ".presenter") {
        scope.getInstance(RemindersPresenter::class.java)
    }

    /**
     * Calls super first so the base modules stay installed, then adds the interactor binding on
     * top of them.
     */
    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(
                module { bind<RemindersInteractor>().toClass<RemindersInteractorImpl>() }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onBinding {
            appBar.setNavigationIconListener {
                presenter.onBackPressed()
            }

            tabLayout.addOnTabSelectedListener(tabListener)
        }
    }

    /**
     * Each call builds a new adapter and layout manager from the given list. An empty list hides
     * the RecyclerView and shows noItemsText instead.
     */
    override fun showReminders(reminders: List<ReminderItem>) {
        onBinding {
            remindersRecycleView.let { recyclerView: RecyclerView ->
                if (reminders.isNotEmpty()) {
                    recyclerView.visibility = View.VISIBLE
                    noItemsText.visibility = View.GONE
                    // The listener forwards every row action to the presenter with the row's
                    // Reminder, so the adapter itself never changes data.
                    val recyclerAdapter = RemindersAdapter(reminders,
                            object : RemindersClicksListener {
                                override fun onShowContextClick(reminder: Reminder) {
                                    presenter.onShowContextClick(reminder)
                                }

                                override fun onCheckClick(reminder: Reminder) {
                                    presenter.onCheckClick(reminder)
                                }

                                override fun onRemoveClick(reminder: Reminder) {
                                    presenter.onRemoveClick(reminder)
                                }
                            })
                    recyclerView.layoutManager = LinearLayoutManager(context)
                    recyclerView.adapter = recyclerAdapter
                } else {
                    noItemsText.visibility = View.VISIBLE
                    recyclerView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Declared inner so rows can use the fragment's context, requireContext and getString.
     */
    inner class RemindersAdapter(
            private val values: List<ReminderItem>,
            private val clickListener: RemindersClicksListener
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                    ItemReminderBinding.inflate(LayoutInflater.from(context), parent, false))
        }

        override fun getItemCount(): Int = values.size

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
            values[position].let { (viewHolder as ViewHolder).bind(it, clickListener) }
        }

        inner class ViewHolder(val binding: ItemReminderBinding) : RecyclerView.ViewHolder(binding.root) {

            /**
             * Captured once when the holder is created, so a recycled row that was tinted for an
             * expired or archived reminder can get its original drawable back in the default
             * branch below.
             */
            private val defaultBackground = binding.mainWrapper.background

            fun bind(item: ReminderItem, clickListener: RemindersClicksListener) {
                binding.chatTitle.text = TextUtils.unescapeText(item.reminder.meta?.title)
                val text = item.post?.text
                binding.apply {
                    // Chooses the body text. Non-empty post text is rendered from textParsed. A
                    // missing post shows the not-found string. A post with empty text shows its
                    // file name, or the no-text string when there is no file.
                    postText.text = when {
                        !text.isNullOrEmpty() -> {
                            buildTextParsedSpannable(
                                    requireContext(),
                                    item.post?.textParsed ?: emptyList())
                        }
                        item.post == null -> getString(R.string.mention_message_not_found)
                        else -> item.post.meta?.file?.name ?: getString(R.string.mention_no_text)
                    }
                    // When remindTime is null, dateTime is cleared in this call.
                    dateTime.text = null
                    // The date line is filled only when a remind time exists and the fragment
                    // still has a context.
                    item.reminder.remindTime?.let {
                        context?.let { context ->
                            dateTime.text = context.getString(
                                    R.string.date_and_time,
                                    it.getFormattedDate(),
                                    it.getFormattedTime()
                            )
                        }
                    }

                    userName.text = TextUtils.unescapeText(item.post?.meta?.user?.name)

                    GlideApp
                            .with(avatar)
                            .load(item.reminderAuthorAvatar.thumbUrl)
                            .placeholder(R.color.blank_image)
                            .error(R.color.blank_image)
                            .into(avatar)

                    // Only the default branch uses this drawable. The other branches set a color
                    // resource.
                    val backgroundDrawable = defaultBackground
                    // The order of the branches matters. For example, expired = true with isRead =
                    // null gives the expired color with the check button shown. Any reminder with
                    // isRead = true gets the archived color with the check button hidden, whatever
                    // its expired value. A null flag counts as false because each test compares
                    // with true.
                    when {
                        item.reminder.expired == true && item.reminder.isRead != true -> {
                            mainWrapper.setBackgroundResource(R.color.reminder_expired_background)
                            checkReminder.visibility = View.VISIBLE
                        }
                        item.reminder.isRead == true -> {
                            mainWrapper.setBackgroundResource(R.color.reminder_archived_background)
                            checkReminder.visibility = View.GONE
                        }
                        else -> {
                            mainWrapper.background = backgroundDrawable
                            checkReminder.visibility = View.VISIBLE
                        }
                    }

                    // The listeners are set again on every bind, so a recycled view always acts on
                    // the reminder it currently shows.
                    removeReminder.setOnClickListener {
                        clickListener.onRemoveClick(item.reminder)
                    }

                    checkReminder.setOnClickListener {
                        clickListener.onCheckClick(item.reminder)
                    }

                    showPost.setOnClickListener {
                        clickListener.onShowContextClick(item.reminder)
                    }
                }
            }
        }
    }

    override fun showLoading(show: Boolean) {
        binding.itemsLoading.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    /**
     * The tab listener is removed before super.onDestroyView, while the binding is still
     * reachable.
     */
    override fun onDestroyView() {
        onBinding {
            tabLayout.removeOnTabSelectedListener(tabListener)
        }

        super.onDestroyView()
    }

    private val tabListener = object : TabLayout.OnTabSelectedListener {

        override fun onTabReselected(tab: TabLayout.Tab) {
            // nop
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            // nop
        }

        // Reads selectedTabPosition instead of the tab argument. Any position that matches no
        // RemindersTabs entry falls back to the "all" filter.
        override fun onTabSelected(tab: TabLayout.Tab) {
            onBinding {
                presenter.onFilterChanged(
                        when (tabLayout.selectedTabPosition) {
                            RemindersTabs.ALL.position -> "all"
                            RemindersTabs.EXPIRED.position -> "expired"
                            RemindersTabs.IN_QUEUE.position -> "queue"
                            RemindersTabs.IN_ARCHIVE.position -> "archive"
                            else -> "all"
                        }
                )
            }
        }
    }
}
