/*
 * Rotates the camera controls to follow the device. DeviceRotationListener supplies snapped
 * rotations, and each change animates ten controls to one shared target angle. baseRotation holds
 * the accumulated target, seeded from the preview image's rotation, so successive turns add up
 * instead of resetting.
 */
package app.camera.ui;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.view.View;

public final class ControlsRotationListener extends CameraLayout.DeviceRotationListener {
    public int lastRotation;
    public final CameraLayout.CameraControlsView controlsView;
    public float baseRotation;

    @Override
    public void onRotationChanged(int newRotation) {
        // Worked example from 0: a new value of 90 gives −90, and a return to 0 gives +90. Going
        // from 0 to 270 gives −270, which becomes 90.
        int rotation = this.lastRotation - newRotation;
        // Turns the short way instead of three quarters round.
        if (rotation == 270) {
            rotation = -90;
        } else if (rotation == -270) {
            rotation = 90;
        }
        this.lastRotation = newRotation;
        // One holder is shared, so each control animates from its own current angle to the same
        // target; the progress bar and the camera do not rotate.
        PropertyValuesHolder valuesHolder = PropertyValuesHolder.ofFloat(View.ROTATION, this.baseRotation + (float) rotation);
        ObjectAnimator.ofPropertyValuesHolder(this.controlsView.getFlashImageView(), valuesHolder).start();
        ObjectAnimator.ofPropertyValuesHolder(this.controlsView.getFaceFrontImageView(), valuesHolder).start();
        ObjectAnimator.ofPropertyValuesHolder(this.controlsView.getCountdownImageView(), valuesHolder).start();
        ObjectAnimator.ofPropertyValuesHolder(this.controlsView.getRatioImageView(), valuesHolder).start();
        ObjectAnimator.ofPropertyValuesHolder(this.controlsView.getRatioTextView(), valuesHolder).start();
        ObjectAnimator.ofPropertyValuesHolder(this.controlsView.getSettingsImageView(), valuesHolder).start();
        ObjectAnimator.ofPropertyValuesHolder(this.controlsView.getPreviewImageView(), valuesHolder).start();
        ObjectAnimator.ofPropertyValuesHolder(this.controlsView.getRollImageView(), valuesHolder).start();
        ObjectAnimator.ofPropertyValuesHolder(this.controlsView.getTakePictureImageView(), valuesHolder).start();
        ObjectAnimator.ofPropertyValuesHolder(this.controlsView.getCountDownTimeTextView(), valuesHolder).start();
        this.baseRotation += rotation;
    }

    public ControlsRotationListener(CameraLayout.CameraControlsView owner, Context context) {
        super(context);
        this.controlsView = owner;
        this.baseRotation = owner.getPreviewImageView().getRotation();
    }
}
