/*
 * Gives each screen its own name for a colour, while many names share one colour resource:
 * text_primary alone backs eight fields and text_on_fill six. Editing a shared resource recolours
 * every role that points at it. To change a single role, point its field at a different resource.
 */
package app.res;

import com.dorterix.oldroll.R;

/** The colours that the code reads, by the names that it uses. */
public final class ColorRes {
    public static final int snackbarBackground = R.color.snackbar_background;
    public static final int BACKGROUND = R.color.background;
    public static final int TEXT_PRIMARY = R.color.text_primary;
    /**
     * Used for the rate dialog's close-icon tint and its title text.
     */
    public static final int primaryText = R.color.text_primary;
    public static final int textColor = R.color.text_primary;
    public static final int rollNameText = R.color.text_primary;
    public static final int feature_text = R.color.text_primary;
    public static final int permissionText = R.color.text_primary;
    public static final int messageText = R.color.text_primary;
    public static final int iconTint = R.color.text_primary;
    public static final int TEXT_SECONDARY = R.color.text_secondary;
    public static final int secondaryText = R.color.text_secondary;
    public static final int emptyTextColor = R.color.text_secondary;
    public static final int subscription_tip_text = R.color.text_secondary;
    public static final int accent = R.color.accent;
    /**
     * The six names from here to titleText all resolve to text_on_fill.
     */
    public static final int labelOnFill = R.color.text_on_fill;
    public static final int badgeText = R.color.text_on_fill;
    public static final int buttonText = R.color.text_on_fill;
    public static final int buttonTextColor = R.color.text_on_fill;
    public static final int upgrade_button_text = R.color.text_on_fill;
    public static final int titleText = R.color.text_on_fill;
    public static final int cardBackground = R.color.card_background;
    /**
     * tintColor and panel resolve to the same card background as cardBackground, not to a colour
     * of their own.
     */
    public static final int tintColor = R.color.card_background;
    public static final int panel = R.color.card_background;
    public static final int divider = R.color.divider;
    public static final int dividerBackground = R.color.divider;
    public static final int upgradeBackground = R.color.upgrade_card_background;
    public static final int cardFront = R.color.promo_card_front;
    public static final int cardBack = R.color.promo_card_back;
    /**
     * Each date stamp style has an upper-case name and a camel-case name for one colour, matching
     * the style names in FontRes.
     */
    public static final int DIGITAL_ITALIC = R.color.date_stamp_digital_italic;
    public static final int digitalItalic = R.color.date_stamp_digital_italic;
    public static final int LED_COUNTER = R.color.date_stamp_led_counter;
    public static final int ledCounter = R.color.date_stamp_led_counter;
    public static final int SWIS_777 = R.color.date_stamp_swis_777;
    public static final int swis777 = R.color.date_stamp_swis_777;
    /**
     * The ratio and countdown names share camera_text.
     */
    public static final int ratioText = R.color.camera_text;
    public static final int countdownText = R.color.camera_text;
}
