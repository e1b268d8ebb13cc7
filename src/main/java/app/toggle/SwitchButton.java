package app.toggle;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.switchmaterial.SwitchMaterial;

/** The on/off switch of a settings row: a Material switch. */
public class SwitchButton extends SwitchMaterial {
    public SwitchButton(Context context) {
        super(context);
    }

    /**
     * This constructor lets XML layouts inflate the switch.
     */
    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
