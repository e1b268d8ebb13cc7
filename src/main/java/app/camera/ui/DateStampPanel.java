package app.camera.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.core.content.res.ResourcesCompat;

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
import typography.Fonts;
import widget.SeparatorView;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Settings panel for the date stamp. A scroll view fills the panel and the back arrow is drawn
 * over it. The scroll content is padded down so that its first row starts below the arrow.
 */
public final class DateStampPanel extends CustomLayout {
    public final p.q_2 backArrowImageView;
    public final ScrollView scrollView;
    public final RadioGroup dateStampRadioGroup;
    public final O3.a_2 dateStampTextView;
    public final M3.a_2 dateStampSwitchButton;
    public final Content _content;
    
    public DateStampPanel(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        _content = new Content(context, null);
        ScrollView view = new ScrollView(context);
        view.setClipToPadding(true);
        view.addView(_content, -1, -2);
        addView(view, -1, -1);
        scrollView = view;
        dateStampRadioGroup = _content.getStyleRadioGroup();
        dateStampTextView = _content.getDateStampTextView();
        dateStampSwitchButton = _content.getDateStampSwitchButton();
        p.q_2 backArrow = CommonExtKt.createBackArrow(context);
        addView(backArrow);
        backArrowImageView = backArrow;
        // Moves the back arrow below the status bar and the scroll content below the back arrow.
        ViewUtils.doOnApplyWindowInsets(this, (insetView, windowInsetsCompat, padding, margins) -> {
            // The top inset is applied as the arrow's top margin, so the arrow sits below the
            // status bar.
            layoutParamsOf(getBackArrowImageView()).topMargin = windowInsetsCompat.k();
            // The arrow is measured here, before the next layout pass, because its height plus
            // margins sets the scroll padding just below. An arrow that has not been measured yet
            // would give a padding of only the inset.
            getBackArrowImageView().measure(atMost(Integer.MAX_VALUE), atMost(Integer.MAX_VALUE));
            View scroll = scrollView;
            // The top padding equals the inset plus the arrow height, so the content starts just
            // under the arrow. With clipToPadding set to true, content scrolled up is cut off at
            // the arrow instead of being drawn beneath it.
            scroll.setPadding(0, measuredHeightWithMargins(getBackArrowImageView()), 0, 0);
            // The insets are returned unconsumed so that children still receive them.
            return windowInsetsCompat;
        });
    }
    
    public final p.q_2 getBackArrowImageView() {
        return backArrowImageView;
    }
    
    public final RadioGroup getDateStampRadioGroup() {
        return dateStampRadioGroup;
    }
    
    public final O3.a_2 getDateStampTextView() {
        return dateStampTextView;
    }
    
    public final M3.a_2 getDateStampSwitchButton() {
        return dateStampSwitchButton;
    }
    
    @Override
    public void onSpecsMeasured(int widthMeasureSpec, int heightMeasureSpec) {
        // Measurement is left to the children. This panel does not set its own size here.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }
    
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        p.q_2 backArrow = this.backArrowImageView;
        // The arrow is placed at the left edge, at its inset margin. It is added after the scroll
        // view, so it is drawn on top of it.
        layout(backArrow, 0, layoutParamsOf(backArrow).topMargin, false);
        // The result of this call is not used.
        measuredHeightWithMargins(backArrow);
        // The scroll view is placed at the top-left corner over the whole panel. Its top padding,
        // not its position, keeps the content clear of the arrow.
        layout(scrollView, 0, 0, false);
    }
    
    /**
     * Scrollable body of the panel. Children are stacked in this order: a header card with the
     * icon, a separator, the "date stamp" row with its switch, a second separator, and the group
     * of style options. The stacking is done by hand in onLayout, so adding a child also means
     * changing the height sum in onSpecsMeasured.
     */
    public static final class Content extends CustomLayout {
        public final View headerBackground;
        public final p.q_2 iconImageView;
        public final View topSeparator;
        public final O3.a_2 dateStampTextView;
        public final View bottomSeparator;
        public final M3.a_2 dateStampSwitchButton;
        public final DateFormat dateFormat;
        public final String dateText;
        public final CounterStyle selectedStyle;
        public final F3.a_2 digitalItalicButton;
        public final F3.a_2 ledCounterButton;
        public final F3.a_2 swis777Button;
        public final RadioGroup styleRadioGroup;
        
        public Content(Context context, AttributeSet attrs) {
            super(context, attrs, 0);
            DensityScaler scaler = DensityScaler.INSTANCE;
            View view = new View(context);
            // The same tinted panel shape is used for the header and for the radio group, so the
            // two cards match.
            J3.g_2 background = new J3.g_2();
            background.setTint(ViewUtils.colorOf(view, ColorRes.panel));
            background.R(Dimens.panelShape());
            view.setBackground(background);
            addView(view, -1, -2, params -> {
                params.topMargin = scaler.dp(30);
                params.setMarginStart(scaler.dp(20));
                params.setMarginEnd(scaler.dp(20));
                return Unit.INSTANCE;
            });
            headerBackground = view;
            p.q_2 icon = new p.q_2(context);
            addView(icon, scaler.dp(60), scaler.dp(60), params -> {
                icon.setImageResource(DrawableRes.dateStamp);
                params.topMargin = scaler.dp(30);
                params.bottomMargin = scaler.dp(30);
                icon.setImageTintList(ColorStateList.valueOf(ViewUtils.colorOf(icon, ColorRes.iconTint)));
                return Unit.INSTANCE;
            });
            iconImageView = icon;
            View separator = createSeparator();
            // createSeparator already adds the view, so only its top margin is adjusted here.
            layoutParamsOf(separator).topMargin = scaler.dp(20);
            topSeparator = separator;
            O3.a_2 textView = new O3.a_2(context);
            addView(textView, -1, -2, params -> {
                textView.setBackground(ViewUtils.drawableOf(textView, BackgroundRes.rowBackground));
                ViewUtils.applyTextStyle(textView);
                textView.setText(ViewUtils.stringOf(textView, AppStrings.dateStamp));
                textView.setTextColor(ViewUtils.colorOf(textView, ColorRes.primaryText));
                textView.setPadding(scaler.dp(30), scaler.dp(15), scaler.dp(30), scaler.dp(15));
                ViewUtils.setTextSizePx(textView, Fonts.INSTANCE.labelTextSize());
                return Unit.INSTANCE;
            });
            dateStampTextView = textView;
            bottomSeparator = createSeparator();
            M3.a_2 switchButton = new M3.a_2(context);
            AppSettings settings = AppSettings.INSTANCE;
            switchButton.setChecked(settings.isDateStampEnabled());
            // The switch does not take clicks. Its checked state is only a display of the setting,
            // and touches reach whatever handles the row.
            switchButton.setClickable(false);
            // The switch has no explicit size. It is positioned by onLayout against the end of the
            // text row, not by the stacking order.
            addView(switchButton, params -> {
                params.setMarginEnd(scaler.dp(26));
                return Unit.INSTANCE;
            });
            dateStampSwitchButton = switchButton;
            // The date uses the short style of the default locale, and it is formatted once, when
            // the view is built. If the panel is kept open past midnight, the options still show
            // the earlier day.
            dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
            dateText = dateFormat.format(new Date());
            // valueOf throws IllegalArgumentException if the stored name matches no CounterStyle
            // constant. Renaming a constant therefore breaks any value that was saved before the
            // rename.
            selectedStyle = CounterStyle.valueOf(settings.getDateStampStyle());
            // Each option shows today's date in the font of its counter style.
            F3.a_2 digitalItalic = new F3.a_2(context);
            // The fixed ids let the RadioGroup report which option was checked. Each option is
            // checked only when it matches the saved style, so at most one starts out checked.
            digitalItalic.setId(ViewIds.digitalItalicOption);
            digitalItalic.setChecked(selectedStyle == CounterStyle.DigitalItalic);
            digitalItalic.setTextColor(ViewUtils.colorOf(digitalItalic, ColorRes.digitalItalic));
            digitalItalic.setText(dateText);
            Fonts fonts = Fonts.INSTANCE;
            ViewUtils.setTextSizePx(digitalItalic, fonts.optionTextSize());
            digitalItalic.setTypeface(ResourcesCompat.getFont(context, FontRes.digitalItalic));
            digitalItalicButton = digitalItalic;
            F3.a_2 ledCounter = new F3.a_2(context);
            ledCounter.setId(ViewIds.ledCounterOption);
            ledCounter.setChecked(selectedStyle == CounterStyle.LedCounter);
            ledCounter.setTextColor(ViewUtils.colorOf(ledCounter, ColorRes.ledCounter));
            ledCounter.setText(dateText);
            ViewUtils.setTextSizePx(ledCounter, fonts.optionTextSize());
            ledCounter.setTypeface(ResourcesCompat.getFont(context, FontRes.ledCounter));
            ledCounterButton = ledCounter;
            F3.a_2 swis777 = new F3.a_2(context);
            swis777.setId(ViewIds.swis777Option);
            swis777.setChecked(selectedStyle == CounterStyle.Swis777);
            swis777.setTextColor(ViewUtils.colorOf(swis777, ColorRes.swis777));
            swis777.setText(dateText);
            ViewUtils.setTextSizePx(swis777, fonts.optionTextSize());
            swis777.setTypeface(ResourcesCompat.getFont(context, FontRes.swis777));
            swis777Button = swis777;
            RadioGroup group = new RadioGroup(context);
            J3.g_2 groupBackground = new J3.g_2();
            groupBackground.setTint(ViewUtils.colorOf(group, ColorRes.panel));
            groupBackground.R(Dimens.panelShape());
            group.setBackground(groupBackground);
            group.setGravity(Gravity.START);
            // This order sets the order of the options on screen.
            group.addView(digitalItalicButton);
            group.addView(ledCounterButton);
            group.addView(swis777Button);
            group.setPaddingRelative(scaler.dp(16), scaler.dp(20), 0, scaler.dp(20));
            addView(group, -1, -2, params -> {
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
        
        public final M3.a_2 getDateStampSwitchButton() {
            return dateStampSwitchButton;
        }
        
        public final O3.a_2 getDateStampTextView() {
            return dateStampTextView;
        }
        
        /**
         * Adds a full-width separator, inset 30dp on each side, as a child of this layout, and
         * returns it. Each call adds another view.
         */
        public final View createSeparator() {
            SeparatorView separator = new SeparatorView(getContext(), null, 0);
            addView(separator, -1, -2, params -> {
                DensityScaler scaler = DensityScaler.INSTANCE;
                params.setMarginStart(scaler.dp(30));
                params.setMarginEnd(scaler.dp(30));
                return Unit.INSTANCE;
            });
            return separator;
        }
        
        @Override
        public void onSpecsMeasured(int widthMeasureSpec, int heightMeasureSpec) {
            measureChildren(widthMeasureSpec, heightMeasureSpec);
            View header = headerBackground;
            // The header background is as tall as the icon with its margins.
            header.measure(exactly(header.getMeasuredWidth()), exactly(measuredHeightWithMargins(iconImageView)));
            // The height is the sum of the stacked children. The switch and the icon are left out
            // because they overlap the text row and the header.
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
            layout(header, marginStart, headerTop, false);
            p.q_2 icon = this.iconImageView;
            // The icon is centred across the full width of the layout, not across the header,
            // which is inset 20dp on each side.
            layout(icon, centeredX(this, icon), centeredY(icon, headerTop, header.getMeasuredHeight() + headerTop), false);
            int separatorTop = paddingTop + measuredHeightWithMargins(header);
            View separator = this.topSeparator;
            layout(separator, layoutParamsOf(separator).getMarginStart(), separatorTop + layoutParamsOf(separator).topMargin, false);
            int rowTop = separatorTop + measuredHeightWithMargins(separator);
            View textView = this.dateStampTextView;
            int textTop = rowTop + layoutParamsOf(textView).topMargin;
            // The text row starts at x 0 and spans the width, so its ripple background reaches the
            // edges.
            layout(textView, 0, textTop, false);
            M3.a_2 switchButton = this.dateStampSwitchButton;
            // The switch is aligned to the right end of the text row, inset by its 26dp end
            // margin, and centred vertically within the row.
            layout(switchButton, textView.getMeasuredWidth() - measuredWidthWithMargins(switchButton),
                    centeredY(switchButton, textTop, textView.getMeasuredHeight() + textTop), false);
            // The second separator and the group both start from optionsTop, and the height sum
            // adds both of them. Because the group's top margin is counted from optionsTop rather
            // than from below the separator, the separator's own height is not included in the
            // group's offset.
            int optionsTop = rowTop + measuredHeightWithMargins(textView);
            View secondSeparator = this.bottomSeparator;
            layout(secondSeparator, layoutParamsOf(secondSeparator).getMarginStart(), optionsTop + layoutParamsOf(secondSeparator).topMargin, false);
            RadioGroup group = styleRadioGroup;
            layout(group, centeredX(this, group), optionsTop + layoutParamsOf(group).topMargin, false);
        }
    }
}
