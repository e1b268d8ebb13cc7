package app.lifecycle

import kotlin.reflect.KClass

/** The keys under which ViewModels are stored and the extra that carries the key. */
object ViewModelKeys {
    const val KEY = "app.lifecycle.ViewModelKeys.KEY"

    /**
     * Local and anonymous classes have no qualified name, so this throws for them.
     */
    fun keyFor(modelClass: KClass<*>): String =
        "androidx.lifecycle.ViewModelProvider.DefaultKey:" + requireNotNull(modelClass.qualifiedName)
}
