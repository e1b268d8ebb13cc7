/*
 * Builds the photo import screen in code: a back arrow with an operation label, a large title with
 * an import button, an album strip, a photo list, a bottom delete bar with its icon, and a centred
 * empty-state message. The constructor adds each child, hiding the list, delete controls and
 * message at first. onSpecsMeasured measures the children, and onLayout stacks header, title and
 * album downward from the top padding using a running offset. The list gets the height that is
 * left, so toggling the delete bar changes its size.
 */
package app.camera.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.album.AlbumView;
import app.core.DensityScaler;
import app.core.ViewUtils;
import app.layout.CustomLayout;
import app.res.AppStrings;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.ShapeRes;
import app.res.ThemeRes;
import app.res.AttrRes;
import app.text.LabelTextView;
import app.image.FrameImageView;

public final class PhotoImportLayout extends CustomLayout {

    /**
     * Field initializers run after super(context, attrs) and before the constructor body, so this
     * colour is ready when the operation and title labels are built.
     */
    public final int textColor = ViewUtils.getColor(this, ColorRes.TEXT_PRIMARY);

    public final FrameImageView backArrowImageView;
    public final LabelTextView operationTextView;
    public final LabelTextView titleTextView;
    public final MaterialButton importPhotoButton;
    public final AlbumView albumView;
    public final RecyclerView recyclerView;
    public final View deleteImageBgView;
    public final FrameImageView deleteImageView;
    public final LabelTextView noPicturesTextView;

    public PhotoImportLayout(Context context) {
        this(context, null);
    }

    /**
     * Each block builds one child, adds it and stores it in its final field; the child order
     * follows these blocks.
     */
    public PhotoImportLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        {
            FrameImageView v = new FrameImageView(context);
            v.setBackgroundDrawable(ViewUtils.getDrawable(v, ShapeRes.ROUNDED_BACKGROUND));
            v.setImageResource(DrawableRes.BACK_ARROW);

            // A 39-unit square with 14 and 10 padding leaves the arrow drawable an area of about
            // 11 by 19 units.
            int horizontalPadding = DensityScaler.INSTANCE.getRoundedPxInt(14);
            int verticalPadding = DensityScaler.INSTANCE.getRoundedPxInt(10);
            v.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            addView(v, DensityScaler.INSTANCE.getRoundedPxInt(39), DensityScaler.INSTANCE.getRoundedPxInt(39));

            backArrowImageView = v;
        }

        {
            LabelTextView v = new LabelTextView(context);
            v.setText(ViewUtils.getText(v, AppStrings.OPERATION));
            ViewUtils.setTextSize(v, DensityScaler.instance.scaleInt(16));
            v.setTextColor(textColor);
            v.setBackground(ViewUtils.getDrawable(v, ShapeRes.ROUNDED_BACKGROUND));
            // Added with default params and no margin; onLayout places it against the right edge,
            // level with the back arrow.
            addView(v);
            operationTextView = v;
        }

        {
            LabelTextView v = new LabelTextView(context);
            v.setText(ViewUtils.getText(v, AppStrings.TITLE));
            ViewUtils.setTextSize(v, DensityScaler.instance.scaleInt(30));
            v.setTextColor(textColor);

            addChild(v, HeaderMarginConfig.INSTANCE);
            titleTextView = v;
        }

        {
            // Wrapping the context applies the button theme style to this MaterialButton.
            MaterialButton v = new MaterialButton(ViewUtils.themedContext(context, ThemeRes.BUTTON_STYLE));
            v.setText(ViewUtils.getText(v, AppStrings.IMPORT));
            ViewUtils.setTextSize(v, DensityScaler.instance.scaleInt(15));
            // Text and icon take the same tint attribute colour, so the label and icon match.
            v.setTextColor(ViewUtils.getAttrColor(v, AttrRes.tint));
            v.setIcon(ViewUtils.getDrawable(v, DrawableRes.ICON_IMPORT));
            v.setIconTint(ColorStateList.valueOf(ViewUtils.getAttrColor(v, AttrRes.tint)));
            v.setIconSize(DensityScaler.INSTANCE.getRoundedPxInt(20));

            addView(v);
            importPhotoButton = v;
        }

        {
            AlbumView v = new AlbumView(context);
            // Matches the parent's width with HorizontalMarginConfig's start and end margins, and
            // wraps its content height.
            addChildWithSize(v, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, HorizontalMarginConfig.INSTANCE);
            albumView = v;
        }

        {
            RecyclerView v = new RecyclerView(context);
            // Starts hidden; callers reach it through getRecyclerView.
            ViewUtils.hide(v);

            {
                // The list's height is set exactly in onSpecsMeasured, so it does not depend on
                // the adapter's contents.
                v.setHasFixedSize(true);
            }

            {
                // With clipping off, items scroll through the 20-unit bottom padding rather than
                // stopping short of it; the insets listener later replaces this padding with 20
                // plus the bottom inset.
                v.setClipToPadding(false);

                int bottomPadding = DensityScaler.INSTANCE.getRoundedPxInt(20);
                v.setPadding(0, 0, 0, bottomPadding);
            }

            addChildWithSize(v, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, RecyclerMarginConfig.INSTANCE);
            recyclerView = v;
        }

        {
            View v = new View(context);
            ViewUtils.hide(v);

            v.setBackground(ViewUtils.getDrawable(v, DrawableRes.DIVIDER));

            // WRAP_CONTENT here is not what sizes the bar: onSpecsMeasured gives it an exact
            // height of the delete icon's height plus 16 units.
            addView(v, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            deleteImageBgView = v;
        }

        {
            FrameImageView v = new FrameImageView(context);
            ViewUtils.hide(v);

            // Six units of padding on each side of the 42-unit square leave 30 units for the icon.
            v.setPadding(DensityScaler.INSTANCE.getRoundedPxInt(6), DensityScaler.INSTANCE.getRoundedPxInt(6), DensityScaler.INSTANCE.getRoundedPxInt(6), DensityScaler.INSTANCE.getRoundedPxInt(6));
            v.setImageResource(DrawableRes.DELETE_ICON);

            v.setBackground(ViewUtils.getDrawable(v, ShapeRes.ROUNDED_BACKGROUND));

            addView(v, DensityScaler.INSTANCE.getRoundedPxInt(42), DensityScaler.INSTANCE.getRoundedPxInt(42));
            deleteImageView = v;
        }

        {
            LabelTextView v = new LabelTextView(context);
            v.setText(ViewUtils.getText(v, AppStrings.NO_PHOTOS));
            ViewUtils.hide(v);

            ViewUtils.applyTextStyle(v);
            // Unlike the other labels, this one goes through setTextSize with an explicit pixel
            // unit, so the scaled 22 is used as a raw pixel size.
            v.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityScaler.instance.scaleInt(22));
            v.setTextColor(ViewUtils.getColor(v, ColorRes.TEXT_SECONDARY));
            addView(v);

            noPicturesTextView = v;
        }

        {
            setBackgroundColor(ViewUtils.getColor(this, ColorRes.BACKGROUND));
        }

        {
            // Each inset pass sets the list's bottom padding to the 20-unit base plus the bottom
            // inset, so a repeated dispatch gives the same padding.
            ViewUtils.setWindowInsetsListener(this, (v, windowInsetsCompat, initialPadding, initialMargin) -> {
                // The layout's own top padding becomes the top system inset, which onLayout uses
                // as its starting offset; left, right and bottom padding are reset to zero.
                v.setPadding(0, windowInsetsCompat.getSystemWindowInsetTop(), 0, 0);
                recyclerView.setPadding(0, 0, 0, DensityScaler.instance.roundedPxInt(20) + windowInsetsCompat.getSystemWindowInsetBottom());
                // The insets are passed back unchanged rather than replaced.
                return windowInsetsCompat;
            });
        }
    }

    /**
     * Hides the bar and its icon together. Measuring the bar is skipped only when it is GONE, and
     * the list's height subtracts only the bar's visible box.
     */
    public final void hideDeleteControls() {
        ViewUtils.hide(deleteImageBgView);
        ViewUtils.hide(deleteImageView);
    }

    /**
     * Shows both delete controls, so on the next measure pass the list is made shorter by the
     * bar's box.
     */
    public final void showDeleteControls() {
        ViewUtils.show(deleteImageBgView);
        ViewUtils.show(deleteImageView);
    }

    /**
     * Accessors for the children that callers handle; each returns the field set in the
     * constructor.
     */
    public final FrameImageView getBackArrowImageView() {
        return backArrowImageView;
    }

    public final View getDeleteImageBgView() {
        return deleteImageBgView;
    }

    public final MaterialButton getImportPhotoButton() {
        return importPhotoButton;
    }

    public final LabelTextView getNoPicturesTextView() {
        return noPicturesTextView;
    }

    public final LabelTextView getOperationTextView() {
        return operationTextView;
    }

    public final RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Starts at the top padding, which the insets listener sets to the top system inset.
        int parentTop = getPaddingTop();

        {
            // Binds views on head region
            quickLayout(backArrowImageView, 0, parentTop + getCustomLayoutParams(backArrowImageView).topMargin);

            // Advances past the back arrow row so the title starts beneath it.
            parentTop += getMarginBoxHeight(backArrowImageView);

            // Binds views on head trailing region
            {
                View v = operationTextView;
                // Right-aligned with a 13.5-unit gap: if that gap rounds to 14 pixels, a 200-pixel
                // label in a 1080-pixel layout starts at 866.
                int left = getMeasuredWidth() - v.getMeasuredWidth();
                left -= DensityScaler.instance.roundedPx(13.5f);
                // Centred on the back arrow's span. The span is recomputed from the top padding
                // because parentTop has already moved past that row.
                int top = centerVerticallyBetween(v, getPaddingTop() + getCustomLayoutParams(backArrowImageView).topMargin, getPaddingTop() + getCustomLayoutParams(backArrowImageView).topMargin + backArrowImageView.getMeasuredHeight());
                quickLayout(v, left, top);
            }

            // Binds views on title region
            {
                LabelTextView v = titleTextView;
                // The title's top is kept in top so the import button can be centred on the same
                // span.
                int top = parentTop + getCustomLayoutParams(v).topMargin;

                quickLayout(v, DensityScaler.INSTANCE.getRoundedPxInt(24), parentTop + getCustomLayoutParams(v).topMargin);

                {
                    int left = getMeasuredWidth() - importPhotoButton.getMeasuredWidth();
                    // Right-aligned 14 units in from the edge.
                    left -= DensityScaler.INSTANCE.getRoundedPxInt(14);

                    // Centres the button on the title's span.
                    top = centerVerticallyBetween(importPhotoButton, top, top + titleTextView.getMeasuredHeight());

                    quickLayout(importPhotoButton, left, top);
                }
            }

            // Advances past the title row so the album starts below it.
            parentTop += getMarginBoxHeight(titleTextView);

            // Binds views on album region
            {
                AlbumView v = albumView;
                // Centred horizontally rather than placed at the start margin.
                int left = centerHorizontallyInParent(this, v);
                int top = parentTop;

                quickLayout(v, left, top);
                parentTop += getMarginBoxHeight(v);
            }
        }

        // Binds views on image list region
        {
            RecyclerView v = recyclerView;
            // Adds the list's 10-unit top margin from RecyclerMarginConfig.
            int top = parentTop + getCustomLayoutParams(v).topMargin;

            quickLayout(v, 0, top);
        }

        // Binds views on pictures manipulation region
        {
            View bgView = deleteImageBgView;
            // The result of alignBottomOffset is used as the bar's top.
            int bottom = alignBottomOffset(this, bgView);

            quickLayout(bgView, 0, bottom);

            FrameImageView deleteImageView = this.deleteImageView;

            // The icon is centred in a bottom strip as tall as the bar: with a 1920-pixel layout
            // and a 58-pixel bar, it is centred between 1862 and 1920.
            quickLayout(deleteImageView,
                    centerHorizontallyInParent(this, deleteImageView),
                    centerVerticallyBetween(deleteImageView, getMeasuredHeight() - bgView.getMeasuredHeight(), getMeasuredHeight()));
        }

        // Binds views on overlay region
        {
            LabelTextView v = noPicturesTextView;
            int left = centerHorizontallyInParent(this, v);
            // Centred in the whole layout, so the empty-state message sits over the list area.
            int top = centerVerticallyInParent(this, v);

            quickLayout(v, left, top);
        }
    }

    @Override
    public void onSpecsMeasured(int widthSpec, int heightSpec) {
        // The delete icon has to be measured before the bar, because the bar's exact height is
        // read from the icon's measured height.
        measureChildIfVisible(backArrowImageView);
        measureChildIfVisible(operationTextView);
        measureChildIfVisible(deleteImageView);

        if (deleteImageBgView.getVisibility() != View.GONE) {
            View v = deleteImageBgView;
            // The bar spans the parent's width spec, and its exact height is the icon plus 16
            // units, for example 42 + 16 = 58 at a one-to-one scale.
            v.measure(widthSpec, exactSpec(deleteImageView.getMeasuredHeight() + DensityScaler.INSTANCE.getRoundedPxInt(16)));
        }

        measureChildIfVisible(noPicturesTextView);
        measureChildIfVisible(titleTextView);
        measureChildIfVisible(importPhotoButton);
        measureChildIfVisible(albumView);

        // The list takes the height left below the header, title, album and delete bar
        {
            // For example, 1800 available minus 10 margin, 39 arrow, 97 title, 200 album and 58
            // bar leaves 1396 pixels for the list.
            RecyclerView v = recyclerView;
            // Height left after the header, title, album, the list's top margin and visible delete
            // bar. This relies on those children being measured above, so keep the list last.
            v.measure(getChildWidthSpec(v, this), exactSpec(ViewUtils.availableHeight(this)
                    - getCustomLayoutParams(v).topMargin
                    - getMarginBoxHeight(backArrowImageView)
                    - getMarginBoxHeight(titleTextView)
                    - getMarginBoxHeight(albumView)
                    - getVisibleMarginBoxHeight(deleteImageBgView)));
        }
    }
}
