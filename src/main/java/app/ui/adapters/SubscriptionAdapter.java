/*
 * Shows SubscriptionPlan cards as ProductPriceView items and tracks one selection by its period
 * string, starting at "P1Y". setPlans measures each plan's texts in an off-screen view to find a
 * common card width, stores the list and rebinds every row. onCreateViewHolder then sizes new
 * cards from that width. A tap stores the tapped plan's period, tells the listener and rebinds all
 * rows, so only cards with that period show as selected. getSelectedPlan returns the first plan
 * whose period matches, or null.
 */
package app.ui.adapters;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.RangesKt;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ViewUtils;
import app.pricing.ui.ProductPriceView;

import app.pricing.SubscriptionPlan;

public final class SubscriptionAdapter
        extends
        RecyclerView.Adapter<SubscriptionAdapter.SubscriptionViewHolder> {

    public interface OnSubscriptionSelectedListener {

        void onPlanSelected(int position, SubscriptionPlan plan);
    }

    /**
     * Null until setPlans runs; while it is null getItemCount returns 0, so no rows are bound.
     */
    @Nullable
    private java.util.List plans;

    /**
     * Selection is kept as a period string, not an index, so a new list from setPlans keeps it
     * when a plan with that period exists. Plans that share a period are all marked selected.
     */
    @NonNull
    private String selectedPeriod;

    /**
     * Holds -1 until setPlans measures. Only a positive value makes onCreateViewHolder force a
     * card width.
     */
    private int itemWidth;

    @Nullable
    private OnSubscriptionSelectedListener selectionListener;

    public SubscriptionAdapter() {
        this.selectedPeriod = "P1Y";
        this.itemWidth = -1;
    }

    @Nullable
    public SubscriptionPlan getSelectedPlan() {
        // Scans in list order and returns the first period match; it returns null when plans is
        // unset or nothing matches.
        if (this.plans != null) {
            for (SubscriptionPlan plan : (java.util.List<SubscriptionPlan>) this.plans) {
                if (Intrinsics.areEqual(plan.getPeriod().getSubscriptionPeriod(), this.selectedPeriod)) {
                    return plan;
                }
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull SubscriptionViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        SubscriptionPlan plan = null;
        java.util.List list = this.plans;
        if (list != null) {
            plan = (SubscriptionPlan) list.get(position);
        }
        if (plan != null) {
            ProductPriceView productPriceView = holder.getPlanItemView();
            productPriceView.getPriceTextView().setText(plan.getPrice());
            productPriceView.getPeriodTextView().setText(plan.getPeriodText());
            productPriceView.getDiscountTextView().setText(plan.getDiscount());
            productPriceView.getCurrencyTextView().setText(plan.getCurrency());
            
            // The selected flag is recomputed on every bind, so a recycled card cannot keep
            // another plan's selection.
            productPriceView.setSelected(Intrinsics.areEqual(plan.getPeriod().getSubscriptionPeriod(), this.selectedPeriod));
            
            if(productPriceView.isSelected()){
                ViewUtils.show(productPriceView.getSelectedSignView());
            } else {
                ViewUtils.hide(productPriceView.getSelectedSignView()); 
            }
            // One-month plans show no original price. Others show currency then original price,
            // for example "$" and "59.88" give "$59.88".
            if(plan.getMonths() == 1){
                productPriceView.getOriginalPriceTextView().setText("");
            }else{
                productPriceView.getOriginalPriceTextView().setText(plan.getCurrency() + plan.getOriginalPrice());
            }
            // Only twelve-month plans show the hot tag; the explicit hide covers recycled cards.
            if(plan.getMonths() == 12){
                ViewUtils.show(productPriceView.getHotTagTextView());
            }else{
                ViewUtils.hide(productPriceView.getHotTagTextView());
            }
        }
    }

    @Override
    public int getItemCount() {
        java.util.List list = this.plans;
        return list != null ? list.size() : 0;
    }

    @Override
    @NonNull
    public SubscriptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        ProductPriceView item = new ProductPriceView(context, null, 0, 6, null);
        if (this.itemWidth > 0) {
            // The width is raised to at least a third of the parent's measured width and written
            // back, so it never shrinks between calls. For example, 200 px in a 900 px parent
            // becomes 300 px. Before the parent is measured its width is 0, so there is no change.
            // The -2 height is WRAP_CONTENT.
            this.itemWidth = RangesKt.coerceAtLeast(this.itemWidth, parent.getMeasuredWidth() / 3);
            item.setLayoutParams(new RecyclerView.LayoutParams(this.itemWidth, -2));
        }
        return new SubscriptionViewHolder(item);
    }

    public final void setSelectionListener(@Nullable OnSubscriptionSelectedListener f) {
        this.selectionListener = f;
    }

    public final void setPlans(@NonNull java.util.List data, @NonNull Context context) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(context, "context");
        int maxWidth = 0;
        // One reusable view is enough because only its measured width is kept for each plan.
        ProductPriceView measureView = new ProductPriceView(context, null, 0, 6, null);
        for ( Object e : data) {
            SubscriptionPlan data2 = (SubscriptionPlan) e;
            measureView.getPriceTextView().setText(data2.getPrice());
            measureView.getPeriodTextView().setText(data2.getPeriodText());
            measureView.getDiscountTextView().setText(data2.getDiscount());
            measureView.getCurrencyTextView().setText(data2.getCurrency());
            // Each plan's texts go into one off-screen view, which is measured at its natural
            // size. The widest result becomes itemWidth so every card gets the same width.
            int unbounded = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            measureView.measure(unbounded, unbounded);
            maxWidth =  RangesKt.coerceAtLeast(maxWidth, measureView.getMeasuredWidth());            
        }
        // The width is stored before the refresh so holders created afterwards use it. Holders
        // that already exist keep their earlier layout params, because binding never changes them.
        this.itemWidth = maxWidth;
        this.plans = data;
        notifyDataSetChanged();
    }

    public final class SubscriptionViewHolder
            extends
            RecyclerView.ViewHolder
            implements
            View.OnClickListener {

        @NonNull
        private final ProductPriceView planItemView;

        public SubscriptionViewHolder(@NonNull ProductPriceView itemView) {
            super((View) itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            this.planItemView = itemView;
            // The whole card is the click target, not its child text views.
            this.planItemView.setOnClickListener(this);
        }

        @NonNull
        public final ProductPriceView getPlanItemView() {
            return this.planItemView;
        }

        @Override
        public void onClick(@NonNull View view) {
            int position = getAbsoluteAdapterPosition();
            if (position < 0) {
                return;
            }
            SubscriptionAdapter adapter = SubscriptionAdapter.this;
            java.util.List list = adapter.plans;
            // A bound holder implies setPlans has already run, so plans is expected to be non-null
            // here.
            Intrinsics.checkNotNull(list);
            // The period is stored before the listener runs, so getSelectedPlan called inside the
            // callback already returns the tapped plan.
            adapter.selectedPeriod =  ((SubscriptionPlan) list.get(position)).getPeriod().getSubscriptionPeriod();
            OnSubscriptionSelectedListener listener = SubscriptionAdapter.this.selectionListener;
            if (listener != null) {
                java.util.List list2 = SubscriptionAdapter.this.plans;
                Intrinsics.checkNotNull(list2);
                listener.onPlanSelected(position, (SubscriptionPlan) list2.get(position));
            }
            // A full refresh is needed because the previously selected card must also be rebound
            // to clear its selected state and sign.
            SubscriptionAdapter.this.notifyDataSetChanged();
        }
    }
}
