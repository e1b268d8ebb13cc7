/*
 * Holds named int values as public static fields of an abstract class, used only through static
 * access. Since the fields are not final, they are not compile-time constants: a switch cannot use
 * them as case labels, and an assignment anywhere changes the value every later reader sees.
 */
package res;

public abstract class Id {

    /**
     * Values are distinct and rise in declaration order from idA to idAltS, so sorting the fields
     * by value keeps this order.
     */
    public static int idA               = 0x7f090069;

    public static int idB               = 0x7f090072;

    public static int idC               = 0x7f090074;

    public static int idD               = 0x7f09007c;
    public static int idE               = 0x7f090081;
    public static int idF               = 0x7f090093;

    public static int idG               = 0x7f090095;
    public static int idH               = 0x7f090096;
    public static int idI               = 0x7f0900d1;
    public static int idJ               = 0x7f0900ee;
    public static int idK               = 0x7f09010a;
    public static int idL               = 0x7f09010b;
    public static int idM               = 0x7f09010c;

    public static int idN               = 0x7f09010f;
    public static int idO               = 0x7f090111;
    public static int idP               = 0x7f090112;
    public static int idQ               = 0x7f090114;
    public static int idR               = 0x7f09011b;
    public static int idS               = 0x7f090122;
    public static int idT               = 0x7f090124;
    public static int idU               = 0x7f090125;
    public static int idV               = 0x7f090126;
    public static int idW               = 0x7f090127;
    public static int idX               = 0x7f09012a;
    public static int idY               = 0x7f09012b;
    public static int idZ               = 0x7f09012c;
    /**
     * The Alt names continue the sequence after idZ, and idAltA is one more than idZ.
     */
    public static int idAltA               = 0x7f09012d;
    public static int idAltB               = 0x7f09012e;
    public static int idAltC               = 0x7f090131;
    public static int idAltD               = 0x7f090138;
    public static int idAltE               = 0x7f09013a;
    public static int idAltF               = 0x7f09013e;
    public static int idAltG               = 0x7f09019a;
    public static int idAltH               = 0x7f0901a2;
    public static int idAltI               = 0x7f0901a3;
    public static int idAltJ               = 0x7f0901d9;
    public static int idAltK               = 0x7f0901da;
    public static int idAltL               = 0x7f0901dc;
    public static int idAltM               = 0x7f0901dd;
    public static int idAltN               = 0x7f0901de;
    public static int idAltO               = 0x7f0901df;
    public static int idAltP               = 0x7f0901e0;
    public static int idAltQ               = 0x7f0901e1;
    public static int idAltR               = 0x7f0901ec;
    /**
     * Every value here shares the leading digits 7f09, which no other class in this package uses,
     * so none of these values appears among the others.
     */
    public static int idAltS               = 0x7f0901f5;
}
