package app.error

import android.view.View

/** Thrown by a click listener that is handed a view it does not know. */
class UnhandledClickException(val view: View, message: String) : IllegalStateException("$message View: $view")
