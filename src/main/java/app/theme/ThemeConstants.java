/*
 * Holds one mutable static integer, attrId, which starts at a fixed literal.
 */
package app.theme;

public abstract class ThemeConstants {
    public static int attrId = 2130904003;
}
