/*
 * Returns the ViewModel kept in a ViewModelStore under a key. When the stored value is missing or
 * of another type, it creates one through the factory and stores it under that key.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.lifecycle.ViewModelKeys
import kotlin.reflect.KClass

class ViewModelResolver(
    val store: ViewModelStore,
    val factory: ViewModelProvider.Factory,
    val extras: ViewModelExtras
) {

    fun getViewModel(
        modelClass: KClass<out ViewModel>,
        key: String = ViewModelKeys.keyFor(modelClass)
    ): ViewModel {
        var viewModel = store[key]

        // A ViewModel instance could be stored with the same key but different type using
        // Store.put() directly
        if (modelClass.isInstance(viewModel)) {
            return viewModel!!
        }

        // The creation state wraps extras and also carries the key the new instance will be stored
        // under.
        val initExtras = ViewModelCreationState(extras)
        initExtras[ViewModelKeys.KEY] = key

        with(factory) {
            viewModel = createViewModel(this, modelClass, initExtras)
            // Overwrites any entry of the wrong type under the same key.
            store.put(key, viewModel!!)
        }
        return viewModel!!
    }
}
