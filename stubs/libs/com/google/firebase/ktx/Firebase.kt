// Stand-in for Firebase (com.google.firebase), a cloud service: not served here; only the members this app calls.
package com.google.firebase.ktx

/** Receiver of the per-product KTX entry points (e.g. Firebase.remoteConfig). */
object Firebase
