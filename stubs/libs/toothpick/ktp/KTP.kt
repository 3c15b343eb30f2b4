// Stand-in for Toothpick's ktp module (toothpick.ktp): not served here; only the members this app calls.
package toothpick.ktp

import toothpick.Scope
import toothpick.Toothpick
import toothpick.ktp.delegate.DelegateNotifier

/** Kotlin entry point to Toothpick's scope tree; scopes opened here inject the delegates of their objects. */
object KTP {
    init {
        DelegateNotifier.install()
    }

    fun openScope(name: Any): Scope = Toothpick.openScope(name)

    fun isScopeOpen(name: Any): Boolean = Toothpick.isScopeOpen(name)

    fun closeScope(name: Any) = Toothpick.closeScope(name)
}
