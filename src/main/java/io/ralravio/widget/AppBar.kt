/*
 * Builds an app bar by inflating its layout into itself. The title text and typeface come from XML
 * attributes read once at construction, and all other state is set later through public methods,
 * each writing to one view of the binding. Setters that attach a listener or text also make their
 * view VISIBLE. Only the right actions group and the loader have methods that set a view GONE
 * again.
 */
package io.ralravio.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import io.ralravio.R
import io.ralravio.core.presentation.bindings.getString
import io.ralravio.databinding.PartialAppBarBinding

class AppBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Kept above the init block because initializers run in source order and init reads the
     * binding; passing true attaches the inflated layout as this view's child.
     */
    private val binding = PartialAppBarBinding.inflate(LayoutInflater.from(getContext()), this, true)

    init {
        context.obtainStyledAttributes(attrs, R.styleable.AppBar).apply {
            binding.appBarTitle.text = getString(R.styleable.AppBar_title_app_bar).orEmpty()
            val fontStyle = getString(R.styleable.AppBar_font_style_app_bar)
            // Only the exact, case-sensitive value "bold" selects the bold face; a missing
            // attribute or any other value, such as "Bold", falls back to the default face.
            binding.appBarTitle.typeface =
                if (fontStyle == "bold") Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            recycle()
        }
    }

    fun setTitle(title: String) {
        binding.appBarTitle.text = title
    }

    fun setNavigationIconListener(listener: OnClickListener) {
        binding.appBarLeftIcon.apply {
            setOnClickListener(listener)
            visibility = View.VISIBLE
        }
    }

    fun setRightIcon(@DrawableRes resource: Int, listener: OnClickListener) {
        binding.appBarRightIcon.apply {
            setOnClickListener(listener)
            setImageResource(resource)
            visibility = View.VISIBLE
        }
    }

    fun setSecondaryRightIcon(@DrawableRes resource: Int, listener: OnClickListener) {
        binding.appBarSecondaryRightIcon.apply {
            setOnClickListener(listener)
            setImageResource(resource)
            visibility = View.VISIBLE
        }
    }

    fun showRightActionsLayout() {
        binding.rightActionsLayout.visibility = View.VISIBLE
    }

    fun hideRightActionsLayout() {
        binding.rightActionsLayout.visibility = View.GONE
    }

    fun showLoader() {
        binding.appBarLoader.visibility = View.VISIBLE
    }

    fun hideLoader() {
        binding.appBarLoader.visibility = View.GONE
    }

    fun setRightText(text: String?) {
        binding.appBarRightText.apply {
            visibility = View.VISIBLE
            setText(text)
        }
    }

    /**
     * The click is forwarded to onClick without the view, and the text color is reset to the
     * accent color on every call.
     */
    fun setRightClickableText(@StringRes text: Int = R.string.next, onClick: () -> Unit) {
        binding.appBarRightTextClickable.apply {
            visibility = View.VISIBLE
            setText(this@AppBar.getString(text))
            setTextColor(context.getColor(R.color.colorAccent))
            setOnClickListener {
                onClick()
            }
        }
    }

    fun setTitleClickListener(listener: OnClickListener) {
        binding.appBarTitle.setOnClickListener(listener)
    }
}
