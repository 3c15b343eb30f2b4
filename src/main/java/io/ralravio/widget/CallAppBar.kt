/*
 * Builds an app bar with a title, an optional subtitle, a back icon, an audio control and a
 * loader, inflating its own layout into itself. At construction it reads the same title and font
 * attributes as the AppBar styleable. After that, the host sets text, icons and click listeners
 * through the public methods, each of which touches a single view of the binding.
 */
package io.ralravio.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.view.isGone
import io.ralravio.R
import io.ralravio.databinding.AppBarCallsBinding

class CallAppBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    private val binding = AppBarCallsBinding.inflate(LayoutInflater.from(getContext()), this, true)

    init {
        context.obtainStyledAttributes(attrs, R.styleable.AppBar).apply {
            binding.appBarTitle.text = getString(R.styleable.AppBar_title_app_bar).orEmpty()
            val fontStyle = getString(R.styleable.AppBar_font_style_app_bar)
            binding.appBarTitle.typeface = if (fontStyle == "bold") Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            recycle()
        }
    }

    fun setTitle(title: String) {
        binding.appBarTitle.text = title
    }

    fun setSubtitle(subscription: String) {
        // A blank subtitle, such as "" or "  ", hides the view with GONE; the text is still
        // assigned, so a later non-blank call shows it again.
        binding.appBarSubTitle.isGone = subscription.isBlank()
        binding.appBarSubTitle.text = subscription
    }

    fun setBackListener(listener: OnClickListener) {
        // Unlike setAudioClick, this leaves the icon's visibility unchanged.
        binding.appBarLeftIcon.setOnClickListener(listener)
    }

    fun setAudioClick(listener: OnClickListener) {
        binding.audioLayout.apply {
            setOnClickListener(listener)
            visibility = View.VISIBLE
        }
    }

    fun setAudioTitle(string: String) {
        binding.audioTitle.text = string
    }

    fun setAudioIcon(@DrawableRes resId: Int) {
        binding.audioIcon.setImageResource(resId)
    }

    fun showLoader() {
        binding.appBarLoader.visibility = View.VISIBLE
    }

    fun hideLoader() {
        binding.appBarLoader.visibility = View.GONE
    }

    fun setTitleClickListener(listener: OnClickListener) {
        binding.appBarTitle.setOnClickListener(listener)
    }
}
