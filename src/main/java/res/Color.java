/*
 * Holds named int values as public static fields of an abstract class that is only read
 * statically. The fields are not final, so they are not constants: each read fetches the current
 * value, a switch cannot use them as case labels, and a reassignment anywhere is seen by every
 * later reader. The class initializer assigns them in declaration order on first use of the class.
 */
package res;

public abstract class Color {

    /**
     * Values are distinct and increase from colorA through colorAltZ, and each one is a positive
     * int because it starts with hex 7f.
     */
    public static int colorA               = 0x7f06006f;

    public static int colorB               = 0x7f060079;

    public static int colorC               = 0x7f060088;

    public static int colorD               = 0x7f060089;

    public static int colorE               = 0x7f06008f;

    public static int colorF               = 0x7f0600ae;

    public static int colorG               = 0x7f0600af;

    public static int colorH               = 0x7f0600b2;

    public static int colorI               = 0x7f0600b3;

    public static int colorJ               = 0x7f0600b4;

    public static int colorK               = 0x7f0600ef;

    public static int colorL               = 0x7f0600f1;

    public static int colorM               = 0x7f0600f3;

    public static int colorN               = 0x7f0600f4;

    public static int colorO               = 0x7f060151;

    public static int colorP               = 0x7f060221;
    public static int colorQ               = 0x7f060222;
    public static int colorR               = 0x7f060223;
    public static int colorS               = 0x7f060229;
    public static int colorT               = 0x7f060231;

    public static int colorU               = 0x7f060232;

    public static int colorV               = 0x7f060233;

    public static int colorW               = 0x7f060234;

    public static int colorX               = 0x7f060235;

    public static int colorY               = 0x7f060236;

    public static int colorZ               = 0x7f060237;


    /**
     * The Alt names continue the sequence after colorZ, and colorAltA is one more than colorZ.
     */
    public static int colorAltA               = 0x7f060238;

    public static int colorAltB               = 0x7f060239;
    public static int colorAltC               = 0x7f06023a;

    public static int colorAltD               = 0x7f06023e;

    public static int colorAltE               = 0x7f06023f;

    public static int colorAltF               = 0x7f06026f;

    public static int colorAltG               = 0x7f060270;

    public static int colorAltH               = 0x7f060272;

    public static int colorAltI               = 0x7f060276;
    public static int colorAltJ               = 0x7f060277;
    public static int colorAltK               = 0x7f060278;

    public static int colorAltL               = 0x7f060284;

    public static int colorAltM               = 0x7f060285;
    public static int colorAltN               = 0x7f060286;
    public static int colorAltO               = 0x7f060287;

    public static int colorAltP               = 0x7f060288;

    public static int colorAltQ               = 0x7f06029e;

    public static int colorAltR               = 0x7f0602a0;

    public static int colorAltS               = 0x7f0602bd;

    public static int colorAltT               = 0x7f0602df;

    public static int colorAltU               = 0x7f0602eb;

    public static int colorAltV               = 0x7f0602f1;

    public static int colorAltW               = 0x7f0602f8;

    public static int colorAltX               = 0x7f0602f9;
    public static int colorAltY               = 0x7f0602fa;
    /**
     * Every value here shares the leading digits 7f06, which no other class in this package uses,
     * so none of these values appears among the others.
     */
    public static int colorAltZ               = 0x7f0602fb;
}
