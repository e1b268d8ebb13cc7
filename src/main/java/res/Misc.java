/*
 * Holds one int value as a public static field that any code can reassign.
 */
package res;

public abstract class Misc {

    public static int miscA               = 0x7f0a0034;
}
