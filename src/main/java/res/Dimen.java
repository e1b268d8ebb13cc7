/*
 * Holds named int values as public static non-final fields, each distinct and rising in
 * declaration order; callers read them at run time, and any code can reassign them.
 */
package res;

public abstract class Dimen {

    public static int dimenA               = 0x7f0700a1;

    public static int dimenB               = 0x7f07012f;

    public static int dimenC               = 0x7f070131;

    public static int dimenD               = 0x7f07013b;
    public static int dimenE               = 0x7f07013c;
    public static int dimenF               = 0x7f07013d;
    public static int dimenG               = 0x7f070146;
    public static int dimenH               = 0x7f070147;

    public static int dimenI               = 0x7f070149;

    public static int dimenJ               = 0x7f07015f;
}
