package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlin.reflect.KClass

/** Values handed to the factory when a ViewModel is created, by key. */
open class ViewModelExtras(values: Map<Any, Any?> = emptyMap()) {
    /**
     * This is a copy, so set never changes the map passed in.
     */
    protected val values: MutableMap<Any, Any?> = values.toMutableMap()

    operator fun get(key: Any): Any? = values[key]

    /**
     * This returns the live map, not a copy.
     */
    fun toMap(): Map<Any, Any?> = values
}

/** The extras of one creation, to which the resolver adds the store key. */
class ViewModelCreationState(extras: ViewModelExtras) : ViewModelExtras(extras.toMap()) {
    operator fun set(key: Any, value: Any?) {
        values[key] = value
    }
}

/** Creates the ViewModel through the factory; a factory of this lifecycle version takes no extras. */
fun createViewModel(factory: ViewModelProvider.Factory, modelClass: KClass<out ViewModel>,
                    extras: ViewModelExtras): ViewModel = factory.create(modelClass.java)

/** The store's own get and put, which this lifecycle version keeps package-private. */
operator fun ViewModelStore.get(key: String): ViewModel? =
    ViewModelStore::class.java.getDeclaredMethod("get", String::class.java)
        .apply { isAccessible = true }.invoke(this, key) as ViewModel?

fun ViewModelStore.put(key: String, viewModel: ViewModel) {
    // This reaches package-private members by reflection, so a lifecycle update that renames them
    // fails only at run time.
    ViewModelStore::class.java.getDeclaredMethod("put", String::class.java, ViewModel::class.java)
        .apply { isAccessible = true }.invoke(this, key, viewModel)
}
