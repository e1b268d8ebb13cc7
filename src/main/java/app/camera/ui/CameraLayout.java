package app.camera.ui;

import app.camera.CameraSettings;
import app.camera.FrameCatalog;
import app.core.DensityScaler;
import app.core.ViewUtils;
import app.layout.CustomLayout;
import app.res.AttrRes;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.settings.AppSettings;
import app.settings.Dimens;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * Full-screen camera screen that hosts a single CameraControlsView and re-exposes its child views
 * so callers need not reach through it.
 */
public final class CameraLayout extends CustomLayout {

    public final CameraControlsView controlsView;
    public final D4.g_2 cameraView;
    public final p.q_2 countdownImageView;
    public final O3.a_2 countDownTimeTextView;
    public final p.q_2 faceFrontImageView;
    public final p.q_2 flashImageView;
    public final B3.a_2 previewImageView;
    public final ProgressBar progressBar;
    public final B3.a_2 rollImageView;
    public final p.q_2 settingsImageView;
    public final p.q_2 takePictureImageView;

    public CameraLayout(Context context, AttributeSet attrs, int defaultsMask, R5.g_2 marker) {
        // When bit 2 of the mask is set the passed attrs are ignored and null is used instead.
        this(context, (defaultsMask & 2) != 0 ? null : attrs);
    }

    public final D4.g_2 getCameraView() {
        return this.cameraView;
    }

    public final O3.a_2 getCountDownTimeTextView() {
        return this.countDownTimeTextView;
    }

    public final p.q_2 getCountdownImageView() {
        return this.countdownImageView;
    }

    public final p.q_2 getFaceFrontImageView() {
        return this.faceFrontImageView;
    }

    public final p.q_2 getFlashImageView() {
        return this.flashImageView;
    }

    public final B3.a_2 getPreviewImageView() {
        return this.previewImageView;
    }

    public final ProgressBar getProgressBar() {
        return this.progressBar;
    }

    public final B3.a_2 getRollImageView() {
        return this.rollImageView;
    }

    public final p.q_2 getSettingsImageView() {
        return this.settingsImageView;
    }

    public final p.q_2 getTakePictureImageView() {
        return this.takePictureImageView;
    }

    public CameraLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 4, null);
        final CameraControlsView newControlsView = new CameraControlsView(context, null, 2, null);
        // The controls fill this layout in both directions, so onLayout only has to place it at
        // the origin.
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
        // The aspect ratio listener may fire off the UI thread, so the relayout, label update and
        // saved setting are all posted onto the controls view.
        CameraSettings.INSTANCE.addAspectRatioListener((frames, value) -> {
            newControlsView.post(() -> {
                newControlsView.getCameraView().requestLayout();
                newControlsView.getRatioTextView().setText(value.getLabel());
                // The chosen label is saved so the same ratio can be restored the next time the
                // screen opens.
                AppSettings.INSTANCE.setCameraAspectRatio(value.getLabel());
            });
        });
    }

    @Override
    public void onLayout(boolean isChanged, int l, int t, int r, int b) {
        // The only child is placed at the top-left corner; its size comes from measureChildren in
        // onSpecsMeasured.
        CustomLayout.quickLayout$default(this, this.controlsView, 0, 0, false, 4, null);
    }

    @Override // app.layout.CustomLayout
    public void onSpecsMeasured(int i, int i2) {
        measureChildren(i, i2);
    }

    @Override
    public void onDetachedFromWindow() {
        // Camera settings are released when the layout leaves the window, before the superclass
        // detaches.
        CameraSettings.INSTANCE.release();
        super.onDetachedFromWindow();
    }

    /**
     * Turns raw sensor degrees into one of 0, 90, 180 or 270 and calls onRotationChanged only when
     * that value changes.
     */
    public abstract static class DeviceRotationListener extends OrientationEventListener {

        public int lastOrientation;

        public abstract void onRotationChanged(int rotation);

        public DeviceRotationListener(Context context) {
            super(context);
            // A value of -1 means no rotation has been reported yet, so the first real reading
            // always triggers a callback.
            this.lastOrientation = -1;
        }

        // Snaps the sensor angle to a quarter turn; an unknown angle keeps the last rotation.
        @Override
        public void onOrientationChanged(int orientation) {
            int rotation;
            if (orientation == -1) {
                rotation = this.lastOrientation;
                if (rotation == -1) {
                    rotation = 0;
                }
            } else if (orientation < 315 && orientation >= 45) {
                if (orientation >= 45 && orientation < 135) {
                    rotation = 90;
                } else if (orientation < 135 || orientation >= 225) {
                    // Angles 135 to 224 fall through to 180; 225 to 314 map to 270.
                    rotation = (orientation < 225 || orientation >= 315) ? 0 : 270;
                } else {
                    rotation = 180;
                }
            } else {
                rotation = 0;
            }
            // Repeated readings inside the same quarter turn are dropped so listeners never see
            // duplicates.
            if (this.lastOrientation != rotation) {
                this.lastOrientation = rotation;
                onRotationChanged(rotation);
            }
        }
    }

    /**
     * Holds the camera with its frame, the top row of five icon buttons, the shutter, the roll and
     * preview thumbnails, a progress bar and the countdown label.
     */
    public static final class CameraControlsView extends CustomLayout {

        public final CameraWithFrameView cameraWithFrameView;
        public final D4.g_2 cameraView;
        public final O3.a_2 countDownTimeTextView;
        public final p.q_2 countdownImageView;
        public final p.q_2 faceFrontImageView;
        public final p.q_2 flashImageView;
        public final p.q_2 ratioImageView;
        public final O3.a_2 ratioTextView;
        public final B3.a_2 previewImageView;
        public final ProgressBar progressBar;
        public final ControlsRotationListener rotationListener;
        public final B3.a_2 rollImageView;
        public final p.q_2 settingsImageView;
        public final p.q_2 takePictureImageView;

        public CameraControlsView(Context context, AttributeSet attrs, int defaultsMask, R5.g_2 marker) {
            this(context, (defaultsMask & 2) != 0 ? null : attrs);
        }

        public final D4.g_2 getCameraView() {
            return this.cameraView;
        }

        public final B3.a_2 getRollImageView() {
            return this.rollImageView;
        }

        public final p.q_2 getFlashImageView() {
            return this.flashImageView;
        }

        public final p.q_2 getCountdownImageView() {
            return this.countdownImageView;
        }

        public final p.q_2 getFaceFrontImageView() {
            return this.faceFrontImageView;
        }

        public final p.q_2 getSettingsImageView() {
            return this.settingsImageView;
        }

        public final p.q_2 getTakePictureImageView() {
            return this.takePictureImageView;
        }

        public final B3.a_2 getPreviewImageView() {
            return this.previewImageView;
        }

        public final ProgressBar getProgressBar() {
            return this.progressBar;
        }

        public final O3.a_2 getRatioTextView() {
            return this.ratioTextView;
        }

        public final p.q_2 getRatioImageView() {
            return this.ratioImageView;
        }

        public final CameraWithFrameView getCameraWithFrameView() {
            return this.cameraWithFrameView;
        }

        public final O3.a_2 getCountDownTimeTextView() {
            return this.countDownTimeTextView;
        }

        public CameraControlsView(Context context, AttributeSet attrs) {
            super(context, attrs, 0, 4, null);
            final CameraControlsView controlsView = this;

            CameraWithFrameView newCameraWithFrame = new CameraWithFrameView(context, null, 2, null);
            addView(newCameraWithFrame);
            this.cameraWithFrameView = newCameraWithFrame;
            this.cameraView = newCameraWithFrame.getCameraView();

            p.q_2 newFlashView = new p.q_2(context);
            newFlashView.setBackground(ViewUtils.getAttrDrawable(newFlashView, AttrRes.iconBackground));
            newFlashView.setImageResource(DrawableRes.flash);
            DensityScaler densityScaler = DensityScaler.INSTANCE;
            addView(newFlashView, densityScaler.roundedPxInt(53), densityScaler.roundedPxInt(54));
            this.flashImageView = newFlashView;

            p.q_2 newFaceFrontView = new p.q_2(context);
            newFaceFrontView.setBackground(ViewUtils.getAttrDrawable(newFaceFrontView, AttrRes.iconBackground));
            newFaceFrontView.setImageResource(DrawableRes.faceFront);
            addView(newFaceFrontView, densityScaler.roundedPxInt(53), densityScaler.roundedPxInt(54));
            this.faceFrontImageView = newFaceFrontView;

            p.q_2 newCountDownView = new p.q_2(context);
            newCountDownView.setBackground(ViewUtils.getAttrDrawable(newCountDownView, AttrRes.iconBackground));
            newCountDownView.setImageResource(DrawableRes.countdown);
            addView(newCountDownView, densityScaler.roundedPxInt(53), densityScaler.roundedPxInt(54));
            this.countdownImageView = newCountDownView;

            p.q_2 newRatioImageView = new p.q_2(context);
            newRatioImageView.setBackground(ViewUtils.getAttrDrawable(newRatioImageView, AttrRes.iconBackground));
            newRatioImageView.setImageResource(DrawableRes.ratio);
            addView(newRatioImageView, densityScaler.roundedPxInt(53), densityScaler.roundedPxInt(54));
            // Clicking the ratio icon moves to the next aspect ratio and reopens the camera.
            newRatioImageView.setOnClickListener(view -> onRatioClick(controlsView, view));
            this.ratioImageView = newRatioImageView;

            O3.a_2 newRatioText = new O3.a_2(context);
            newRatioText.setBackground(ViewUtils.getAttrDrawable(newRatioText, AttrRes.iconBackground));
            CameraSettings.AspectRatio savedAspectRatio = CameraSettings.INSTANCE.getSavedAspectRatio();
            // With no saved ratio the label is left empty.
            newRatioText.setText(savedAspectRatio != null ? savedAspectRatio.getLabel() : null);
            // Unit 0 means the text size is given in raw pixels, already scaled for density.
            newRatioText.setTextSize(0, densityScaler.scaleInt(9));
            newRatioText.setTextColor(ViewUtils.getAttrColor(newRatioText, ColorRes.ratioText));
            addView(newRatioText);
            this.ratioTextView = newRatioText;

            p.q_2 newSettingsView = new p.q_2(context);
            newSettingsView.setBackground(ViewUtils.getAttrDrawable(newSettingsView, AttrRes.iconBackground));
            newSettingsView.setImageResource(DrawableRes.settings);
            addView(newSettingsView, densityScaler.roundedPxInt(53), densityScaler.roundedPxInt(54));
            this.settingsImageView = newSettingsView;

            p.q_2 newTakePictureView = new p.q_2(context);
            newTakePictureView.setImageResource(DrawableRes.takePicture);
            addView(newTakePictureView, densityScaler.roundedPx(102.5f), densityScaler.roundedPx(103.5f));
            // The shutter handles its own touches so it can animate the press; the event is still
            // passed on to the owner.
            newTakePictureView.setOnTouchListener((v, event) -> onTakePictureTouch(newTakePictureView, controlsView, v, event));
            this.takePictureImageView = newTakePictureView;

            B3.a_2 newRollView = new B3.a_2(context);
            newRollView.setBackground(ViewUtils.getAttrDrawable(newRollView, AttrRes.iconBackground));
            // The roll thumbnail shows the frame picked by the saved roll id.
            newRollView.setImageResource(FrameCatalog.INSTANCE.find(AppSettings.INSTANCE.getSelectedRollId2()).getResId());
            addView(newRollView, densityScaler.roundedPx(68.5f), densityScaler.roundedPx(68.5f));
            this.rollImageView = newRollView;

            B3.a_2 newPreviewView = new B3.a_2(context);
            newPreviewView.setBackground(ViewUtils.getAttrDrawable(newPreviewView, AttrRes.iconBackground));
            newPreviewView.setShapeAppearanceModel(new J3.k_2().w(Dimens.getDefaultPadding()));
            newPreviewView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            newPreviewView.setImageResource(DrawableRes.previewPlaceholder);
            addView(newPreviewView, densityScaler.roundedPx(68.5f), densityScaler.roundedPx(68.5f));
            this.previewImageView = newPreviewView;

            ProgressBar newProgressBar = new ProgressBar(context);
            ViewUtils.applyDefaultStyle(newProgressBar);
            addView(newProgressBar, densityScaler.roundedPxInt(30), densityScaler.roundedPxInt(30));
            this.progressBar = newProgressBar;

            O3.a_2 newCountDownTimerView = new O3.a_2(context);
            ViewUtils.applyDefaultStyle(newCountDownTimerView);
            ViewUtils.applyLabelStyle(newCountDownTimerView);
            newCountDownTimerView.setTextColor(ViewUtils.getAttrColor(newCountDownTimerView, ColorRes.countdownText));
            ViewUtils.applyTextSize(newCountDownTimerView, densityScaler.scaleInt(60));
            addView(newCountDownTimerView);
            this.countDownTimeTextView = newCountDownTimerView;

            // A transparent background lets the parent's camera background show through.
            setBackgroundColor(0);
            ViewUtils.applyInsetsPadding(this, InsetsPaddingListener.INSTANCE);

            // The application context is used so the listener does not hold on to this view's
            // context.
            this.rotationListener = new ControlsRotationListener(this, context.getApplicationContext());
        }

        @Override
        public void onAttachedToWindow() {
            super.onAttachedToWindow();
            // Sensor updates run only while attached; they are turned off again on detach so the
            // listener does not outlive the view.
            this.rotationListener.enable();
        }

        @Override
        public void onDetachedFromWindow() {
            this.rotationListener.disable();
            super.onDetachedFromWindow();
        }

        @Override
        public void onSpecsMeasured(int widthMeasureSpec, int heightMeasureSpec) {
            measureChildren(widthMeasureSpec, heightMeasureSpec);
            // Height left for the camera: the total, minus 140 and 60 dp of control space, bottom
            // padding and one icon's height including margins.
            int freeHeight = getMeasuredHeight() - (DensityScaler.INSTANCE.roundedPxInt(140) + getPaddingBottom() + getMarginBoxHeight(this.flashImageView) + DensityScaler.INSTANCE.roundedPxInt(60));
            // Shrinks the camera so it does not overlap the controls below it.
            if (this.cameraWithFrameView.getMeasuredHeight() > freeHeight) {
                CameraWithFrameView view = this.cameraWithFrameView;
                // Measured again at exactly the free height; the width spec is kept as it was.
                view.measure(getChildWidthSpec(view, this), exactSpec(freeHeight));
            }
        }

        @Override
        public void onLayout(boolean isChanged, int l, int t, int r, int b) {
            // The top row spans the width minus 16 dp on each side, split into five equal slots.
            int freeWidth = getMeasuredWidth() - DensityScaler.INSTANCE.roundedPxInt(32);
            // For example, a 1080 px width at density 3 leaves 984 px, so each slot is 196 px.
            int spacePerIcon = freeWidth / 5;
            int left0 = DensityScaler.INSTANCE.roundedPxInt(16);
            // All row icons share one top, 140 dp above the bottom-aligned position.
            int iconTop = alignBottomOffset(this, this.flashImageView) - DensityScaler.INSTANCE.roundedPxInt(140);
            int left1 = left0 + spacePerIcon;
            int left2 = left1 + spacePerIcon;
            int left3 = left2 + spacePerIcon;
            int left4 = left3 + spacePerIcon;
            CustomLayout.quickLayout$default(this, this.flashImageView, centerHorizontallyBetween(this.flashImageView, left0, left1), iconTop, false, 4, null);
            CustomLayout.quickLayout$default(this, this.faceFrontImageView, centerHorizontallyBetween(this.faceFrontImageView, left1, left2), iconTop, false, 4, null);
            CustomLayout.quickLayout$default(this, this.countdownImageView, centerHorizontallyBetween(this.countdownImageView, left2, left3), iconTop, false, 4, null);
            int ratioTop = alignBottomOffset(this, this.ratioImageView) - DensityScaler.INSTANCE.roundedPxInt(140);
            CustomLayout.quickLayout$default(this, this.ratioImageView, centerHorizontallyBetween(this.ratioImageView, left3, left4), ratioTop, false, 4, null);
            // The ratio label is centered over the icon, less 3 dp at the bottom, which lifts it
            // slightly upward.
            CustomLayout.quickLayout$default(this, this.ratioTextView, centerHorizontallyBetween(this.ratioTextView, left3, left4), centerVerticallyBetween(this.ratioTextView, ratioTop, this.ratioImageView.getMeasuredHeight() + ratioTop - DensityScaler.INSTANCE.roundedPxInt(3)), false, 4, null);
            CustomLayout.quickLayout$default(this, this.settingsImageView, centerHorizontallyBetween(this.settingsImageView, left4, spacePerIcon + left4), iconTop, false, 4, null);
            CustomLayout.quickLayout$default(this, this.takePictureImageView, centerHorizontallyInParent(this, this.takePictureImageView), alignBottomOffset(this, this.takePictureImageView) - DensityScaler.INSTANCE.roundedPxInt(25), false, 4, null);
            CustomLayout.quickLayout$default(this, this.rollImageView, DensityScaler.INSTANCE.roundedPxInt(32), alignBottomOffset(this, this.rollImageView) - DensityScaler.INSTANCE.roundedPxInt(40), false, 4, null);
            // The preview sits 32 dp in from the right edge, mirroring the roll thumbnail on the
            // left.
            CustomLayout.quickLayout$default(this, this.previewImageView, getMeasuredWidth() - this.previewImageView.getMeasuredWidth() - DensityScaler.INSTANCE.roundedPxInt(32), alignBottomOffset(this, this.previewImageView) - DensityScaler.INSTANCE.roundedPxInt(40), false, 4, null);
            // The progress bar sits centered over the preview image.
            int previewLeft = getMeasuredWidth() - this.previewImageView.getMeasuredWidth() - DensityScaler.INSTANCE.roundedPxInt(32);
            int previewTop = alignBottomOffset(this, this.previewImageView) - DensityScaler.INSTANCE.roundedPxInt(40);
            CustomLayout.quickLayout$default(this, this.progressBar, centerHorizontallyBetween(this.progressBar, previewLeft, this.previewImageView.getMeasuredWidth() + previewLeft), centerVerticallyBetween(this.progressBar, previewTop, this.previewImageView.getMeasuredHeight() + previewTop), false, 4, null);
            // The camera is centered vertically in the space above the bottom 180 dp and the
            // padding.
            int cameraTop = centerVerticallyBetween(this.cameraWithFrameView, 0, getMeasuredHeight() - DensityScaler.INSTANCE.roundedPxInt(180) - getPaddingBottom());
            CustomLayout.quickLayout$default(this, this.cameraWithFrameView, centerHorizontallyInParent(this, this.cameraWithFrameView), cameraTop, false, 4, null);
            // The countdown number is centered over the camera picture, not over the whole screen.
            CustomLayout.quickLayout$default(this, this.countDownTimeTextView, centerHorizontallyInParent(this, this.countDownTimeTextView), centerVerticallyBetween(this.countDownTimeTextView, cameraTop, this.cameraWithFrameView.getMeasuredHeight() + cameraTop), false, 4, null);
        }

        private static final void onRatioClick(CameraControlsView owner, View view) {
            CameraSettings config = CameraSettings.INSTANCE;
            // A null result leaves the ratio, label and picture size unchanged, but the camera is
            // still reopened.
            CameraSettings.AspectRatio aspectRatio = config.findAspectRatio();
            if (aspectRatio != null) {
                owner.ratioTextView.setText(aspectRatio.getLabel());
                owner.cameraView.setPictureSize(config.pictureSizeFor(aspectRatio));
                config.setCurrentAspectRatio(aspectRatio);
            }
            ViewUtils.forceLayout(owner.cameraWithFrameView);
            // The camera is closed and opened again so the new picture size takes effect.
            owner.cameraView.close();
            owner.cameraView.open();
        }

        // Shrinks the shutter button while pressed and restores it on release or cancel.
        private static final boolean onTakePictureTouch(p.q_2 takePictureView, CameraControlsView owner, View v, MotionEvent event) {
            int actionMasked = event.getActionMasked();
            // Action 0 is down; 1 is up and 3 is cancel. Releasing the button springs back more
            // slowly than pressing shrinks it.
            if (actionMasked == 0) {
                takePictureView.animate().scaleX(0.9f).scaleY(0.9f).setDuration(90L).start();
            } else if (actionMasked == 1 || actionMasked == 3) {
                takePictureView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(500L).start();
            }
            return owner.onTouchEvent(event);
        }
    }

    /**
     * Stacks the camera preview and a decorative frame image that is stretched to exactly the
     * camera's size.
     */
    public static final class CameraWithFrameView extends CustomLayout {

        public final D4.g_2 cameraView;
        public final p.q_2 frameImageView;

        public CameraWithFrameView(Context context, AttributeSet attrs, int defaultsMask, R5.g_2 marker) {
            this(context, (defaultsMask & 2) != 0 ? null : attrs);
        }

        public final D4.g_2 getCameraView() {
            return this.cameraView;
        }

        public CameraWithFrameView(Context context, AttributeSet attrs) {
            super(context, attrs, 0, 4, null);

            D4.g_2 newCameraView = new D4.g_2(context);
            newCameraView.setExperimental(true);
            newCameraView.setMode(E4.j_2.PICTURE);
            newCameraView.setEngine(E4.e_2.CAMERA2);
            newCameraView.setPictureFormat(E4.k_2.JPEG);
            newCameraView.setGrid(E4.h_2.DRAW_3X3);
            newCameraView.setUseDeviceOrientation(true);
            // Tapping the preview focuses the camera.
            newCameraView.A(Q4.a_2.TAP, Q4.b_2.AUTO_FOCUS);
            newCameraView.setAutoFocusMarker(new S4.c_2());
            CameraSettings config = CameraSettings.INSTANCE;
            newCameraView.setPictureSize(config.pictureSizeFor(config.getCurrentAspectRatio()));
            newCameraView.setPlaySounds(!AppSettings.INSTANCE.getSilentShootingOn2());
            // Wrap-content size; the configurer adds 12 dp margins at the start and end.
            addView(newCameraView, -2, -2, ViewMarginsConfigurer.INSTANCE);
            this.cameraView = newCameraView;

            p.q_2 newImageView = new p.q_2(context);
            newImageView.setImageResource(DrawableRes.cameraFrame);
            newImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            addView(newImageView);
            this.frameImageView = newImageView;
        }

        @Override
        public void onSpecsMeasured(int widthMeasureSpec, int heightMeasureSpec) {
            // The camera is measured first because its width sets the width of this container.
            measureChildIfVisible(this.cameraView);
            int measuredWidthConstrainedByParent = this.cameraView.getMeasuredWidth();
            // The height is the camera's height, clipped to the height limit from the parent.
            setMeasuredDimension(measuredWidthConstrainedByParent, View.resolveSize(this.cameraView.getMeasuredHeight(), heightMeasureSpec));
            this.frameImageView.measure(exactSpec(measuredWidthConstrainedByParent), exactSpec(getMeasuredHeight()));
            // The camera is measured again so it exactly matches the final box, which may have
            // been clipped.
            this.cameraView.measure(exactSpec(measuredWidthConstrainedByParent), exactSpec(getMeasuredHeight()));
        }

        @Override
        public void onLayout(boolean isChanged, int l, int t, int r, int b) {
            CustomLayout.quickLayout$default(this, this.cameraView, 0, 0, false, 4, null);
            // The frame is added after the camera, so it draws on top of the preview.
            CustomLayout.quickLayout$default(this, this.frameImageView, 0, 0, false, 4, null);
        }
    }
}
