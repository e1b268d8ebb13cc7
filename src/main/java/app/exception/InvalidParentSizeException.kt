package app.exception

/** Thrown when a child's spec is asked of a parent that has no measured size yet. */
class InvalidParentSizeException(message: String) : IllegalStateException(message)
