package app.text;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textview.MaterialTextView;

/** The text view of the app's hand-built screens: a MaterialTextView. */
public class LabelTextView extends MaterialTextView {
    public LabelTextView(Context context) {
        super(context);
    }

    /**
     * This constructor lets XML layouts inflate the view.
     */
    public LabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
