/*
 * Shows RollFilm items in a RecyclerView, one RollView per row with an image, a name, a state pill
 * and two pro indicator icons. onBindViewHolder sets the pill to "selected" for the roll matching
 * AppSettings' selected roll id. Any other roll is "locked" only when it is a pro feature and the
 * license check fails, and "available" otherwise. Binding then shows the pro label and box icons
 * only for pro rolls when there is no license. The view holder sends name and pill taps to
 * onRollNameClick and image taps to onRollImageClick.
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
import app.film.RollFilm;
import app.rollview.RollView;
import app.settings.AppSettings;
import app.settings.CommonExtKt;

import app.res.AppStrings;
import app.res.ColorRes;

import app.camera2.ProStatusChecker;

public final class RollAdapter
        extends
        RecyclerView.Adapter<RollAdapter.RollViewHolder> {

    /**
     * Callbacks receive the tapped child view, the RollFilm at that row and its binding adapter
     * position.
     */
    public interface OnRollClickListener {

        void onRollNameClick(View view, RollFilm rollFilm, int position);

        void onRollImageClick(View view, RollFilm rollFilm, int position);
    }

    @NonNull
    private final ProStatusChecker subscriptionChecker;

    @NonNull
    private final java.util.List rolls;

    @Nullable
    private OnRollClickListener clickListener;

    public RollAdapter(@NonNull java.util.List rollFilms) {
        this.subscriptionChecker = new ProStatusChecker();
        this.rolls = rollFilms;
        // Stable ids must be enabled before the adapter is attached; getItemId below supplies
        // them.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an id belongs to a slot rather than a roll. Inserting,
        // removing or moving rolls changes which roll owns a given id.
        return (long) position;
    }

    @Override
    @NonNull
    public RollAdapter.RollViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RollView item = new RollView(parent.getContext(), null);
        return new RollViewHolder(
                item
        );
    }

    public final void setOnItemClickListener(@NonNull OnRollClickListener listener) {
        // A null listener fails immediately with an exception that names the parameter
        // "onItemClickListener".
        Intrinsics.checkNotNullParameter(listener, "onItemClickListener");
        this.clickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RollAdapter.RollViewHolder holder, int position) {
        RollView item = holder.getRollItemView();
        RollFilm roll = (RollFilm) rolls.get(position);
        item.getRollNameTextView().setText(roll.getName());        
        item.getRollImageVew().setImageResource(roll.getImageRes());       
        // The selected roll wins over the license and pro checks, so it shows "selected" even when
        // it is a locked pro roll.
        if(Intrinsics.areEqual(roll.getId(), AppSettings.instance.getSelectedRollId())){
            item.getStateTextView().setText(ViewUtils.getStringRes(item, AppStrings.stateSelected));
            item.getStateTextView().setTextColor(ViewUtils.getColorRes(item, ColorRes.labelOnFill));
            MaterialShapeDrawable background = new MaterialShapeDrawable();
            background.setCornerSize(ShapeAppearanceModel.PILL);
            background.setFillColor(ColorStateList.valueOf(ViewUtils.getColorRes(item, ColorRes.accent)));
            item.getStateTextView().setBackground(background);
        }else {
            // Locked needs both conditions: a free roll shows "available" without a license, and a
            // pro roll shows "available" with one.
            if (roll.isProFeature() && !subscriptionChecker.checkLicense(item.getContext())) {
                item.getStateTextView().setText(ViewUtils.getStringRes(item, AppStrings.stateLocked));
                item.getStateTextView().setTextColor(ViewUtils.getColorRes(item, ColorRes.labelOnFill));
                MaterialShapeDrawable background = new MaterialShapeDrawable();
                background.setCornerSize(ShapeAppearanceModel.PILL);
                // The locked fill uses the theme's primary color from CommonExtKt instead of a
                // color resource.
                background.setFillColor(ColorStateList.valueOf(CommonExtKt.getPrimaryColor((View) item)));
                item.getStateTextView().setBackground(background);
            }
            else {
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
        // The license is checked again here, so an unselected row may call checkLicense twice per
        // bind. Both icons get an explicit show or hide on every bind, so recycled rows never keep
        // an earlier row's visibility.
        boolean isProMode = subscriptionChecker.checkLicense(item.getContext());
        if (isProMode) {
            ViewUtils.hide((View) item.getProLabelImageView());
            ViewUtils.hide((View) item.getRollBoxImageView());
        }else {
            // Cases: with a license both icons are hidden; without one they are shown for a pro
            // roll and hidden for a free roll.
            if(roll.isProFeature()) {
                ViewUtils.show((View)item.getProLabelImageView());
                ViewUtils.show((View)item.getRollBoxImageView());
            }else{
                ViewUtils.hide((View)item.getProLabelImageView());
                ViewUtils.hide((View)item.getRollBoxImageView());
            }
        }
    }

    @Override
    public int getItemCount() {
        return rolls.size();
    }

    public final class RollViewHolder
            extends
            RecyclerView.ViewHolder
            implements
            View.OnClickListener {

        @NonNull
        private final RollView rollItemView;

        public RollViewHolder(@NonNull RollView rollItemView) {
            super(rollItemView);
            this.rollItemView = rollItemView;
            this.rollItemView.getRollImageVew().setOnClickListener(this);
            this.rollItemView.getRollNameTextView().setOnClickListener(this);
            // All three children share this handler, and the row view itself gets no click
            // listener.
            this.rollItemView.getStateTextView().setOnClickListener(this);
        }

        @NonNull
        public RollView getRollItemView() {
            return rollItemView;
        }

        public void onClick(@NonNull View view) {
            Intrinsics.checkNotNullParameter(view, "v");
            // A negative binding position means the holder is not bound to an item, so the tap is
            // ignored.
            if (getBindingAdapterPosition() < 0) {
                return;
            }
            // Name and pill taps both go to onRollNameClick; there is no separate callback for the
            // state pill.
            if (Intrinsics.areEqual(view, this.rollItemView.getRollNameTextView()) || Intrinsics.areEqual(view, this.rollItemView.getStateTextView())) {
                OnRollClickListener listener = RollAdapter.this.clickListener;
                if (listener != null) {
                    listener.onRollNameClick(view, (RollFilm) RollAdapter.this.rolls.get(this.getBindingAdapterPosition()), this.getBindingAdapterPosition());
                }
            } else if (Intrinsics.areEqual(view, this.rollItemView.getRollImageVew())) {
                OnRollClickListener listener = RollAdapter.this.clickListener;
                if (listener != null) {
                    listener.onRollImageClick(view, (RollFilm) RollAdapter.this.rolls.get(this.getBindingAdapterPosition()), this.getBindingAdapterPosition());
                }
            }
        }
    }
}
