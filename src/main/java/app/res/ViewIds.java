package app.res;

import com.dorterix.oldroll.R;

/** The fixed view ids of the date stamp style options. */
public final class ViewIds {
    /**
     * Each id pairs by name with one CounterStyle constant.
     */
    public static final int digitalItalicOption = R.id.date_stamp_digital_italic;
    public static final int ledCounterOption = R.id.date_stamp_led_counter;
    public static final int swis777Option = R.id.date_stamp_swis_777;
}
