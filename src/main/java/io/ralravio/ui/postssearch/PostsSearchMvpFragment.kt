/*
 * Shows a post search screen with a query field, a spinner that picks where to search, and a list
 * of found posts that asks for more as the user nears its end. User actions go to
 * PostsSearchPresenter, which owns the found-posts list and calls back through the PostsSearchView
 * methods: fillPosts, rerenderPost, setDropdown and the loader toggles. The adapter reads
 * presenter.findedPosts directly, so the fragment only sends notify calls to redraw it. The chat
 * bundle from the arguments and the interactor implementation are bound into the DI scope that
 * supplies the presenter.
 */
package io.ralravio.ui.postssearch

import android.os.Bundle
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import io.ralravio.R
import io.ralravio.core.designsystem.text.TextUtils
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.extension.getFormattedDate
import io.ralravio.core.extension.getFormattedTime
import io.ralravio.core.model.organization.Organization
import io.ralravio.core.model.post.Post
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentPostsSearchBinding
import io.ralravio.databinding.ItemFindedPostBinding
import io.ralravio.ui.chat.CurrentChatBundle
import io.ralravio.ui.common.buildTextParsedSpannable
import moxy.ktx.MoxyKtxDelegate
import toothpick.Scope
import toothpick.config.Module

class PostsSearchMvpFragment : BindingMvpFragment<FragmentPostsSearchBinding>(), PostsSearchView {

    companion object {
        /**
         * The bundle is stored under the key "arguments", the same key the bundle delegate reads
         * back, so the two must stay in step.
         */
        fun newInstance(currentChatBundle: CurrentChatBundle): PostsSearchMvpFragment {
            return PostsSearchMvpFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("arguments", currentChatBundle)
                }
            }
        }

        /**
         * Load-more margin: with 100 posts in the adapter, presenter.onScrolledDown() is called
         * once the last visible position passes 100 - 25 = 75.
         */
        const val POSTS_COUNT_TO_TRIGGER_SCROLL_CALLBACK = 25
    }

    // Reads the chat bundle from the fragment arguments; fails if it is missing or of another type
    val bundle: CurrentChatBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "arguments"
        val value: Any? = thisRef.arguments?.get(key)
        if (value != null && value !is CurrentChatBundle) {
            throw ClassCastException("Property $key has different class type")
        }
        value as CurrentChatBundle
    }

    /**
     * The presenter is kept by Moxy under a tag built from its class name and is created from the
     * fragment's DI scope.
     */
    private val presenter: PostsSearchPresenter by MoxyKtxDelegate(
        mvpDelegate,
        PostsSearchPresenter::class.java.name + ".presenter"
    ) { scope.getInstance(PostsSearchPresenter::class.java) }

    /**
     * The search scope passed with every query: 0 for this chat, -1 for everywhere, or an
     * organization id. Spinner selection sets it.
     */
    var orgId: Int = 0

    /**
     * Holds the two label strings followed by Organization objects, in the same order as the
     * spinner items, so onItemSelected can index it by position.
     */
    internal var orgs: MutableList<Any> = mutableListOf()

    /**
     * The base modules go in first, then this module adds the chat bundle instance and maps the
     * interactor interface to its implementation.
     */
    override fun installModules(scope: Scope) {
        super.installModules(scope)
        val module = Module().apply {
            bind(CurrentChatBundle::class.java).toInstance(bundle)
            bind(PostsSearchInteractor::class.java).to(PostsSearchInteractorImpl::class.java)
        }
        scope.installModules(module)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            appBar.setNavigationIconListener {
                hideKeyboard(view)
                presenter.onBackPressed()
            }
            searchPostsBtn.setOnClickListener {
                // A tap with an empty field is ignored and no search is sent.
                if (searchPostsField.text?.isNotEmpty() == true) {
                    presenter.submitSearch(searchPostsField.text.toString(), orgId)
                }
            }
            // Spinner may deliver a selection callback by itself once an adapter is set. The first
            // callback updates orgId but skips the search.
            var firstSelect = true
            searchAreaSelector.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) {
                    orgId = 0
                }

                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    val org = orgs[position]
                    // Labels are matched by their text. Positions 0 and 1 give 0 and -1, an
                    // Organization gives its id, and anything else falls back to 0.
                    orgId = when {
                        org == getString(R.string.in_this_chat) -> 0
                        org == getString(R.string.everywhere) -> -1
                        org is Organization -> org.id
                        else -> 0
                    }
                    // After the first callback, changing the scope reruns the current query, but
                    // only if the field is not empty.
                    if (!firstSelect && searchPostsField.text.toString().isNotEmpty()) {
                        presenter.submitSearch(searchPostsField.text.toString(), orgId)
                    }
                    if (firstSelect) {
                        firstSelect = false
                    }
                }

            }
        }
        setAdapters()
        setInitialVisibility()
    }

    private fun setInitialVisibility() {
        onBinding {
            resultsFound.visibility = View.GONE
            searchPostsLoader.visibility = View.INVISIBLE
        }
    }

    private fun setAdapters() {
        onBinding {
            val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            findedPostsRV.layoutManager = linearLayoutManager
            findedPostsRV.adapter = FindedPostsAdapter(
                data = presenter.findedPosts,
                getChatTitle = { chatId, position -> presenter.getChatTitle(chatId, position) },
                getUserName = { userId, position -> presenter.getUserName(userId, position) },
                clickListener = { post, _ ->
                    findedPostItemClicked(post)
                }
            )
            // The check runs on every scroll event while the threshold holds, whatever the
            // direction, so onScrolledDown can be called many times in a row.
            findedPostsRV.addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        val adapter = findedPostsRV.adapter
                        if (adapter != null) {
                            if (linearLayoutManager.findLastVisibleItemPosition() > adapter.itemCount - POSTS_COUNT_TO_TRIGGER_SCROLL_CALLBACK) {
                                presenter.onScrolledDown()
                            }
                        }
                        super.onScrolled(recyclerView, dx, dy)
                    }
                }
            )
        }
    }

    private fun findedPostItemClicked(post: Post) {
        presenter.onClickOnPost(post)
    }

    /**
     * The adapter already shares the presenter's list, so a full refresh is enough to redraw it.
     * count only fills the results label.
     */
    override fun fillPosts(posts: List<Post>, count: Int) {
        onBinding {
            resultsFound.visibility = View.VISIBLE
            resultsFound.text = getString(R.string.posts_results_found, count)
            findedPostsRV.adapter?.notifyDataSetChanged()
        }
    }

    override fun showLoader() {
        // INVISIBLE rather than GONE keeps the loader's space, so the layout does not shift when
        // it toggles.
        binding.searchPostsLoader.visibility = View.VISIBLE
    }

    override fun hideLoader() {
        binding.searchPostsLoader.visibility = View.INVISIBLE
    }

    override fun setDropdown(orgsList: List<Organization>) {
        onBinding {
            // A new list replaces the old one, and the new ArrayAdapter is built on it. This keeps
            // orgs and the spinner positions in step.
            orgs = mutableListOf<Any>()
            orgs.add(getString(R.string.in_this_chat))
            orgs.add(getString(R.string.everywhere))
            orgs.addAll(orgsList)
            context?.let {
                searchAreaSelector.adapter = ArrayAdapter(it, android.R.layout.simple_spinner_item, orgs)
                // Selects "in this chat" without animation. This selection can trigger the first
                // callback that the firstSelect flag skips.
                searchAreaSelector.setSelection(0, false)
            }
        }
    }

    /**
     * Redraws one row, so its bind runs again and repeats the title and name lookups.
     */
    override fun rerenderPost(position: Int) {
        binding.findedPostsRV.adapter?.notifyItemChanged(position)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        presenter.onBackPressed()
    }

    /**
     * data holds the presenter's list itself, not a copy made here, so the item count follows the
     * presenter's changes after each notify.
     */
    inner class FindedPostsAdapter(
        private val data: List<Post>,
        private val getChatTitle: (Int, Int) -> String?,
        private val getUserName: (Int, Int) -> String?,
        private val clickListener: (Post, Int) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val post = data[position]
            (holder as ViewHolder).bind(post)
        }

        override fun getItemCount(): Int = data.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // The item layout is inflated with the fragment's context, which requireContext throws
            // for if the fragment is detached.
            val binding = ItemFindedPostBinding.inflate(LayoutInflater.from(requireContext()), parent, false)
            return ViewHolder(binding)
        }

        inner class ViewHolder(val binding: ItemFindedPostBinding) :
            RecyclerView.ViewHolder(binding.root) {

            /**
             * Set on every bind before a click can happen, so the click listener always reports
             * the post the row currently shows.
             */
            private lateinit var _post: Post

            init {
                binding.root.setOnClickListener {
                    // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) if the row was
                    // removed before the click was handled.
                    clickListener(_post, bindingAdapterPosition)
                }
            }

            fun bind(post: Post) {
                _post = post

                // The presenter's lookup comes first. When it returns null, the values in
                // post.meta are used, and after them fixed placeholder text.
                val title = TextUtils.unescapeText(getChatTitle(post.chatId, position))
                val user = TextUtils.unescapeText(getUserName(post.userId, position))

                with(binding) {
                    chatTitle.text = title ?: post.meta?.chat?.title ?: "Undefined chat"

                    userName.text = user ?: post.meta?.user?.name ?: "Unknown user"

                    // This raw value stays only when there is no context. Otherwise it is replaced
                    // by the formatted date and time below.
                    dateText.text = "${post.timeCreated}"

                    context?.let { ctx ->
                        post.timeCreated?.let {
                            dateText.text = ctx.getString(
                                R.string.date_and_time,
                                it.getFormattedDate(),
                                it.getFormattedTime(),
                            )
                        }
                    }

                    val textParsed = post.textParsed
                    // Text priority: a file name beats textParsed, and textParsed beats plain
                    // text. Each later branch overwrites fullText.
                    var fullText: SpannableStringBuilder = SpannableStringBuilder(post.text)
                    if (textParsed != null) {
                        fullText = buildTextParsedSpannable(postText.context, textParsed)
                    }

                    if (post.hasFiles()) {
                        val file = post.meta?.file
                        val fileName = file?.name ?: "Unknown file"
                        // File posts show only the file name, styled as a link with an empty URL
                        // across its whole length.
                        fullText = SpannableStringBuilder(fileName)
                        fullText.setSpan(
                            URLSpan(""),
                            0,
                            fullText.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                    postText.text = fullText

                    // The reply view is hidden whenever the reply text is null, so a recycled row
                    // does not keep an old reply.
                    val replyNeeded = post.meta?.reply?.text != null
                    if (replyNeeded) {
                        postReply.text = post.meta?.reply?.text ?: "..."
                        postReply.visibility = View.VISIBLE
                    } else {
                        postReply.visibility = View.GONE
                    }

                    // A missing avatar URL loads an empty string, so the error color is shown, the
                    // same as the placeholder.
                    Glide.with(userAvatar)
                        .load(post.avatarUrl?.thumbUrl ?: "")
                        .placeholder(R.color.blank_image)
                        .error(R.color.blank_image)
                        .into(userAvatar)
                }
            }
        }
    }
}
