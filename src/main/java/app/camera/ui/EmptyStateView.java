/*
 * Shows a placeholder picture with a caption beneath it, both centered horizontally. The
 * constructor creates and adds both children, and EmptyStateMarginSetter gives the caption 10dp
 * start and end margins. onSpecsMeasured measures the two children, and onLayout places their tops
 * at fixed fractions of this view's measured height.
 */
package app.camera.ui;

import android.content.Context;
import android.util.AttributeSet;

import app.core.ViewUtils;
import app.layout.CustomLayout;
import app.res.AppStrings;
import app.res.ImageRes;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class EmptyStateView extends CustomLayout {
    /**
     * Both children are public final, so callers can change the text or image after construction;
     * onLayout and onSpecsMeasured work on these same references.
     */
    public final MaterialTextView captionTextView;
    public final ShapeableImageView imageView;

    // Default-argument constructor: bit 2 of the mask means attrs was left out
    public EmptyStateView(Context context, AttributeSet attrs, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (defaultsMask & 2) != 0 ? null : attrs);
    }

    public EmptyStateView(Context context) {
        // Delegates with null attrs, so the view takes no XML attributes and uses only the values
        // set in code.
        this(context, null);
    }

    public EmptyStateView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 4, null);
        ShapeableImageView shapedImageView = new ShapeableImageView(context);
        shapedImageView.setImageResource(ImageRes.emptyState);
        addView(shapedImageView);
        this.imageView = shapedImageView;
        MaterialTextView labelTextView = new MaterialTextView(context);
        labelTextView.setText(context.getString(AppStrings.emptyCaption));
        // Added through addChild rather than addView so that EmptyStateMarginSetter can write the
        // caption's margins into its LayoutParams.
        addChild(labelTextView, EmptyStateMarginSetter.INSTANCE);
        this.captionTextView = labelTextView;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        ShapeableImageView imageViewLocal = this.imageView;
        // Tops sit at 20% and 95% of the measured height: for a 1000px-tall view the image top is
        // at 200 and the caption top at 950.
        quickLayout(this, imageViewLocal, centerHorizontallyInParent(this, imageViewLocal), (int) (getMeasuredHeight() * .2f), false, 4, null);
        MaterialTextView captionTextViewLocal = this.captionTextView;
        quickLayout(this, captionTextViewLocal, centerHorizontallyInParent(this, captionTextViewLocal), (int) (getMeasuredHeight() * .95f), false, 4, null);
    }

    @Override
    public void onSpecsMeasured(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures only the two children and does not call setMeasuredDimension here.
        measureChildIfVisible(this.imageView);
        measureChildIfVisible(this.captionTextView);
    }

    static final class EmptyStateMarginSetter extends Lambda implements Function1 {
        public static final EmptyStateMarginSetter INSTANCE = new EmptyStateMarginSetter();

        EmptyStateMarginSetter() {
            super(1);
        }

        /**
         * Bridge for the untyped Function1 interface: casts the argument to LayoutParams, so any
         * other type throws ClassCastException, and returns Unit as Kotlin expects.
         */
        @Override
        public Object invoke(Object obj) {
            invoke((LayoutParams) obj);
            return Unit.INSTANCE;
        }

        public final void invoke(LayoutParams layoutParams) {
            layoutParams.setMarginStart(ViewUtils.dpToPx(10));
            layoutParams.setMarginEnd(ViewUtils.dpToPx(10));
        }
    }
}
