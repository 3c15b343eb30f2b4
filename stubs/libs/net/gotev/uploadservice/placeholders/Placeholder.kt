// Stand-in for net.gotev:uploadservice (+ uploadservice-okhttp) 4.x: not served here; only the members this app calls.
package net.gotev.uploadservice.placeholders

/** Marks in notification texts, replaced with the upload's figures when shown. */
enum class Placeholder(private val value: String) {
    ElapsedTime("[[ELAPSED_TIME]]"),
    UploadRate("[[UPLOAD_RATE]]"),
    Progress("[[PROGRESS]]");

    override fun toString() = value
}
