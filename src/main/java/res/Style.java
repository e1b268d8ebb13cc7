/*
 * Holds named int values as public static non-final fields whose values are distinct and rise in
 * declaration order from styleA to styleR. Because the fields are not final, callers read them at
 * run time, a switch cannot use them as case labels, and a reassignment anywhere is seen
 * everywhere.
 */
package res;

public abstract class Style {

    public static int styleA               = 0x7f1201a3;

    public static int styleB               = 0x7f120236;

    public static int styleC               = 0x7f120307;

    public static int styleD               = 0x7f12034a;

    public static int styleE               = 0x7f120351;

    public static int styleF               = 0x7f120352;

    public static int styleG               = 0x7f1203da;

    public static int styleH               = 0x7f120403;

    public static int styleI               = 0x7f12040b;

    public static int styleJ               = 0x7f120419;

    public static int styleK               = 0x7f120423;

    public static int styleL               = 0x7f120424;

    public static int styleM               = 0x7f120425;

    public static int styleN               = 0x7f12042b;

    public static int styleO               = 0x7f12042c;

    public static int styleP               = 0x7f120450;

    public static int styleQ               = 0x7f120467;

    public static int styleR               = 0x7f12046f;
}
