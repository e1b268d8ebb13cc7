/*
 * Holds six int values as public static fields that are not final, so callers read them at run
 * time and any code can reassign them.
 */
package res;

public abstract class Animator {

    public static int animatorA               = 0x7f050063;

    public static int animatorB               = 0x7f0502b4;

    public static int animatorC               = 0x7f0502cd;

    public static int animatorD               = 0x7f0502e8;

    public static int animatorE               = 0x7f0502e9;

    public static int animatorF               = 0x7f0502ec;
}
