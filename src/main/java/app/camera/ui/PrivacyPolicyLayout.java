package app.camera.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import app.core.DensityScaler;
import app.core.ViewUtils;
import app.layout.CustomLayout;
import app.res.DrawableRes;
import app.res.ShapeRes;
import app.image.FrameImageView;

/**
 * Shows the privacy policy page under a back arrow. Top and bottom system insets are handled on
 * the arrow and the web view rather than on this layout.
 */
public final class PrivacyPolicyLayout extends CustomLayout {

    public final FrameImageView backArrowImageView;
    public final WebView webView;

    public PrivacyPolicyLayout(Context context) {
        this(context, null);
    }

    public PrivacyPolicyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        {
            FrameImageView v = new FrameImageView(context);
            v.setBackgroundDrawable(ViewUtils.getDrawable(v, ShapeRes.ROUNDED_BACKGROUND));
            v.setImageResource(DrawableRes.BACK_ARROW);

            int horizontalPadding = DensityScaler.instance.roundedPxInt(14);
            int verticalPadding = DensityScaler.instance.roundedPxInt(10);
            v.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            addView(v, DensityScaler.instance.roundedPxInt(39), DensityScaler.instance.roundedPxInt(39));

            // The arrow takes the top inset as its own top margin. That margin both places it in
            // layout and adds to the height subtracted from the web view.
            ViewUtils.setWindowInsetsListener(v, (view, windowInsetsCompat, initialPadding, initialMargin) -> {
                getCustomLayoutParams(view).topMargin = windowInsetsCompat.getSystemWindowInsetTop();
                return windowInsetsCompat;
            });

            backArrowImageView = v;
        }

        {
            WebView v = new WebView(context);
            v.setClipToPadding(false);
            v.loadUrl("https://docs.example/mobile/privacypolicy.html");

            addView(v, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            webView = v;
        }

        {
            // This sets the layout's top padding too, but layout ignores padding and uses the
            // arrow's margin, so the top inset is not applied twice.
            ViewUtils.setWindowInsetsListener(this, (view, windowInsetsCompat, initialPadding, initialMargin) -> {
                view.setPadding(0, windowInsetsCompat.getSystemWindowInsetTop(), 0, 0);
                webView.setPadding(0, 0, 0, windowInsetsCompat.getSystemWindowInsetBottom());
                return windowInsetsCompat;
            });
        }
    }

    public final FrameImageView getBackArrowImageView() {
        return backArrowImageView;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        {
            FrameImageView backArrow = backArrowImageView;
            layoutChild(backArrow, 0, getCustomLayoutParams(backArrow).topMargin);

            // Reuses the parameter as the web view's top: the arrow's full margin box height,
            // inset included.
            top = getMarginBoxHeight(backArrow);
        }

        {
            WebView webView = this.webView;
            layoutChild(webView, 0, top);
        }
    }

    @Override
    public void onSpecsMeasured(int widthSpec, int heightSpec) {
        measureChildIfVisible(backArrowImageView);

        // Uses the height measured for this layout minus the arrow box, so the web view fills
        // exactly the space below the arrow.
        webView.measure(widthSpec, exactSpec(getMeasuredHeight() - getMarginBoxHeight(backArrowImageView)));
    }
}
