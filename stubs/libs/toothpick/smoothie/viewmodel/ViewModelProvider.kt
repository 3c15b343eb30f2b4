// Stand-in for Toothpick's smoothie-lifecycle-viewmodel-ktp (toothpick.smoothie.viewmodel): not served here;
// only the members this app calls.
package toothpick.smoothie.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import toothpick.Scope
import androidx.lifecycle.ViewModelProvider as AndroidViewModelProvider

/**
 * Gives the [modelClass] view model kept in [owner]'s store, made by [factory] the first time (the
 * app's factory takes it from the same [scope]).
 */
class ViewModelProvider<T : ViewModel>(
    @Suppress("UNUSED_PARAMETER") scope: Scope,
    private val owner: ViewModelStoreOwner,
    private val factory: AndroidViewModelProvider.Factory,
    private val modelClass: Class<T>,
) {
    fun get(): T = AndroidViewModelProvider(owner, factory)[modelClass]
}
