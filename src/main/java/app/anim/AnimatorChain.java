/*
 * Collects ViewPropertyAnimators and stores one duration and one interpolator. Both are pushed
 * onto every collected animator only when start runs.
 */
package app.anim;

import android.animation.TimeInterpolator;
import android.view.ViewPropertyAnimator;

import java.util.ArrayList;
import java.util.List;

/** Runs several view animations together with one duration and one interpolator. */
public final class AnimatorChain {
    private final List<ViewPropertyAnimator> animators = new ArrayList<>();
    /**
     * -1 means unset. Any value of zero or more, including 0, replaces each animator's own
     * duration.
     */
    private long duration = -1;
    /**
     * Null leaves each animator's own interpolator in place.
     */
    private TimeInterpolator interpolator;

    public AnimatorChain add(ViewPropertyAnimator animator) {
        animators.add(animator);
        return this;
    }

    public AnimatorChain setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public AnimatorChain setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    /**
     * The settings are read here, so setters may be called before or after add. Calling start
     * again reapplies the current settings. An empty chain does nothing.
     */
    public void start() {
        for (ViewPropertyAnimator animator : animators) {
            if (duration >= 0) {
                animator.setDuration(duration);
            }
            if (interpolator != null) {
                animator.setInterpolator(interpolator);
            }
            animator.start();
        }
    }
}
