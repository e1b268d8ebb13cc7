/*
 * Shows a list of Frame items in a RecyclerView, one FrameItemView per row with a sample image, a
 * name and a state pill. onBindViewHolder picks the pill's text and style from three cases. The
 * frame whose id matches AppSettings' selected frame id is "selected". Any other frame is "locked"
 * when ProStatusChecker.checkLicense fails and "available" when it passes. The view holder turns
 * taps on the image or the pill into calls on the single listener set through
 * setOnItemClickListener. The adapter keeps a reference to the caller's list, not a copy.
 */
package app.ui.adapters;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

import kotlin.jvm.internal.Intrinsics;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.core.DensityScaler;
import app.core.ViewUtils;
import app.film.Frame;
import app.rollview.FrameItemView;
import app.settings.AppSettings;
import app.settings.CommonExtKt;

import app.res.AppStrings;
import app.res.ColorRes;

import app.camera2.ProStatusChecker;

public final class FrameAdapter
        extends
        RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {

    /**
     * Both callbacks get the tapped child view, the Frame at that row and the row's absolute
     * adapter position at tap time.
     */
    public interface OnFrameClickListener {

        void onStateClick(View view, Frame frame, int position);

        void onFrameImageClick(View view, Frame frame, int position);
    }

    @NonNull
    private final ProStatusChecker subscriptionChecker;

    @NonNull
    private final java.util.List frames;

    /**
     * Stays null until setOnItemClickListener is called; until then onClick drops every tap.
     */
    @Nullable
    private OnFrameClickListener itemClickListener;

    public FrameAdapter(java.util.List frames) {
        this.subscriptionChecker = new ProStatusChecker();
        this.frames = frames;
    }

    @Override
    @NonNull
    public FrameAdapter.FrameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are built in code with no attribute set, and viewType is ignored because every row
        // uses the same view class.
        FrameItemView item = new FrameItemView(parent.getContext(), null);
        return new FrameViewHolder(
                item
        );
    }


    public final void setOnItemClickListener(@NonNull OnFrameClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull FrameAdapter.FrameViewHolder holder, int position) {
        // The list is raw, so every element must be a Frame; a wrong type only surfaces here, as a
        // ClassCastException at bind time.
        Frame frame = (Frame) frames.get(position);
        FrameItemView item = holder.getFrameItemView();
        item.getFrameImageVew().setImageResource(frame.getFrameSampleImage());
        item.getFrameNameTextView().setText(frame.getFrameName());
        // The "none" frame gets 16 density-scaled pixels of image padding and every other frame
        // gets 0. The explicit 0 clears padding that a recycled view may keep from an earlier
        // "none" bind.
        if("none".equals(frame.getFrameId())) ViewUtils.setImagePadding(item.getFrameImageVew(), DensityScaler.INSTANCE.roundedPxInt(16));           
        else ViewUtils.setImagePadding(item.getFrameImageVew(), DensityScaler.INSTANCE.roundedPxInt(0));
        // Selection is tested before the license, so the selected frame reads "selected" even
        // without a license. Intrinsics.areEqual treats two nulls as equal.
        if(Intrinsics.areEqual(frame.getFrameId(), AppSettings.instance.getSelectedFrameId())){
            item.getStateTextView().setText(ViewUtils.getStringRes(item, AppStrings.stateSelected));
            item.getStateTextView().setTextColor(ViewUtils.getColorRes(item, ColorRes.labelOnFill));
            MaterialShapeDrawable background = new MaterialShapeDrawable();
            background.setCornerSize(ShapeAppearanceModel.PILL);
            background.setFillColor(ColorStateList.valueOf(ViewUtils.getColorRes(item, ColorRes.accent)));
            item.getStateTextView().setBackground(background);
        } else {
            // There is no per-frame pro flag here, so every unselected frame shows as locked
            // whenever the license check fails. The check runs once per bind of each unselected
            // row.
            if (!subscriptionChecker.checkLicense(item.getContext())) {
                item.getStateTextView().setText(ViewUtils.getStringRes(item, AppStrings.stateLocked));
                item.getStateTextView().setTextColor(ViewUtils.getColorRes(item, ColorRes.labelOnFill));
                MaterialShapeDrawable background = new MaterialShapeDrawable();
                background.setCornerSize(ShapeAppearanceModel.PILL);
                // The locked fill color is the theme's primary color, read through
                // CommonExtKt.getPrimaryColor, not from the color resources.
                background.setFillColor(ColorStateList.valueOf(CommonExtKt.getPrimaryColor(item)));
                item.getStateTextView().setBackground(background);
            }
            else {
                // Available rows swap the filled pill for accent-colored text on an accent
                // outline, so they read differently from the filled selected and locked pills.
                item.getStateTextView().setText(ViewUtils.getStringRes(item, AppStrings.stateAvailable));
                item.getStateTextView().setTextColor(ViewUtils.getColorRes(item, ColorRes.accent));
                // Outlined pill instead of a filled one
                MaterialShapeDrawable background = new MaterialShapeDrawable();
                background.setCornerSize(ShapeAppearanceModel.PILL);
                background.setStrokeColor(ColorStateList.valueOf(ViewUtils.getColorRes(item, ColorRes.accent)));
                background.setStrokeWidth(DensityScaler.INSTANCE.scaleInt(1));
                item.getStateTextView().setBackground(background);
            }
        }
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }

    public final class FrameViewHolder
            extends
            RecyclerView.ViewHolder
            implements
            View.OnClickListener {

        @NonNull
        private final FrameItemView frameItemView;

        public FrameViewHolder(@NonNull FrameItemView frameItemView) {
            super(frameItemView);
            this.frameItemView = frameItemView;
            // Only the image and the state pill get this listener, so taps on the name text or on
            // the rest of the row do nothing.
            this.frameItemView.getFrameImageVew().setOnClickListener(this);
            this.frameItemView.getStateTextView().setOnClickListener(this);
        }

        @NonNull
        public FrameItemView getFrameItemView() {
            return frameItemView;
        }

        public void onClick(@NonNull View view) {
            // A negative value (RecyclerView.NO_POSITION) means the holder no longer maps to a
            // live item, for example during a removal. The tap is dropped rather than indexing the
            // list with -1.
            int position = getAbsoluteAdapterPosition();
            if (position < 0) {
                return;
            }
            Frame frame = (Frame) frames.get(position);
            if (Intrinsics.areEqual(view, frameItemView.getFrameImageVew())) {
                // Reading the field into a local means the null check and the call use the same
                // reference.
                OnFrameClickListener listener = itemClickListener;
                if (listener != null) {
                    listener.onFrameImageClick(view, frame, position);
                }
            } else if (Intrinsics.areEqual(view, frameItemView.getStateTextView())) {
                OnFrameClickListener listener = itemClickListener;
                if (listener != null) {
                    listener.onStateClick(view, frame, position);
                }
            }
        }
    }
}
