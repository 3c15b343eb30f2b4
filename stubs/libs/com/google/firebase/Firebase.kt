// Stand-in for Firebase (com.google.firebase), a cloud service: not served here; only the members this app calls.
package com.google.firebase

/** Receiver of the per-product entry points (e.g. Firebase.crashlytics). */
object Firebase
