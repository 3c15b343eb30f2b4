// Stand-in for EasyImage (pl.aprilapps.easyphotopicker): not served here; only the members this app calls.
package pl.aprilapps.easyphotopicker

import java.io.File

/** A picked picture, as a local [file]. */
class MediaFile(val file: File)
