/*
 * Shows a paged list of mention summaries with pull-to-refresh and a panel of filter checkboxes,
 * driven by a Moxy presenter. The fragment receives a MentionsBundle in its arguments and binds
 * it, together with the reducer and interactor, into its Toothpick scope, from which the presenter
 * is resolved. Checkbox clicks keep "all" and "unread" apart from the specific filters, then send
 * every checkbox state to the presenter through changeFilter. The presenter pushes lists back
 * through setMentionsData. An adapter observer shows the read-all button only while real items are
 * listed and the unread filter is checked.
 */
package io.ralravio.ui.mentions

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.ralravio.R
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.core.presentation.visibleIf
import io.ralravio.databinding.FragmentMentionsBinding
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.config.Module
import toothpick.ktp.binding.bind

class MentionsMvpFragment : BindingMvpFragment<FragmentMentionsBinding>(), MentionsView {
    companion object {
        /**
         * Stores the bundle under the key "arguments", which must match the key the bundle
         * delegate below reads back.
         */
        fun newInstance(bundle: MentionsBundle) = MentionsMvpFragment().apply {
            arguments = bundleOf("arguments" to bundle)
        }
    }

    // Reads the bundle stored under "arguments" by newInstance
    private val bundle: MentionsBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get("arguments")
        // A missing value passes this check but then fails the non-null cast below, so the
        // fragment must be created through newInstance.
        if (value != null && value !is MentionsBundle) {
            throw ClassCastException("Property arguments has different class type")
        }
        value as MentionsBundle
    }
    /**
     * Resolved from the fragment's Toothpick scope, so it relies on the bindings added in
     * installModules.
     */
    private val presenter: MentionsPresenter by moxyPresenter {
        scope.getInstance(MentionsPresenter::class.java)
    }

    /**
     * Lazy, so the adapter is built once per fragment instance; its callback asks the presenter
     * for the next page when the list needs more items.
     */
    private val mentionsAdapter by lazy {
        MentionsAdapter(MentionsInteractionsImpl(presenter, requireContext())) {
            presenter.onLoadMore()
        }
    }
    /**
     * Recomputes read-all visibility whenever rows are inserted or removed. NoMentions is the
     * placeholder row, so a list holding only that row hides the button even when unread is
     * checked.
     */
    private val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            onBinding {
                readAll.visibleIf(mentionsAdapter.items.any { it !is NoMentions } && mentionsUnread.isChecked)
            }
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            onBinding {
                readAll.visibleIf(mentionsAdapter.items.any { it !is NoMentions } && mentionsUnread.isChecked)
            }
        }
    }
    /**
     * A pull-to-refresh re-sends the current filter selection rather than calling a separate
     * reload; the spinner is stopped in setMentionsData.
     */
    private val refreshListener = SwipeRefreshLayout.OnRefreshListener {
        changeFilter()
    }

    /**
     * Binds the bundle instance, maps the untyped Function3 key to MentionsReducer, and binds the
     * interactor, so that the presenter's dependencies can be resolved from this scope.
     */
    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(Module().apply {
            bind(MentionsBundle::class.java).toInstance(bundle)
            bind<Function3<*, *, *, *>>().toClass<MentionsReducer>()
            bind<MentionsInteractor>().toClass<MentionsInteractor>()
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onBinding {
            swipeLayout.setOnRefreshListener(refreshListener)
            mentionsAdapter.registerAdapterDataObserver(adapterDataObserver)
            appBar.setNavigationIconListener {
                presenter.onBackPressed()
            }
            // The filter panel starts hidden on every new view; the right app bar icon toggles it
            // between visible and gone.
            filtersLayout.visibility = View.GONE
            readAll.setOnClickListener {
                presenter.onReadAllClick()
            }
            appBar.setRightIcon(R.drawable.ic_sliders_h_solid) {

                if (filtersLayout.visibility == View.VISIBLE) {
                    filtersLayout.visibility = View.GONE
                } else {
                    filtersLayout.visibility = View.VISIBLE
                }
            }
            mentionsRecyclerView.setHasFixedSize(true)
            mentionsRecyclerView.adapter = mentionsAdapter
        }
        // Listeners are attached only after the binding is ready, since each one reads sibling
        // checkboxes.
        setCheckboxes()
    }

    fun setCheckboxes() {
        onBinding {
            // Checking All clears every specific filter and Unread. Unchecking it falls back to
            // Unread, so All or Unread stays selected.
            mentionsAll.setOnClickListener {
                if ((it as CheckBox).isChecked) {
                    mentionsDirect.isChecked = false
                    mentionsGroup.isChecked = false
                    mentionsPrivate.isChecked = false
                    mentionsReplies.isChecked = false
                    mentionsKeywords.isChecked = false
                    mentionsUnread.isChecked = false
                } else {
                    mentionsUnread.isChecked = true
                }
                changeFilter()
            }
            // Checking a specific filter clears All and Unread. Unchecking it re-checks Unread
            // only when no other specific filter is left: for example, with only Direct checked,
            // unchecking Direct sets Unread. The next four listeners follow the same rule.
            mentionsDirect.setOnClickListener {
                if ((it as CheckBox).isChecked) {
                    mentionsUnread.isChecked = false
                    mentionsAll.isChecked = false
                } else {
                    if (!mentionsKeywords.isChecked && !mentionsPrivate.isChecked
                        && !mentionsReplies.isChecked && !mentionsGroup.isChecked
                    ) {
                        mentionsUnread.isChecked = true
                    }
                }
                changeFilter()
            }
            mentionsGroup.setOnClickListener {
                if ((it as CheckBox).isChecked) {
                    mentionsUnread.isChecked = false
                    mentionsAll.isChecked = false
                } else {
                    if (!mentionsKeywords.isChecked && !mentionsPrivate.isChecked
                        && !mentionsDirect.isChecked && !mentionsReplies.isChecked
                    ) {
                        mentionsUnread.isChecked = true
                    }
                }
                changeFilter()
            }
            mentionsPrivate.setOnClickListener {
                if ((it as CheckBox).isChecked) {
                    mentionsUnread.isChecked = false
                    mentionsAll.isChecked = false
                } else {
                    if (!mentionsKeywords.isChecked && !mentionsReplies.isChecked
                        && !mentionsDirect.isChecked && !mentionsGroup.isChecked
                    ) {
                        mentionsUnread.isChecked = true
                    }
                }
                changeFilter()
            }
            mentionsReplies.setOnClickListener {
                if ((it as CheckBox).isChecked) {
                    mentionsUnread.isChecked = false
                    mentionsAll.isChecked = false
                } else {
                    if (!mentionsKeywords.isChecked && !mentionsPrivate.isChecked
                        && !mentionsDirect.isChecked && !mentionsGroup.isChecked
                    ) {
                        mentionsUnread.isChecked = true
                    }
                }
                changeFilter()
            }
            mentionsKeywords.setOnClickListener {
                if ((it as CheckBox).isChecked) {
                    mentionsUnread.isChecked = false
                    mentionsAll.isChecked = false
                } else {
                    if (!mentionsReplies.isChecked && !mentionsPrivate.isChecked
                        && !mentionsDirect.isChecked && !mentionsGroup.isChecked
                    ) {
                        mentionsUnread.isChecked = true
                    }
                }
                changeFilter()
            }
            // Mirrors the All listener: checking Unread clears All and every specific filter, and
            // unchecking it re-checks All.
            mentionsUnread.setOnClickListener {
                if ((it as CheckBox).isChecked) {
                    mentionsDirect.isChecked = false
                    mentionsGroup.isChecked = false
                    mentionsKeywords.isChecked = false
                    mentionsPrivate.isChecked = false
                    mentionsReplies.isChecked = false
                    mentionsAll.isChecked = false
                } else {
                    mentionsAll.isChecked = true
                }
                changeFilter()
            }
        }
    }

    /**
     * Detaches the adapter and refresh listener from the dying view. The observer is unregistered
     * because the lazy adapter outlives the view and would otherwise keep calling back into it.
     */
    override fun onDestroyView() {
        onBinding {
            mentionsRecyclerView.layoutManager = null
            mentionsRecyclerView.adapter = null
            swipeLayout.setOnRefreshListener(null)
        }
        mentionsAdapter.unregisterAdapterDataObserver(adapterDataObserver)
        super.onDestroyView()
    }

    /**
     * Hands the list to the adapter, then ends any refresh started by the swipe gesture.
     */
    override fun setMentionsData(list: List<Any>) {
        mentionsAdapter.submitList(list)
        onBinding {
            if (swipeLayout.isRefreshing) {
                swipeLayout.isRefreshing = false
            }
        }
    }

    /**
     * Setting isChecked in code does not fire the click listeners, so this does not trigger
     * changeFilter again.
     */
    override fun selectFilterAll() {
        onBinding {
            mentionsAll.isChecked = true
        }
    }

    override fun selectFilterUnread() {
        onBinding {
            mentionsUnread.isChecked = true
        }
    }

    override fun showProgress(show: Boolean) = showProgressDialog(show)
    /**
     * Sends all seven states in a fixed order (all, direct, group, private, replies, keywords,
     * unread), which must match the presenter's parameter order.
     */
    fun changeFilter() {
        onBinding {
            presenter.changeFilter(
                mentionsAll.isChecked,
                mentionsDirect.isChecked,
                mentionsGroup.isChecked,
                mentionsPrivate.isChecked,
                mentionsReplies.isChecked,
                mentionsKeywords.isChecked,
                mentionsUnread.isChecked
            )
        }
    }

    /**
     * Back navigation, both from the system and from the app bar icon, is routed to the presenter.
     */
    override fun onBackPressed() = presenter.onBackPressed()
}
