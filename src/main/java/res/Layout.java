/*
 * Holds named int values as public static fields that are not final, so they are read at run time,
 * cannot serve as switch case labels, and can be reassigned by any code.
 */
package res;

public abstract class Layout {

    /**
     * Values are distinct and rise in declaration order from layoutA to layoutW, and all share the
     * leading digits 7f0c.
     */
    public static int layoutA               = 0x7f0c0025;
    public static int layoutB               = 0x7f0c0026;

    public static int layoutC               = 0x7f0c0027;
    public static int layoutD               = 0x7f0c0030;
    public static int layoutE               = 0x7f0c0031;
    public static int layoutF               = 0x7f0c0032;
    public static int layoutG               = 0x7f0c003f;
    public static int layoutH               = 0x7f0c0040;
    public static int layoutI               = 0x7f0c0041;
    public static int layoutJ               = 0x7f0c0043;
    public static int layoutK               = 0x7f0c0044;
    public static int layoutL               = 0x7f0c0045;
    public static int layoutM               = 0x7f0c004e;
    public static int layoutN               = 0x7f0c004f;
    public static int layoutO               = 0x7f0c0050;
    public static int layoutP               = 0x7f0c0052;
    public static int layoutQ               = 0x7f0c0054;
    public static int layoutR               = 0x7f0c0057;
    public static int layoutS               = 0x7f0c0058;
    public static int layoutT               = 0x7f0c0059;
    public static int layoutU               = 0x7f0c005a;
    public static int layoutV               = 0x7f0c005d;
    public static int layoutW               = 0x7f0c005e;
}
