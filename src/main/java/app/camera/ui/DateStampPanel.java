/*
 * Builds the date stamp settings screen. It is a scrollable column holding a rounded header card
 * with an icon, a labelled row with a switch, and a rounded group of three radio buttons, each
 * showing today's date in a different counter style. A back arrow sits over the top of the scroll
 * area. The outer panel owns the arrow and the ScrollView and re-exposes the label, switch and
 * radio group from its Content. Window insets drive the vertical placement: the top inset becomes
 * the arrow's top margin, and the arrow's full height becomes the scroll view's top padding. The
 * initial switch and radio states are read from AppSettings when Content is built.
 */
package app.camera.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.radiobutton.MaterialRadioButton;

import app.core.DensityScaler;
import app.core.ViewUtils;
import app.film.CounterStyle;
import kotlin.Unit;
import app.layout.CustomLayout;
import app.res.AppStrings;
import app.res.BackgroundRes;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.FontRes;
import app.res.ViewIds;
import app.settings.AppSettings;
import app.settings.CommonExtKt;
import app.settings.Dimens;
import app.divider.DividerView;
import app.image.FrameImageView;
import app.shape.TintedShapeDrawable;
import app.text.LabelTextView;
import app.toggle.SwitchButton;
import app.typography.Fonts;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateStampPanel extends CustomLayout {
    public final AppCompatImageView backArrowImageView;
    public final ScrollView scrollView;
    public final RadioGroup dateStampRadioGroup;
    public final LabelTextView dateStampTextView;
    public final SwitchButton dateStampSwitchButton;
    /**
     * The scroll view's only child. The radio group, label and switch fields above are taken from
     * it, so they refer to the very same views.
     */
    public final Content _content;
    
    public DateStampPanel(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        _content = new Content(context, null);
        ScrollView view = new ScrollView(context);
        // With clipping to padding on, content scrolled up into the top padding is cut off there
        // instead of being drawn under the back arrow.
        view.setClipToPadding(true);
        // Content is as wide as the scroll view (-1 is MATCH_PARENT) and as tall as it wants (-2
        // is WRAP_CONTENT), which is what lets it scroll.
        view.addView(_content, -1, -2);
        addView(view, -1, -1);
        scrollView = view;
        dateStampRadioGroup = _content.getStyleRadioGroup();
        dateStampTextView = _content.getDateStampTextView();
        dateStampSwitchButton = _content.getDateStampSwitchButton();
        // Added after the scroll view and placed at the panel's top in onLayout, so the arrow
        // stays put while the content scrolls underneath it.
        AppCompatImageView backArrow = CommonExtKt.createIconView(context);
        addView(backArrow);
        backArrowImageView = backArrow;
        // Moves the back arrow below the status bar and the scroll content below the back arrow.
        ViewUtils.setWindowInsetsListener(this, (insetView, windowInsetsCompat, padding, margins) -> {
            getCustomLayoutParams(getBackArrowImageView()).topMargin = windowInsetsCompat.getSystemWindowInsetTop();
            // The arrow is measured here, inside the insets callback, because its measured height
            // is needed for the scroll padding on the next line. The at-most specs with
            // Integer.MAX_VALUE let it take its own size.
            getBackArrowImageView().measure(atMostSpec(Integer.MAX_VALUE), atMostSpec(Integer.MAX_VALUE));
            View scroll = scrollView;
            scroll.setPadding(0, measuredHeightWithMargins(getBackArrowImageView()), 0, 0);
            // The insets are handed back unchanged, not consumed.
            return windowInsetsCompat;
        });
    }
    
    public final AppCompatImageView getBackArrowImageView() {
        return backArrowImageView;
    }
    
    public final RadioGroup getDateStampRadioGroup() {
        return dateStampRadioGroup;
    }
    
    public final LabelTextView getDateStampTextView() {
        return dateStampTextView;
    }
    
    public final SwitchButton getDateStampSwitchButton() {
        return dateStampSwitchButton;
    }
    
    @Override
    public void onSpecsMeasured(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }
    
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        AppCompatImageView backArrow = this.backArrowImageView;
        layoutChild(backArrow, 0, getCustomLayoutParams(backArrow).topMargin);
        measuredHeightWithMargins(backArrow);
        // The scroll view starts at the very top and overlaps the arrow. Only its top padding, set
        // from the insets, keeps the content clear of the arrow.
        layoutChild(scrollView, 0, 0);
    }
    
    /**
     * The scrolling column. It computes its own height in onSpecsMeasured. onLayout stacks the
     * header card, top separator, label row, bottom separator and radio group in that order,
     * placing the icon inside the card and the switch inside the row.
     */
    public static final class Content extends CustomLayout {
        public final View headerBackground;
        public final FrameImageView iconImageView;
        public final View topSeparator;
        public final LabelTextView dateStampTextView;
        public final View bottomSeparator;
        public final SwitchButton dateStampSwitchButton;
        public final DateFormat dateFormat;
        /**
         * Formatted once, as a short date in the default locale, when the panel is built. All
         * three options show this same string, and it does not change while the panel exists.
         */
        public final String dateText;
        public final CounterStyle selectedStyle;
        public final MaterialRadioButton digitalItalicButton;
        public final MaterialRadioButton ledCounterButton;
        public final MaterialRadioButton swis777Button;
        public final RadioGroup styleRadioGroup;
        
        public Content(Context context, AttributeSet attrs) {
            super(context, attrs, 0);
            DensityScaler scaler = DensityScaler.INSTANCE;
            View view = new View(context);
            TintedShapeDrawable background = new TintedShapeDrawable();
            background.setTint(ViewUtils.colorOf(view, ColorRes.panel));
            background.setCornerSize(Dimens.getCornerRadius());
            view.setBackground(background);
            // Header card: full width less 20dp at each side, 30dp below the top. Its wrap-content
            // height is replaced in onSpecsMeasured by the icon's margin box.
            addChildWithSize(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, params -> {
                params.topMargin = scaler.dp(30);
                params.setMarginStart(scaler.dp(20));
                params.setMarginEnd(scaler.dp(20));
                return Unit.INSTANCE;
            });
            headerBackground = view;
            FrameImageView icon = new FrameImageView(context);
            // The icon's 30dp top and bottom margins count toward the header card height set in
            // onSpecsMeasured.
            addChildWithSize(icon, scaler.roundedPxInt(60), scaler.roundedPxInt(60), params -> {
                icon.setImageResource(DrawableRes.dateStamp);
                params.topMargin = scaler.dp(30);
                params.bottomMargin = scaler.dp(30);
                icon.setImageTintList(ColorStateList.valueOf(ViewUtils.colorOf(icon, ColorRes.iconTint)));
                return Unit.INSTANCE;
            });
            iconImageView = icon;
            View separator = createSeparator();
            // createSeparator has already added the separator as a child, so only its top margin
            // is set here, giving a 20dp gap below the header card.
            layoutParamsOf(separator).topMargin = scaler.dp(20);
            topSeparator = separator;
            LabelTextView textView = new LabelTextView(context);
            addChildWithSize(textView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, params -> {
                textView.setBackground(ViewUtils.getDrawable(textView, BackgroundRes.rowBackground));
                ViewUtils.applyTextStyle(textView);
                textView.setText(ViewUtils.stringOf(textView, AppStrings.dateStamp));
                textView.setTextColor(ViewUtils.colorOf(textView, ColorRes.primaryText));
                textView.setPadding(scaler.dp(30), scaler.dp(15), scaler.dp(30), scaler.dp(15));
                ViewUtils.setTextSizePx(textView, Fonts.INSTANCE.labelTextSize());
                return Unit.INSTANCE;
            });
            dateStampTextView = textView;
            bottomSeparator = createSeparator();
            SwitchButton switchButton = new SwitchButton(context);
            AppSettings settings = AppSettings.instance;
            // The switch starts in the saved date stamp state.
            switchButton.setChecked(settings.getDateStampEnabled());
            // Made non-clickable, so its checked state here comes only from the saved setting.
            switchButton.setClickable(false);
            addChild(switchButton, params -> {
                params.setMarginEnd(scaler.dp(26));
                return Unit.INSTANCE;
            });
            dateStampSwitchButton = switchButton;
            dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
            dateText = dateFormat.format(new Date());
            // The saved option is looked up by name in CounterStyle. The result decides which of
            // the three buttons starts checked. If it matches none of the three constants below,
            // no button starts checked.
            selectedStyle = CounterStyle.valueOf(settings.getDateStampOption());
            // Each option shows today's date in the font of its counter style.
            MaterialRadioButton digitalItalic = new MaterialRadioButton(context);
            // Each option gets a fixed id, so the RadioGroup can track which button is checked and
            // report it through its checked id.
            digitalItalic.setId(ViewIds.digitalItalicOption);
            digitalItalic.setChecked(selectedStyle == CounterStyle.DigitalItalic);
            digitalItalic.setTextColor(ViewUtils.colorOf(digitalItalic, ColorRes.digitalItalic));
            digitalItalic.setText(dateText);
            Fonts fonts = Fonts.INSTANCE;
            ViewUtils.setTextSizePx(digitalItalic, fonts.optionTextSize());
            digitalItalic.setTypeface(ResourcesCompat.getFont(context, FontRes.digitalItalic));
            digitalItalicButton = digitalItalic;
            MaterialRadioButton ledCounter = new MaterialRadioButton(context);
            ledCounter.setId(ViewIds.ledCounterOption);
            ledCounter.setChecked(selectedStyle == CounterStyle.LedCounter);
            ledCounter.setTextColor(ViewUtils.colorOf(ledCounter, ColorRes.ledCounter));
            ledCounter.setText(dateText);
            ViewUtils.setTextSizePx(ledCounter, fonts.optionTextSize());
            ledCounter.setTypeface(ResourcesCompat.getFont(context, FontRes.ledCounter));
            ledCounterButton = ledCounter;
            MaterialRadioButton swis777 = new MaterialRadioButton(context);
            swis777.setId(ViewIds.swis777Option);
            swis777.setChecked(selectedStyle == CounterStyle.Swis777);
            swis777.setTextColor(ViewUtils.colorOf(swis777, ColorRes.swis777));
            swis777.setText(dateText);
            ViewUtils.setTextSizePx(swis777, fonts.optionTextSize());
            swis777.setTypeface(ResourcesCompat.getFont(context, FontRes.swis777));
            swis777Button = swis777;
            RadioGroup group = new RadioGroup(context);
            TintedShapeDrawable groupBackground = new TintedShapeDrawable();
            groupBackground.setTint(ViewUtils.colorOf(group, ColorRes.panel));
            groupBackground.setCornerSize(Dimens.getCornerRadius());
            group.setBackground(groupBackground);
            group.setGravity(Gravity.START);
            group.addView(digitalItalicButton);
            group.addView(ledCounterButton);
            group.addView(swis777Button);
            // Start padding of 16dp and 20dp above and below; nothing is added at the end.
            group.setPaddingRelative(scaler.dp(16), scaler.dp(20), 0, scaler.dp(20));
            // Same 30dp top and 20dp side margins as the header card, so the two rounded cards
            // line up.
            addChildWithSize(group, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, params -> {
                params.topMargin = scaler.dp(30);
                params.setMarginStart(scaler.dp(20));
                params.setMarginEnd(scaler.dp(20));
                return Unit.INSTANCE;
            });
            styleRadioGroup = group;
        }
        
        public final RadioGroup getStyleRadioGroup() {
            return styleRadioGroup;
        }
        
        public final SwitchButton getDateStampSwitchButton() {
            return dateStampSwitchButton;
        }
        
        public final LabelTextView getDateStampTextView() {
            return dateStampTextView;
        }
        
        public final View createSeparator() {
            // Each call creates a new divider and adds it as a child at once, with 30dp side
            // margins. Callers change other margins afterwards through its layout params.
            DividerView separator = new DividerView(getContext(), null, 0);
            addChildWithSize(separator, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, params -> {
                DensityScaler scaler = DensityScaler.INSTANCE;
                params.setMarginStart(scaler.dp(30));
                params.setMarginEnd(scaler.dp(30));
                return Unit.INSTANCE;
            });
            return separator;
        }
        
        @Override
        public void onSpecsMeasured(int widthMeasureSpec, int heightMeasureSpec) {
            // All children are measured first, so the icon's size and every margin box used below
            // are already known.
            measureChildren(widthMeasureSpec, heightMeasureSpec);
            View header = headerBackground;
            // The header background is as tall as the icon with its margins.
            header.measure(exactSpec(header.getMeasuredWidth()), exactSpec(getMarginBoxHeight(iconImageView)));
            // The total is the five stacked views with their margins. The icon and switch are left
            // out because they sit inside the card and the row. For example, if the icon measures
            // 60dp, the card is 60 + 30 + 30 = 120dp and counts 30 + 120 = 150dp with its top
            // margin.
            int height = measuredHeightWithMargins(headerBackground) + measuredHeightWithMargins(dateStampTextView)
                    + measuredHeightWithMargins(styleRadioGroup) + measuredHeightWithMargins(topSeparator)
                    + measuredHeightWithMargins(bottomSeparator);
            setMeasuredDimension(getMeasuredWidth(), height);
        }
        
        @Override
        public void onLayout(boolean changed, int l, int t, int r, int b) {
            int paddingTop = getPaddingTop();
            View header = headerBackground;
            int marginStart = layoutParamsOf(header).getMarginStart();
            int headerTop = paddingTop + layoutParamsOf(header).topMargin;
            layoutChild(header, marginStart, headerTop);
            FrameImageView icon = this.iconImageView;
            // The icon is centred across the panel and placed by centerVerticallyBetween within
            // the card's own top and bottom.
            layoutChild(icon, centerHorizontallyInParent(this, icon), centerVerticallyBetween(icon, headerTop, header.getMeasuredHeight() + headerTop));
            // The next block starts after the card's whole margin box: top padding plus the 30dp
            // margin plus the card height.
            int separatorTop = paddingTop + measuredHeightWithMargins(header);
            View separator = this.topSeparator;
            layoutChild(separator, getCustomLayoutParams(separator).getMarginStart(), separatorTop + getCustomLayoutParams(separator).topMargin);
            int rowTop = separatorTop + measuredHeightWithMargins(separator);
            View textView = this.dateStampTextView;
            int textTop = rowTop + layoutParamsOf(textView).topMargin;
            // The label row starts at x 0 and is full width, so its row background spans the
            // panel.
            layoutChild(textView, 0, textTop);
            SwitchButton switchButton = this.dateStampSwitchButton;
            // The switch's x is the row width minus its margin box, so its 26dp end margin keeps
            // it off the row's right edge.
            layoutChild(switchButton, textView.getMeasuredWidth() - getMarginBoxWidth(switchButton),
                    centerVerticallyBetween(switchButton, textTop, textView.getMeasuredHeight() + textTop));
            int optionsTop = rowTop + measuredHeightWithMargins(textView);
            View secondSeparator = this.bottomSeparator;
            layoutChild(secondSeparator, getCustomLayoutParams(secondSeparator).getMarginStart(), optionsTop + getCustomLayoutParams(secondSeparator).topMargin);
            RadioGroup group = styleRadioGroup;
            // The bottom separator and the group are both placed from optionsTop. The group's 30dp
            // top margin is the gap the separator sits in, so the separator does not push the
            // group down.
            layoutChild(group, centerHorizontallyInParent(this, group), optionsTop + getCustomLayoutParams(group).topMargin);
        }
    }
}
