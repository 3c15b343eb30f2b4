// Stand-in for Toothpick's ktp module (toothpick.ktp.extension): not served here; only the members this app calls.
package toothpick.ktp.extension

import toothpick.Scope

inline fun <reified T : Any> Scope.getInstance(): T = getInstance(T::class.java)
