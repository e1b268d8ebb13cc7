/*
 * Holds one mutable static int that any code in the process can read or reassign.
 */
package app.core;

public abstract class ResourceIds {
    public static int resId = 2131820576;
}
