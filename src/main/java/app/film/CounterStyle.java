package app.film;

/** The styles of the date stamp; AppSettings stores one by its name. */
public enum CounterStyle {
    /**
     * The stored style is read back by this name, so renaming a constant stops it matching.
     */
    DigitalItalic,
    LedCounter,
    Swis777
}
