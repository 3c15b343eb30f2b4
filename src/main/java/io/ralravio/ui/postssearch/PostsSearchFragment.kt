/*
 * Runs a post search screen with a query field, a search scope dropdown and a results list, and
 * passes user actions to PostsSearchPresenter. The presenter answers through the PostsSearchView
 * callbacks, mainly fillPosts, setDropdown, rerenderPost and the loader toggles. The adapter holds
 * presenter.findedPosts, the list it was given when the view was set up, so fillPosts only
 * notifies it and does not use its posts argument. Scrolling near the end asks the presenter for
 * more results. Each row takes its chat title and user name from the presenter and falls back to
 * the post's metadata.
 */
package io.ralravio.ui.postssearch

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.ralravio.GlideApp
import io.ralravio.R
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.extension.getFormattedDate
import io.ralravio.core.extension.getFormattedTime
import io.ralravio.core.structure.BindingFragment
import io.ralravio.data.organization.Org
import io.ralravio.data.post.domain.Post
import io.ralravio.data.url.UrlConfig
import io.ralravio.databinding.FragmentPostsSearchBinding
import io.ralravio.databinding.ItemFindedPostBinding
import io.ralravio.ui.chat.CurrentChatBundle
import io.ralravio.ui.common.buildTextParsedSpannable
import io.ralravio.utils.TextUtils
import moxy.ktx.MoxyKtxDelegate
import toothpick.Scope
import toothpick.config.Module
import toothpick.ktp.delegate.EagerDelegateProvider

class PostsSearchFragment : BindingFragment<FragmentPostsSearchBinding>(), PostsSearchView {

    companion object {
        /**
         * Stores the bundle under the key "arguments", which the bundle delegate below reads back,
         * so the two key strings must stay the same.
         */
        fun newInstance(currentChatBundle: CurrentChatBundle): PostsSearchFragment {
            return PostsSearchFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("arguments", currentChatBundle)
                }
            }
        }

        /**
         * With 100 items the scroll listener fires once the last visible position is above 75.
         */
        const val POSTS_COUNT_TO_TRIGGER_SCROLL_CALLBACK = 25 // load more posts a few rows before scrolling to the end.
    }

    // reads the chat bundle stored under "arguments" in the fragment arguments
    val bundle: CurrentChatBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "arguments"
        // A value of the wrong type throws the explicit ClassCastException, and absent arguments
        // give null, so the cast below fails.
        val result = thisRef.arguments?.get(key)
        if (result != null && result !is CurrentChatBundle) {
            throw ClassCastException("Property $key has different class type")
        }
        result as CurrentChatBundle
    }

    /**
     * The presenter comes from the DI scope, so it can only be built after installModules has
     * bound its dependencies.
     */
    val presenter: PostsSearchPresenter by MoxyKtxDelegate(
        mvpDelegate,
        PostsSearchPresenter::class.java.name + ".presenter"
    ) { scope.getInstance(PostsSearchPresenter::class.java) }

    private val urlConfig: UrlConfig by EagerDelegateProvider(UrlConfig::class.java)

    /**
     * Holds two localized strings first, then Org items, so an index here matches a dropdown
     * position.
     */
    internal var orgs: MutableList<Any> = ArrayList()
    /**
     * 0 means this chat, -1 means everywhere, and any other value is an Org id; it is sent with
     * every submitted search.
     */
    var orgId = 0

    /**
     * Binds this fragment's chat bundle and the interactor implementation so the presenter from
     * the scope can get both injected.
     */
    override fun installModules(scope: Scope) {
        super.installModules(scope)
        val module = Module()
        module.bind(CurrentChatBundle::class.java).toInstance(bundle)
        module.bind(PostsSearchInteractor::class.java).to(PostsSearchInteractorImpl::class.java)
        scope.installModules(module)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onBinding {
            appBar.setNavigationIconListener {
                hideKeyboard(view)
                presenter.onBackPressed()
            }

            //handle search click
            searchPostsBtn.setOnClickListener {
                val q = searchPostsField.text
                // An empty or null query is ignored and no search starts.
                if (!q.isNullOrEmpty()) {
                    presenter.submitSearch(searchPostsField.text.toString(), orgId)
                }
            }

            // Lets the first onItemSelected call only set orgId, without starting a search.
            var firstSelect = true
            //dropdown orgId selector
            searchAreaSelector.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(p0: AdapterView<*>?) {
                    orgId = 0
                }

                override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                    val id = orgs[position]
                    // Matches the two fixed entries by comparing them with the same localized
                    // strings that setDropdown added.
                    orgId = when (id) {
                        getString(R.string.in_this_chat) -> 0
                        getString(R.string.everywhere) -> -1
                        is Org -> id.id
                        else -> 0
                    }

                    // After the first selection, changing the scope runs the current query again
                    // with the new orgId.
                    if (!firstSelect && searchPostsField.text.toString().isNotEmpty()) {
                        presenter.submitSearch(searchPostsField.text.toString(), orgId)
                    }

                    if (firstSelect) firstSelect = false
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
            // The scroll listener below also uses this manager to find the last visible row.
            val manager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            findedPostsRV.layoutManager = manager
            findedPostsRV.adapter = FindedPostsAdapter(
                presenter.findedPosts,
                getChatTitle = { chatId: Int, position: Int ->
                    presenter.getChatTitle(chatId, position)
                },
                getUserName = { userId: Int, position:Int ->
                    presenter.getUserName(userId, position)
                },
                clickListener = { post: Post, _: Int ->
                    findedPostItemClicked(post)
                }
            )

            findedPostsRV.addOnScrollListener(object: RecyclerView.OnScrollListener(){
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val adapter = findedPostsRV.adapter
                    if (adapter != null) {
                        val totalPosts = adapter.itemCount
                        val lastPosition = manager.findLastVisibleItemPosition()
                        // dy is not checked, so this fires on every scroll event in either
                        // direction while the view is past the threshold, and the presenter gets
                        // repeated calls.
                        if (lastPosition > (totalPosts - POSTS_COUNT_TO_TRIGGER_SCROLL_CALLBACK)) {
                            presenter.onScrolledDown()
                        }
                    }
                    super.onScrolled(recyclerView, dx, dy)
                }
            })
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        presenter.onBackPressed()
    }

    /**
     * Only the count and the list refresh come from here; the rows come from the list the adapter
     * already holds.
     */
    override fun fillPosts(posts: List<Post>, count: Int) {
        onBinding {
            resultsFound.visibility = View.VISIBLE
            resultsFound.text = getString(R.string.posts_results_found, count)

            //notify adapter that data is changed
            findedPostsRV.adapter?.notifyDataSetChanged()
        }
    }

    override fun showLoader() {
        binding.searchPostsLoader.visibility = View.VISIBLE
    }

    override fun hideLoader() {
        binding.searchPostsLoader.visibility = View.INVISIBLE
    }

    /**
     * Rebuilds orgs each time, so the dropdown positions always start with the two fixed entries.
     */
    override fun setDropdown(orgsList: List<Org>) {
        onBinding {
            orgs = ArrayList()

            orgs.add(getString(R.string.in_this_chat))
            orgs.add(getString(R.string.everywhere))
            orgs.addAll(orgsList)

            // With no context, orgs is replaced but the spinner keeps its old adapter.
            context?.let { context ->
                searchAreaSelector.adapter = ArrayAdapter(
                    context,
                    android.R.layout.simple_spinner_item,
                    orgs
                )
                // Selects "in this chat" without animation, so orgId starts as 0.
                searchAreaSelector.setSelection(0, false)
            }

        }
    }

    /**
     * Binds just one row again, which calls getChatTitle and getUserName again for it.
     */
    override fun rerenderPost(position: Int) {
        binding.findedPostsRV.adapter?.notifyItemChanged(position)
    }

    private fun findedPostItemClicked(post: Post) {
        presenter.onClickOnPost(post)
    }

    /**
     * Shows the list it was given and passes each row's position to the lookups, so the presenter
     * can tie its answers to that row.
     */
    inner class FindedPostsAdapter(
        private val data: List<Post>,
        private val getChatTitle: (chatId: Int, position: Int) -> String? ,
        private val getUserName: (userId: Int, position: Int) -> String? ,
        private val clickListener: (Post, Int) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val post = data[position]
            (holder as ViewHolder).bind(post)
        }

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val binding = ItemFindedPostBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
            return ViewHolder(binding)
        }

        inner class ViewHolder(
            val binding: ItemFindedPostBinding
        ) : RecyclerView.ViewHolder(binding.root) {
            /**
             * Set in bind, which runs before the row can be clicked.
             */
            private lateinit var _post: Post

            init {
                // bindingAdapterPosition is read at click time, so it can be
                // RecyclerView.NO_POSITION while the adapter is being updated.
                itemView.setOnClickListener { clickListener(_post, bindingAdapterPosition) }
            }

            fun bind(post: Post) {
                this._post = post

                // A null result falls back to the metadata chat title and then to "Undefined
                // chat"; user names follow the same order with "Unknown user".
                val chatTitle = TextUtils.unescapeText(getChatTitle(post.chatId, position))
                val userName = TextUtils.unescapeText(getUserName(post.userId, position))

                binding.chatTitle.text = chatTitle ?: post.meta?.chat?.title ?: "Undefined chat"
                binding.userName.text = userName ?: post.meta?.user?.name ?: "Unknown user"
                // Starts as the raw timestamp and is replaced with the formatted date and time
                // when both a context and timeCreated exist.
                binding.dateText.text = "${post.timeCreated}"

                context?.let { context ->
                    post.timeCreated?.let {
                        binding.dateText.text = context.getString(R.string.date_and_time ,
                            it.getFormattedDate(), it.getFormattedTime())
                    }
                }

                val textParsed = post.textParsed
                val text = post.text

                // The parsed text, turned into spans, is used when present; otherwise the plain
                // text is shown.
                val postText = when {
                    textParsed != null -> binding.postText.context.buildTextParsedSpannable(textParsed)
                    else -> {
                        SpannableStringBuilder(text)
                    }
                }

                // posts with files show only the file name as a link
                binding.postText.text =
                    if (post.hasFiles()) {
                        // The span covers the whole file name, so the name is drawn as a link in
                        // place of the post text.
                        SpannableStringBuilder(post.meta?.file?.name ?: "Unknown file").apply {
                            setSpan(URLSpan(""), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    } else postText

                // The reply preview shows only when the reply text is not null; otherwise it is
                // hidden so a recycled row keeps no old reply.
                if (post.meta?.reply?.text != null) {
                    binding.postReply.text = post.meta?.reply?.text ?: "..."
                    binding.postReply.visibility = View.VISIBLE
                } else {
                    binding.postReply.visibility = View.GONE
                }

                // For userId 42 this gives fileHost followed by "new/avatar/user/42/100".
                val url = "${urlConfig.fileHost}new/avatar/user/${post.userId}/100"

                // The same blank color fills the avatar while it loads and when loading fails.
                GlideApp
                    .with(binding.userAvatar)
                    .load(url)
                    .placeholder(R.color.blank_image)
                    .error(R.color.blank_image)
                    .into(binding.userAvatar)


            }
        }

    }

}
