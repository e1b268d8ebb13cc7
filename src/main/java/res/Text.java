/*
 * Holds named int values as public static fields that are not final, so each read fetches the
 * current value, a switch cannot use them as case labels, and any code can reassign them.
 */
package res;

public abstract class Text {

    /**
     * Values are distinct and rise in declaration order from textA to textW, and all share the
     * leading digits 7f11, which no other class here uses.
     */
    public static int textA               = 0x7f110026;

    public static int textB               = 0x7f110048;

    public static int textC               = 0x7f110049;

    public static int textD               = 0x7f11004a;
    public static int textE               = 0x7f11004c;

    public static int textF               = 0x7f110073;

    public static int textG               = 0x7f110074;

    public static int textH               = 0x7f1100c1;

    public static int textI               = 0x7f1100c2;

    public static int textJ               = 0x7f1100c3;

    public static int textK               = 0x7f1100c4;

    public static int textL               = 0x7f1100d1;
    public static int textM               = 0x7f1100d2;

    public static int textN               = 0x7f1100d7;

    public static int textO               = 0x7f1100d8;
    public static int textP               = 0x7f1100e0;

    public static int textQ               = 0x7f1100e7;

    public static int textR               = 0x7f1100e8;

    public static int textS               = 0x7f1100e9;

    public static int textT               = 0x7f1100ea;

    public static int textU               = 0x7f1100eb;

    public static int textV               = 0x7f11010e;

    public static int textW               = 0x7f110143;
}
