// Stand-in for Loupe (com.igreenwood.loupe): not served here; only the members this app calls.
package com.igreenwood.loupe.extensions

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.igreenwood.loupe.Loupe

/** Attaches a Loupe to [imageView] (inside [container]) and lets [config] set it up. */
fun createLoupe(imageView: ImageView, container: ViewGroup, config: Loupe.() -> Unit): Loupe =
    Loupe(imageView, container).apply(config)

/** [onViewTranslate] gets the dragged distance as a share of the image height. */
fun Loupe.setOnViewTranslateListener(
    onStart: (View) -> Unit,
    onViewTranslate: (View, Float) -> Unit,
    onRestore: (View) -> Unit,
    onDismiss: (View) -> Unit,
) {
    onViewTranslateListener = Loupe.OnViewTranslateListener(onStart, onViewTranslate, onRestore, onDismiss)
}
