package app.res;

import com.dorterix.oldroll.R;

/** The raw resources: the exit dialog's Lottie animation. */
public final class AppRaw {
    /**
     * RatingFeedbackView loads this synchronously, so it must stay a valid Lottie composition.
     */
    public static final int exitAnimation = R.raw.exit_animation;
}
