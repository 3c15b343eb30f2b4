/*
 * Shows a list of file items as ViewPager pages. Each page inflates an image view and loads the
 * item's URL with Glide, sending the item's cookie header with the request. When an image is
 * ready, the adapter hides that page's progress bar and wraps the image in a Loupe, which passes
 * start, restore and dismiss gestures to the weakly held delegate. Loupes are stored per position
 * so that setData and clear can clean them up before the list is replaced.
 */
package io.ralravio.ui.media

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.igreenwood.loupe.Loupe
import com.igreenwood.loupe.extensions.createLoupe
import com.igreenwood.loupe.extensions.setOnViewTranslateListener
import io.ralravio.core.data.items.FileItem
import io.ralravio.databinding.ItemImageViewerBinding
import timber.log.Timber
import java.lang.ref.WeakReference

class ImageAdapter(
        val context: WeakReference<Context>,
        val delegate: WeakReference<ViewTranslate>): PagerAdapter() {

    interface ViewTranslate {
        fun onViewTranslate(view: ImageView, amount: Float)
        fun onDismiss()
        fun onStart()
        fun onRestore()
        fun onClick()
    }

    /**
     * Positions from the pager index straight into this list, so getCount must match its size; it
     * is only replaced through setData.
     */
    private var urls: List<FileItem> = java.util.ArrayList()
    /**
     * Keyed by page position and held weakly, so clear skips any Loupe that has already been
     * collected.
     */
    val loupeMap = HashMap<Int, WeakReference<Loupe>>()
    private var currentPos = 0
    private val views = HashMap<Int, ImageView>()

    /**
     * The old Loupes are cleaned up before the new list takes effect, and the notify call then
     * lets the pager rebuild its pages from the new items.
     */
    fun setData(data: List<FileItem>) {
        clear()
        urls = data
        notifyDataSetChanged()
    }

    /**
     * The returned root view serves as the page key object, which isViewFromObject compares
     * against by equality.
     */
    override fun instantiateItem(parent: ViewGroup, position: Int): Any {
        val b = ItemImageViewerBinding.inflate(LayoutInflater.from(context.get()), parent, false)
        parent.addView(b.root)
        val image = b.image
        val container = b.container
        val progressBarPreview = b.progressBarPreview
        loadImage(image, container, progressBarPreview, position)
        views[position] = b.image
        return b.root
    }

    /**
     * This only detaches the view; the Loupe stored for this position stays in loupeMap until
     * clear runs.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any) = view == obj

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        super.setPrimaryItem(container, position, obj)
        currentPos = position
    }

    override fun getCount(): Int {
        return urls.size
    }

    private fun loadImage(image: ImageView, container: ViewGroup, progressBarPreview: ProgressBar, position: Int) {
        // The spinner is shown at the start of every load and is hidden only in onResourceReady.
        progressBarPreview.visibility = View.VISIBLE
        // The cookie header is read from the item each time Glide asks for the headers
        val url = GlideUrl(
                urls[position].url,
                Headers { mapOf("Cookie" to urls[position].cookieHeader) })
        // If the context has been released, no request is made and the spinner stays visible.
        context.get()?.let {
            Glide.with(it)
                .load(url)
                .centerInside()
                .listener(object : RequestListener<Drawable> {

                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        // Returning false lets Glide handle the failure on the target in its
                        // normal way.
                        return false
                    }

                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        progressBarPreview.visibility = View.GONE
                        // The Loupe is created only after the drawable arrives, so the gestures
                        // act on a loaded image inside its container.
                        val loupe = WeakReference(createLoupe(image, container) {
                            setOnViewTranslateListener(
                                    onStart = {
                                        delegate.get()?.onStart()
                                    },
                                    onViewTranslate = { view: View, amount: Float ->
                                        Timber.d("view: ${view.hashCode()} amount: $amount")
                                    },
                                    onRestore = {
                                        delegate.get()?.onRestore()
                                    },
                                    onDismiss = {
                                        delegate.get()?.onDismiss()
                                    })
                        })
                        // A later load for the same position overwrites this entry.
                        loupeMap[position] = loupe
                        // Returning false still lets Glide set the drawable into the image view.
                        return false
                    }
                })
                .into(image)
        }
    }

    /**
     * Calls cleanup on every Loupe that can still be reached, then drops all stored references.
     */
    fun clear() {
        loupeMap.forEach {
            it.value.get()?.cleanup()
        }
        loupeMap.clear()
        views.clear()
    }
}
