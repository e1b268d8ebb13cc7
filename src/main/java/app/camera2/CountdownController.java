/*
 * Cycles a countdown through a fixed set of options. The app settings stay the source of truth for
 * whether the countdown is on and how long it lasts.
 */
package app.camera2;

import kotlin.collections.ArraysKt;

import app.settings.AppSettings;

public final class CountdownController {

    public final Integer[] countdownOptions = {
        -1,
        3,
        10
    };

    public final int optionCount = this.countdownOptions.length;
    /**
     * Starts at the stored setting's position in the options. A stored value outside the options
     * gives -1, which nextCountdownTime rejects.
     */
    public int currentIndex = ArraysKt.indexOf(this.countdownOptions, AppSettings.instance.getCountDownTime());

    public final boolean isCountdownEnabled() {
        return AppSettings.instance.getCountDownTime() > 0;
    }

    public final int getCountdownTime() {
        return AppSettings.instance.getCountDownTime();
    }

    public final int nextCountdownTime() {
        if (this.currentIndex < 0) {
            throw new IllegalStateException("Illegal index: " + this.currentIndex);
        }

        int n = this.currentIndex + 1;
        this.currentIndex = n;
        // The index grows without bound and the modulo maps it back, so from index 2 the next call
        // gives index 3 % 3 = 0, which is -1. This method does not write the setting.
        return this.countdownOptions[n % this.optionCount];
    }

    public final void setCountdownTime(int n) {
        if (ArraysKt.indexOf(this.countdownOptions, n) < 0) {
            throw new IllegalArgumentException("Illegal countdown time: " + n);
        }
        // Only values found in countdownOptions are stored.
        AppSettings.instance.setCountDownTime(n);
    }

}
