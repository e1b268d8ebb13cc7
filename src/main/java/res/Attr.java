/*
 * Holds named int values as public static fields of an abstract class, used only through static
 * access. The fields are not final, so they are not compile-time constants: callers read the
 * current value at run time, a switch cannot use them as case labels, and an assignment anywhere
 * changes what every later reader sees.
 */
package res;

public abstract class Attr {

    /**
     * Values here are distinct and rise in declaration order from attrA to attrAltV, so comparing
     * two of them by value gives the same order as their places in this list.
     */
    public static int attrA               = 0x7f03003e;

    public static int attrB               = 0x7f030078;

    public static int attrC               = 0x7f03007a;

    public static int attrD               = 0x7f0300e0;

    public static int attrE               = 0x7f0300fe;

    public static int attrF               = 0x7f030120;

    public static int attrG               = 0x7f030121;

    public static int attrH               = 0x7f030123;

    public static int attrI               = 0x7f030133;

    public static int attrJ               = 0x7f03013c;

    public static int attrK               = 0x7f030143;

    public static int attrL               = 0x7f03014a;

    public static int attrM               = 0x7f0301c2;

    public static int attrN               = 0x7f0301c4;

    public static int attrO               = 0x7f0301c5;

    public static int attrP               = 0x7f0301c6;

    public static int attrQ               = 0x7f0301c8;

    public static int attrR               = 0x7f030264;
    public static int attrS               = 0x7f030265;

    public static int attrT               = 0x7f03030d;

    public static int attrU               = 0x7f03030e;

    public static int attrV               = 0x7f03031b;

    public static int attrW               = 0x7f030323;

    /**
     * Every value starts with hex 7f, so each one is a positive int.
     */
    public static int attrX              = 0x7f030331;

    public static int attrY               = 0x7f030354;

    public static int attrZ               = 0x7f030357;

    /**
     * The names go on past attrZ with the Alt prefix, and the values keep rising in the same
     * order.
     */
    public static int attrAltA               = 0x7f030358;

    public static int attrAltB               = 0x7f03035a;
    public static int attrAltC               = 0x7f03035c;
    public static int attrAltD               = 0x7f03035d;
    public static int attrAltE               = 0x7f03035e;
    public static int attrAltF               = 0x7f030362;
    public static int attrAltG               = 0x7f030363;
    public static int attrAltH               = 0x7f030364;
    public static int attrAltI               = 0x7f030366;

    public static int attrAltJ               = 0x7f030369;
    public static int attrAltK               = 0x7f030386;

    public static int attrAltL               = 0x7f0303be;

    public static int attrAltM               = 0x7f0303fd;

    public static int attrAltN               = 0x7f0303fe;

    public static int attrAltO               = 0x7f0303ff;

    public static int attrAltP               = 0x7f030414;

    public static int attrAltQ               = 0x7f030415;

    public static int attrAltR               = 0x7f03042f;

    public static int attrAltS               = 0x7f03046a;
    public static int attrAltT               = 0x7f030482;

    public static int attrAltU               = 0x7f030485;

    /**
     * All values in this class share the leading digits 7f03, which no other class in this package
     * uses, so none of these values appears among the others.
     */
    public static int attrAltV               = 0x7f0304b1;
}
