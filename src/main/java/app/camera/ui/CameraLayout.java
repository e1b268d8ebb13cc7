/*
 * Builds a camera screen from three nested custom layouts. CameraLayout wraps one
 * CameraControlsView, which stacks a CameraWithFrameView (the CameraView preview under a stretched
 * frame image) beneath icon rows, the shutter, roll and preview thumbnails, a progress bar and a
 * countdown label. Measuring and layout run top-down through each layout's onSpecsMeasured and
 * onLayout, and the controls view shrinks the camera to leave room for the controls. The ratio
 * icon cycles the shared CameraRatioController, while the controller's listener, registered by
 * CameraLayout, refreshes the preview and label and stores the choice in AppSettings. A sensor
 * listener, enabled while the controls are attached, rotates the controls.
 */
package app.camera.ui;

import app.camera2.CameraRatioController;
import app.core.DensityScaler;
import app.core.ViewUtils;
import app.layout.CustomLayout;
import app.res.AttrRes;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.settings.AppSettings;
import app.settings.Dimens;
import data.RollRepository;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.textview.MaterialTextView;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Audio;
import com.otaliastudios.cameraview.controls.Engine;
import com.otaliastudios.cameraview.controls.Grid;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.gesture.Gesture;
import com.otaliastudios.cameraview.gesture.GestureAction;
import com.otaliastudios.cameraview.markers.DefaultAutoFocusMarker;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Root container: holds one CameraControlsView that fills it and re-exposes that view's children
 * through its own fields.
 */
public final class CameraLayout extends CustomLayout {

    /**
     * Each field points to the same view object that controlsView holds, so callers can wire
     * listeners on the real children without going through the controls view.
     */
    public final CameraControlsView controlsView;
    public final CameraView cameraView;
    public final AppCompatImageView countdownImageView;
    public final MaterialTextView countDownTimeTextView;
    public final AppCompatImageView faceFrontImageView;
    public final AppCompatImageView flashImageView;
    public final ShapeableImageView previewImageView;
    public final ProgressBar progressBar;
    public final ShapeableImageView rollImageView;
    public final AppCompatImageView settingsImageView;
    public final AppCompatImageView takePictureImageView;

    /**
     * When the value 2 is set in defaultsMask, attrs is replaced by null; for example, mask 2
     * behaves like the one-argument constructor.
     */
    public CameraLayout(Context context, AttributeSet attrs, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attrs);
    }

    public final CameraView getCameraView() {
        return this.cameraView;
    }

    public final MaterialTextView getCountDownTimeTextView() {
        return this.countDownTimeTextView;
    }

    public final AppCompatImageView getCountdownImageView() {
        return this.countdownImageView;
    }

    public final AppCompatImageView getFaceFrontImageView() {
        return this.faceFrontImageView;
    }

    public final AppCompatImageView getFlashImageView() {
        return this.flashImageView;
    }

    public final ShapeableImageView getPreviewImageView() {
        return this.previewImageView;
    }

    public final ProgressBar getProgressBar() {
        return this.progressBar;
    }

    public final ShapeableImageView getRollImageView() {
        return this.rollImageView;
    }

    public final AppCompatImageView getSettingsImageView() {
        return this.settingsImageView;
    }

    public final AppCompatImageView getTakePictureImageView() {
        return this.takePictureImageView;
    }

    public CameraLayout(Context context) {
        this(context, null);
    }

    /**
     * Creates the controls view, copies its children into this class's fields, and then registers
     * the ratio listener with the shared controller; onDetachedFromWindow removes the listener
     * again.
     */
    public CameraLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 4, null);
        final CameraControlsView newControlsView = new CameraControlsView(context, null, 2, null);
        // -1 by -1 is MATCH_PARENT in both directions, so the controls take the whole layout.
        addView(newControlsView, -1, -1);
        this.controlsView = newControlsView;

        this.cameraView = newControlsView.getCameraView();
        this.takePictureImageView = newControlsView.getTakePictureImageView();
        this.rollImageView = newControlsView.getRollImageView();
        this.previewImageView = newControlsView.getPreviewImageView();
        this.flashImageView = newControlsView.getFlashImageView();
        this.settingsImageView = newControlsView.getSettingsImageView();
        this.faceFrontImageView = newControlsView.getFaceFrontImageView();
        this.countdownImageView = newControlsView.getCountdownImageView();
        this.progressBar = newControlsView.getProgressBar();
        this.countDownTimeTextView = newControlsView.getCountDownTimeTextView();

        this.setBackgroundResource(DrawableRes.cameraBackground);
        // The body is posted to the controls view, so the layout request and the label change run
        // later from that view's message queue on the UI thread.
        CameraRatioController.INSTANCE.setRatioChangedListener((ratios, newRatio) -> {
            newControlsView.post(() -> {
                newControlsView.getCameraView().requestLayout();
                newControlsView.getRatioTextView().setText(newRatio.getDescription());
                // Stores the description string, which is the same text the ratio label shows.
                AppSettings.instance.setCameraAspectRatio(newRatio.getDescription());
            });
        });
    }

    @Override
    public void onLayout(boolean isChanged, int l, int t, int r, int b) {
        // The controls view is the only child and is placed at the top-left corner; its size comes
        // from onSpecsMeasured.
        CustomLayout.quickLayout$default(this, this.controlsView, 0, 0, false, 4, null);
    }

    @Override // app.layout.CustomLayout
    public void onSpecsMeasured(int i, int i2) {
        // The child is measured against this layout's own specs.
        measureChildren(i, i2);
    }

    @Override
    public void onDetachedFromWindow() {
        // Clears the shared controller's listener before leaving the window, so the controller
        // stops posting to this layout's views.
        CameraRatioController.INSTANCE.clearRatioChangedListener();
        super.onDetachedFromWindow();
    }

    /**
     * Turns raw sensor angles into one of 0, 90, 180 or 270 and calls onRotationChanged only when
     * that snapped value changes.
     */
    public abstract static class DeviceRotationListener extends OrientationEventListener {

        /**
         * Holds the last snapped rotation, not the raw angle. The value -1 means nothing has been
         * reported yet, so the first reading, known or not, always triggers onRotationChanged.
         */
        public int lastOrientation;

        public abstract void onRotationChanged(int rotation);

        public DeviceRotationListener(Context context) {
            super(context);
            this.lastOrientation = -1;
        }

        // Snaps the sensor angle to a quarter turn; an unknown angle keeps the last rotation.
        @Override
        public void onOrientationChanged(int orientation) {
            int rotation;
            // -1 is OrientationEventListener's unknown-angle value.
            if (orientation == -1) {
                rotation = this.lastOrientation;
                if (rotation == -1) {
                    rotation = 0;
                }
            } else if (orientation < 315 && orientation >= 45) {
                if (orientation >= 45 && orientation < 135) {
                    rotation = 90;
                } else if (orientation < 135 || orientation >= 225) {
                    // At this point orientation is at least 135, so this branch only sees 225 to
                    // 314, which yields 270.
                    rotation = (orientation < 225 || orientation >= 315) ? 0 : 270;
                } else {
                    rotation = 180;
                }
            } else {
                rotation = 0;
            }
            // Repeated readings in the same quarter, such as 100 and then 120, stop here.
            if (this.lastOrientation != rotation) {
                this.lastOrientation = rotation;
                onRotationChanged(rotation);
            }
        }
    }

    /**
     * Owns every camera control and the framed preview. The constructor builds them, layout places
     * them in fixed rows measured from the bottom, and a rotation listener runs while the view is
     * attached.
     */
    public static final class CameraControlsView extends CustomLayout {

        public final CameraWithFrameView cameraWithFrameView;
        public final CameraView cameraView;
        public final MaterialTextView countDownTimeTextView;
        public final AppCompatImageView countdownImageView;
        public final AppCompatImageView faceFrontImageView;
        public final AppCompatImageView flashImageView;
        public final AppCompatImageView ratioImageView;
        public final MaterialTextView ratioTextView;
        public final ShapeableImageView previewImageView;
        public final ProgressBar progressBar;
        /**
         * Created once in the constructor; the attach and detach callbacks turn it on and off.
         */
        public final ControlsRotationListener rotationListener;
        public final ShapeableImageView rollImageView;
        public final AppCompatImageView settingsImageView;
        public final AppCompatImageView takePictureImageView;

        /**
         * Same mask rule as CameraLayout's: the value 2 in defaultsMask drops attrs.
         */
        public CameraControlsView(Context context, AttributeSet attrs, int defaultsMask, DefaultConstructorMarker marker) {
            this(context, (defaultsMask & 2) != 0 ? null : attrs);
        }

        public final CameraView getCameraView() {
            return this.cameraView;
        }

        public final ShapeableImageView getRollImageView() {
            return this.rollImageView;
        }

        public final AppCompatImageView getFlashImageView() {
            return this.flashImageView;
        }

        public final AppCompatImageView getCountdownImageView() {
            return this.countdownImageView;
        }

        public final AppCompatImageView getFaceFrontImageView() {
            return this.faceFrontImageView;
        }

        public final AppCompatImageView getSettingsImageView() {
            return this.settingsImageView;
        }

        public final AppCompatImageView getTakePictureImageView() {
            return this.takePictureImageView;
        }

        public final ShapeableImageView getPreviewImageView() {
            return this.previewImageView;
        }

        public final ProgressBar getProgressBar() {
            return this.progressBar;
        }

        public final MaterialTextView getRatioTextView() {
            return this.ratioTextView;
        }

        public final AppCompatImageView getRatioImageView() {
            return this.ratioImageView;
        }

        public final CameraWithFrameView getCameraWithFrameView() {
            return this.cameraWithFrameView;
        }

        public final MaterialTextView getCountDownTimeTextView() {
            return this.countDownTimeTextView;
        }

        /**
         * Children are added in drawing order, so the framed camera sits at the back and the
         * countdown label, added last, draws over everything. The icon buttons share the icon
         * background and a scaled size of 53 by 54.
         */
        public CameraControlsView(Context context, AttributeSet attrs) {
            super(context, attrs, 0, 4, null);
            // Alias for this, captured by the click and touch lambdas below.
            final CameraControlsView controlsView = this;

            CameraWithFrameView newCameraWithFrame = new CameraWithFrameView(context, null, 2, null);
            addView(newCameraWithFrame);
            this.cameraWithFrameView = newCameraWithFrame;
            this.cameraView = newCameraWithFrame.getCameraView();

            AppCompatImageView newFlashView = new AppCompatImageView(context);
            newFlashView.setBackground(ViewUtils.getAttrDrawable(newFlashView, AttrRes.iconBackground));
            newFlashView.setImageResource(DrawableRes.flash);
            DensityScaler densityScaler = DensityScaler.INSTANCE;
            addView(newFlashView, densityScaler.roundedPxInt(53), densityScaler.roundedPxInt(54));
            this.flashImageView = newFlashView;

            AppCompatImageView newFaceFrontView = new AppCompatImageView(context);
            newFaceFrontView.setBackground(ViewUtils.getAttrDrawable(newFaceFrontView, AttrRes.iconBackground));
            newFaceFrontView.setImageResource(DrawableRes.faceFront);
            addView(newFaceFrontView, densityScaler.roundedPxInt(53), densityScaler.roundedPxInt(54));
            this.faceFrontImageView = newFaceFrontView;

            AppCompatImageView newCountDownView = new AppCompatImageView(context);
            newCountDownView.setBackground(ViewUtils.getAttrDrawable(newCountDownView, AttrRes.iconBackground));
            newCountDownView.setImageResource(DrawableRes.countdown);
            addView(newCountDownView, densityScaler.roundedPxInt(53), densityScaler.roundedPxInt(54));
            this.countdownImageView = newCountDownView;

            AppCompatImageView newRatioImageView = new AppCompatImageView(context);
            newRatioImageView.setBackground(ViewUtils.getAttrDrawable(newRatioImageView, AttrRes.iconBackground));
            newRatioImageView.setImageResource(DrawableRes.ratio);
            addView(newRatioImageView, densityScaler.roundedPxInt(53), densityScaler.roundedPxInt(54));
            // A click cycles the aspect ratio through onRatioClick, with this controls view as the
            // owner.
            newRatioImageView.setOnClickListener(view -> onRatioClick(controlsView, view));
            this.ratioImageView = newRatioImageView;

            MaterialTextView newRatioText = new MaterialTextView(context);
            newRatioText.setBackground(ViewUtils.getAttrDrawable(newRatioText, AttrRes.iconBackground));
            // The label starts from the controller's default ratio; with no default, setText(null)
            // leaves it empty.
            CameraRatioController.CameraAspectRatio savedAspectRatio = CameraRatioController.INSTANCE.getDefaultAspectRatio();
            newRatioText.setText(savedAspectRatio != null ? savedAspectRatio.getDescription() : null);
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the already scaled value is used directly
            // as pixels.
            newRatioText.setTextSize(0, densityScaler.scaleInt(9));
            newRatioText.setTextColor(ViewUtils.getColor(newRatioText, ColorRes.ratioText));
            addView(newRatioText);
            this.ratioTextView = newRatioText;

            AppCompatImageView newSettingsView = new AppCompatImageView(context);
            newSettingsView.setBackground(ViewUtils.getAttrDrawable(newSettingsView, AttrRes.iconBackground));
            newSettingsView.setImageResource(DrawableRes.settings);
            addView(newSettingsView, densityScaler.roundedPxInt(53), densityScaler.roundedPxInt(54));
            this.settingsImageView = newSettingsView;

            AppCompatImageView newTakePictureView = new AppCompatImageView(context);
            newTakePictureView.setImageResource(DrawableRes.takePicture);
            // The shutter is larger than the icons and, unlike them, has no icon background.
            addView(newTakePictureView, densityScaler.roundedPx(102.5f), densityScaler.roundedPx(103.5f));
            // The touch listener only animates the shutter and then hands the event to the
            // controls view.
            newTakePictureView.setOnTouchListener((v, event) -> onTakePictureTouch(newTakePictureView, controlsView, v, event));
            this.takePictureImageView = newTakePictureView;

            ShapeableImageView newRollView = new ShapeableImageView(context);
            newRollView.setBackground(ViewUtils.getAttrDrawable(newRollView, AttrRes.iconBackground));
            // Shows the image of the roll whose id AppSettings reports as selected.
            newRollView.setImageResource(RollRepository.INSTANCE.getRollById(AppSettings.instance.getSelectedRollId()).getImageRes());
            addView(newRollView, densityScaler.roundedPx(68.5f), densityScaler.roundedPx(68.5f));
            this.rollImageView = newRollView;

            ShapeableImageView newPreviewView = new ShapeableImageView(context);
            newPreviewView.setBackground(ViewUtils.getAttrDrawable(newPreviewView, AttrRes.iconBackground));
            newPreviewView.setShapeAppearanceModel(new ShapeAppearanceModel().withCornerSize(Dimens.getCornerRadius()));
            newPreviewView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            newPreviewView.setImageResource(DrawableRes.previewPlaceholder);
            addView(newPreviewView, densityScaler.roundedPx(68.5f), densityScaler.roundedPx(68.5f));
            this.previewImageView = newPreviewView;

            ProgressBar newProgressBar = new ProgressBar(context);
            // The progress bar and the countdown label start hidden.
            ViewUtils.hide(newProgressBar);
            addView(newProgressBar, densityScaler.roundedPxInt(30), densityScaler.roundedPxInt(30));
            this.progressBar = newProgressBar;

            MaterialTextView newCountDownTimerView = new MaterialTextView(context);
            ViewUtils.hide(newCountDownTimerView);
            ViewUtils.applyLabelStyle(newCountDownTimerView);
            newCountDownTimerView.setTextColor(ViewUtils.getColor(newCountDownTimerView, ColorRes.countdownText));
            ViewUtils.setTextSize(newCountDownTimerView, densityScaler.scaleInt(60));
            addView(newCountDownTimerView);
            this.countDownTimeTextView = newCountDownTimerView;

            // 0 is fully transparent, so CameraLayout's background drawable shows through.
            setBackgroundColor(0);
            // Bottom padding follows the bottom window inset; onSpecsMeasured and the camera
            // placement in onLayout subtract getPaddingBottom, so the space they reserve grows
            // with it.
            ViewUtils.setWindowInsetsListener(this, InsetsPaddingListener.INSTANCE);

            // Built here, but it receives no sensor updates until onAttachedToWindow enables it.
            this.rotationListener = new ControlsRotationListener(this, context.getApplicationContext());
        }

        @Override
        public void onAttachedToWindow() {
            super.onAttachedToWindow();
            this.rotationListener.enable();
        }

        @Override
        public void onDetachedFromWindow() {
            // Disabled before super so that no rotation animations start on a view that is leaving
            // the window.
            this.rotationListener.disable();
            super.onDetachedFromWindow();
        }

        @Override
        public void onSpecsMeasured(int widthMeasureSpec, int heightMeasureSpec) {
            measureChildren(widthMeasureSpec, heightMeasureSpec);
            // Height left for the camera after reserving the control rows. Example in pixels:
            // measured 2000, a scaled 140 of 420, padding 48, a flash margin box of 162 and a
            // scaled 60 of 180 give 2000 − 810 = 1190.
            int freeHeight = getMeasuredHeight() - (DensityScaler.INSTANCE.roundedPxInt(140) + getPaddingBottom() + getMarginBoxHeight(this.flashImageView) + DensityScaler.INSTANCE.roundedPxInt(60));
            // Shrinks the camera so it does not overlap the controls below it.
            if (this.cameraWithFrameView.getMeasuredHeight() > freeHeight) {
                CameraWithFrameView view = this.cameraWithFrameView;
                // Only the height is forced. CameraWithFrameView resolves an exact spec to exactly
                // freeHeight, while its width still comes from getChildWidthSpec.
                view.measure(getChildWidthSpec(view, this), exactSpec(freeHeight));
            }
        }

        @Override
        public void onLayout(boolean isChanged, int l, int t, int r, int b) {
            // Five equal icon slots start 16 scaled units in. Example: width 1080 with 32 scaled
            // to 96 gives 984 / 5 = 196 per slot (integer division drops 4 pixels), so the left
            // edges are 48, 244, 440, 636 and 832.
            int freeWidth = getMeasuredWidth() - DensityScaler.INSTANCE.roundedPxInt(32);
            int spacePerIcon = freeWidth / 5;
            int left0 = DensityScaler.INSTANCE.roundedPxInt(16);
            // Every top-row icon uses this top: 140 scaled units above the position that
            // alignBottomOffset gives for the flash icon.
            int iconTop = alignBottomOffset(this, this.flashImageView) - DensityScaler.INSTANCE.roundedPxInt(140);
            int left1 = left0 + spacePerIcon;
            int left2 = left1 + spacePerIcon;
            int left3 = left2 + spacePerIcon;
            int left4 = left3 + spacePerIcon;
            CustomLayout.quickLayout$default(this, this.flashImageView, centerHorizontallyBetween(this.flashImageView, left0, left1), iconTop, false, 4, null);
            CustomLayout.quickLayout$default(this, this.faceFrontImageView, centerHorizontallyBetween(this.faceFrontImageView, left1, left2), iconTop, false, 4, null);
            CustomLayout.quickLayout$default(this, this.countdownImageView, centerHorizontallyBetween(this.countdownImageView, left2, left3), iconTop, false, 4, null);
            // The ratio icon computes its top the same way; all the icons were added with the same
            // size, so it matches iconTop.
            int ratioTop = alignBottomOffset(this, this.ratioImageView) - DensityScaler.INSTANCE.roundedPxInt(140);
            CustomLayout.quickLayout$default(this, this.ratioImageView, centerHorizontallyBetween(this.ratioImageView, left3, left4), ratioTop, false, 4, null);
            // The label is centered over the ratio icon within a band that ends 3 scaled units
            // above the icon's bottom, so it sits slightly high inside the icon.
            CustomLayout.quickLayout$default(this, this.ratioTextView, centerHorizontallyBetween(this.ratioTextView, left3, left4), centerVerticallyBetween(this.ratioTextView, ratioTop, this.ratioImageView.getMeasuredHeight() + ratioTop - DensityScaler.INSTANCE.roundedPxInt(3)), false, 4, null);
            // The settings slot's right edge is computed here as left4 plus one slot rather than
            // stored.
            CustomLayout.quickLayout$default(this, this.settingsImageView, centerHorizontallyBetween(this.settingsImageView, left4, spacePerIcon + left4), iconTop, false, 4, null);
            // The shutter is centered horizontally, 25 scaled units above its bottom-aligned
            // position. The roll and preview thumbnails below sit 32 in from the left and right
            // edges and 40 above their own positions.
            CustomLayout.quickLayout$default(this, this.takePictureImageView, centerHorizontallyInParent(this, this.takePictureImageView), alignBottomOffset(this, this.takePictureImageView) - DensityScaler.INSTANCE.roundedPxInt(25), false, 4, null);
            CustomLayout.quickLayout$default(this, this.rollImageView, DensityScaler.INSTANCE.roundedPxInt(32), alignBottomOffset(this, this.rollImageView) - DensityScaler.INSTANCE.roundedPxInt(40), false, 4, null);
            CustomLayout.quickLayout$default(this, this.previewImageView, getMeasuredWidth() - this.previewImageView.getMeasuredWidth() - DensityScaler.INSTANCE.roundedPxInt(32), alignBottomOffset(this, this.previewImageView) - DensityScaler.INSTANCE.roundedPxInt(40), false, 4, null);
            // The progress bar sits centered over the preview image.
            int previewLeft = getMeasuredWidth() - this.previewImageView.getMeasuredWidth() - DensityScaler.INSTANCE.roundedPxInt(32);
            int previewTop = alignBottomOffset(this, this.previewImageView) - DensityScaler.INSTANCE.roundedPxInt(40);
            CustomLayout.quickLayout$default(this, this.progressBar, centerHorizontallyBetween(this.progressBar, previewLeft, this.previewImageView.getMeasuredWidth() + previewLeft), centerVerticallyBetween(this.progressBar, previewTop, this.previewImageView.getMeasuredHeight() + previewTop), false, 4, null);
            // The camera is centered vertically in the band from 0 down to the height minus 180
            // scaled units and the bottom padding. For example, height 2000, a scaled 180 of 540
            // and padding 60 give the band 0 to 1400.
            int cameraTop = centerVerticallyBetween(this.cameraWithFrameView, 0, getMeasuredHeight() - DensityScaler.INSTANCE.roundedPxInt(180) - getPaddingBottom());
            CustomLayout.quickLayout$default(this, this.cameraWithFrameView, centerHorizontallyInParent(this, this.cameraWithFrameView), cameraTop, false, 4, null);
            // The countdown label is centered over the camera's final box.
            CustomLayout.quickLayout$default(this, this.countDownTimeTextView, centerHorizontallyInParent(this, this.countDownTimeTextView), centerVerticallyBetween(this.countDownTimeTextView, cameraTop, this.cameraWithFrameView.getMeasuredHeight() + cameraTop), false, 4, null);
        }

        /**
         * Moves to the controller's next ratio, if there is one, and updates the label, the
         * picture-size selector and the saved ratio before reopening the camera.
         */
        private static final void onRatioClick(CameraControlsView owner, View view) {
            CameraRatioController ratioController = CameraRatioController.INSTANCE;
            CameraRatioController.CameraAspectRatio aspectRatio = ratioController.nextAspectRatio();
            if (aspectRatio != null) {
                owner.ratioTextView.setText(aspectRatio.getDescription());
                owner.cameraView.setPictureSize(ratioController.createSizeSelector(aspectRatio));
                ratioController.saveAspectRatio(aspectRatio);
            }
            // This runs even when nextAspectRatio returns null. Close and then open restarts the
            // camera under the selector that is currently set.
            ViewUtils.forceLayout(owner.cameraWithFrameView);
            owner.cameraView.close();
            owner.cameraView.open();
        }

        // Shrinks the shutter button while pressed and restores it on release or cancel.
        private static final boolean onTakePictureTouch(AppCompatImageView takePictureView, CameraControlsView owner, View v, MotionEvent event) {
            // 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL. A press scales to 90
            // percent in 90 ms, and a release or cancel restores the size in 500 ms; moves in
            // between leave the scale unchanged.
            int actionMasked = event.getActionMasked();
            if (actionMasked == 0) {
                takePictureView.animate().scaleX(0.9f).scaleY(0.9f).setDuration(90L).start();
            } else if (actionMasked == 1 || actionMasked == 3) {
                takePictureView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(500L).start();
            }
            // The listener returns whatever the controls view's onTouchEvent returns for this
            // event.
            return owner.onTouchEvent(event);
        }
    }

    /**
     * Puts the CameraView and a frame image in one box: the camera decides the width, the parent
     * spec limits the height, and both children are then forced to that exact size.
     */
    public static final class CameraWithFrameView extends CustomLayout {

        public final CameraView cameraView;
        public final AppCompatImageView frameImageView;

        public CameraWithFrameView(Context context, AttributeSet attrs, int defaultsMask, DefaultConstructorMarker marker) {
            this(context, (defaultsMask & 2) != 0 ? null : attrs);
        }

        public final CameraView getCameraView() {
            return this.cameraView;
        }

        public CameraWithFrameView(Context context, AttributeSet attrs) {
            super(context, attrs, 0, 4, null);

            CameraView newCameraView = new CameraView(context);
            newCameraView.setExperimental(true);
            // Picture mode with JPEG output and the Camera2 engine, with a 3x3 grid drawn over the
            // preview.
            newCameraView.setMode(Mode.PICTURE);
            // Pictures only: with sound on, CameraView wants the microphone permission in the manifest.
            newCameraView.setAudio(Audio.OFF);
            newCameraView.setEngine(Engine.CAMERA2);
            newCameraView.setPictureFormat(PictureFormat.JPEG);
            newCameraView.setGrid(Grid.DRAW_3X3);
            // Lets CameraView use the device's orientation.
            newCameraView.setUseDeviceOrientation(true);
            // Tapping the preview focuses the camera.
            newCameraView.mapGesture(Gesture.TAP, GestureAction.AUTO_FOCUS);
            newCameraView.setAutoFocusMarker(new DefaultAutoFocusMarker());
            CameraRatioController ratioController = CameraRatioController.INSTANCE;
            // The picture size starts from the controller's default ratio; onRatioClick replaces
            // this selector later.
            newCameraView.setPictureSize(ratioController.createSizeSelector(ratioController.getDefaultAspectRatio()));
            // The shutter sound is the inverse of the silent-shooting setting and is read once, at
            // construction.
            newCameraView.setPlaySounds(!AppSettings.instance.getSilentShootingOn());
            // Wrap-content size, with 12 scaled units of start and end margin set by
            // ViewMarginsConfigurer.
            addChildWithSize(newCameraView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, ViewMarginsConfigurer.INSTANCE);
            this.cameraView = newCameraView;

            AppCompatImageView newImageView = new AppCompatImageView(context);
            newImageView.setImageResource(DrawableRes.cameraFrame);
            // FIT_XY stretches the frame to the camera's exact size; it is added after the camera,
            // so it draws over it.
            newImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            addView(newImageView);
            this.frameImageView = newImageView;
        }

        @Override
        public void onSpecsMeasured(int widthMeasureSpec, int heightMeasureSpec) {
            measureChildIfVisible(this.cameraView);
            int measuredWidthConstrainedByParent = this.cameraView.getMeasuredWidth();
            // View.resolveSize caps the camera's wanted height by the spec. Example: the camera
            // wants 1000 and the parent allows at most 900, so the box becomes 900; an exact spec
            // of 1190 gives 1190.
            setMeasuredDimension(measuredWidthConstrainedByParent, View.resolveSize(this.cameraView.getMeasuredHeight(), heightMeasureSpec));
            this.frameImageView.measure(exactSpec(measuredWidthConstrainedByParent), exactSpec(getMeasuredHeight()));
            // The camera is measured a second time so it exactly fills the final box, which can be
            // shorter than its first measurement.
            this.cameraView.measure(exactSpec(measuredWidthConstrainedByParent), exactSpec(getMeasuredHeight()));
        }

        @Override
        public void onLayout(boolean isChanged, int l, int t, int r, int b) {
            // Both children start at 0,0 and have equal sizes, so the frame exactly covers the
            // preview.
            CustomLayout.quickLayout$default(this, this.cameraView, 0, 0, false, 4, null);
            CustomLayout.quickLayout$default(this, this.frameImageView, 0, 0, false, 4, null);
        }
    }
}
