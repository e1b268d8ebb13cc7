/*
 * Maps the code's drawable names onto resources, often several names to one file: four fields back
 * ic_back_arrow and three back pro_badge. Swapping a shared resource changes every place that uses
 * any of its names, so a role that needs its own image must get its own resource.
 */
package app.res;

import com.dorterix.oldroll.R;

/** The drawables that the code shows, by the names that it uses. */
public final class DrawableRes {
    /**
     * iconDrawable, backArrow, BACK_ARROW and ic_back_arrow are interchangeable.
     */
    public static final int iconDrawable = R.drawable.ic_back_arrow;
    public static final int backArrow = R.drawable.ic_back_arrow;
    public static final int BACK_ARROW = R.drawable.ic_back_arrow;
    public static final int ic_back_arrow = R.drawable.ic_back_arrow;
    /**
     * frameNone has no pair. Each frameThumbFn pairs with the frameFn of the same number, so a new
     * frame needs both entries.
     */
    public static final int frameNone = R.drawable.frame_none;
    public static final int frameThumbF1 = R.drawable.frame_thumb_f1;
    public static final int frameThumbF2 = R.drawable.frame_thumb_f2;
    public static final int frameThumbF3 = R.drawable.frame_thumb_f3;
    public static final int frameThumbF4 = R.drawable.frame_thumb_f4;
    public static final int frameThumbF5 = R.drawable.frame_thumb_f5;
    public static final int frameF1 = R.drawable.frame_f1;
    public static final int frameF2 = R.drawable.frame_f2;
    public static final int frameF3 = R.drawable.frame_f3;
    public static final int frameF4 = R.drawable.frame_f4;
    public static final int frameF5 = R.drawable.frame_f5;
    public static final int cameraBackground = R.drawable.camera_background;
    public static final int flash = R.drawable.ic_flash;
    /**
     * faceFront shows the switch-camera icon, and takePicture shows the shutter icon.
     */
    public static final int faceFront = R.drawable.ic_switch_camera;
    public static final int countdown = R.drawable.ic_countdown;
    public static final int ratio = R.drawable.ic_ratio;
    public static final int settings = R.drawable.ic_settings;
    public static final int takePicture = R.drawable.ic_shutter;
    public static final int previewPlaceholder = R.drawable.preview_placeholder;
    public static final int cameraFrame = R.drawable.camera_frame;
    public static final int dateStamp = R.drawable.ic_date_stamp;
    public static final int permissionIllustration = R.drawable.permission_illustration;
    public static final int rollBox = R.drawable.roll_box;
    public static final int ROLL_BOX = R.drawable.roll_box;
    /**
     * proLabel, PRO_LABEL and ic_title_badge all draw pro_badge.
     */
    public static final int proLabel = R.drawable.pro_badge;
    public static final int PRO_LABEL = R.drawable.pro_badge;
    public static final int ic_title_badge = R.drawable.pro_badge;
    public static final int colorIcon = R.drawable.ic_roll_color;
    public static final int ageIcon = R.drawable.ic_roll_age;
    public static final int isoIcon = R.drawable.ic_roll_iso;
    public static final int sampleImage = R.drawable.roll_sample;
    public static final int ICON_IMPORT = R.drawable.ic_import;
    public static final int DIVIDER = R.drawable.divider;
    /**
     * DELETE_ICON and deleteIcon are the same delete icon.
     */
    public static final int DELETE_ICON = R.drawable.ic_delete;
    public static final int deleteIcon = R.drawable.ic_delete;
    public static final int detailIcon = R.drawable.ic_details;
    public static final int shareIcon = R.drawable.ic_share;
    public static final int settingsHeader = R.drawable.settings_header;
    /**
     * mirrorFrontCameraOn draws ic_pro_active, and mirrorFrontCameraOff draws ic_upgrade.
     */
    public static final int mirrorFrontCameraOn = R.drawable.ic_pro_active;
    public static final int mirrorFrontCameraOff = R.drawable.ic_upgrade;
    /**
     * The rate dialog's close button shows this icon.
     */
    public static final int close = R.drawable.ic_close;
    public static final int priceIcon = R.drawable.ic_price;
    public static final int hotTagBackground = R.drawable.hot_tag_background;
    public static final int paywall_header = R.drawable.paywall_header;
    /**
     * ic_feature_check resolves to ic_check, not to a file of its own name.
     */
    public static final int ic_feature_check = R.drawable.ic_check;
}
