/*
 * Names each date stamp font twice, in upper case and camel case, over one font resource, matching
 * the date stamp colour names in ColorRes.
 */
package app.res;

import com.dorterix.oldroll.R;

/** The date stamp fonts. */
public final class FontRes {
    public static final int DIGITAL_ITALIC = R.font.digital_italic;
    public static final int digitalItalic = R.font.digital_italic;
    public static final int LED_COUNTER = R.font.led_counter;
    public static final int ledCounter = R.font.led_counter;
    public static final int SWIS_777 = R.font.swis_777;
    public static final int swis777 = R.font.swis_777;
}
