/*
 * Loads a remote icon as a circle-cropped bitmap through Glide, blocking the caller until it is
 * ready.
 */
package io.ralravio.glide

import android.content.Context
import android.graphics.Bitmap

import com.bumptech.glide.Glide

import io.ralravio.R
import io.ralravio.core.data.icon.IconLoader

import javax.inject.Inject

class GlideIconLoader @Inject constructor(
  private val context: Context
) : IconLoader {

  override fun loadIcon(iconUrl: String): Bitmap {
    // Falls back to the launcher icon if the remote icon cannot be loaded
    val bitmap = try {
      Glide.with(context)
        .asBitmap()
        .circleCrop()
        .load(iconUrl)
        .error(R.mipmap.ic_launcher)
        .submit()
        .get()
    } catch (e: Exception) {
      // If the first request still throws, the launcher icon is requested directly and is not
      // caught, so a failure here reaches the caller.
      Glide.with(context)
        .asBitmap()
        .circleCrop()
        .load(R.mipmap.ic_launcher)
        .submit()
        .get()
    }

    return bitmap
  }
}
