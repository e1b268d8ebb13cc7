/*
 * Small Android helpers for the settings screens: building a padded icon view, decoding a bitmap
 * from a raw resource, reading a themed color from a view, and starting a Glide load only for a
 * live activity. Every function is static and keeps no state.
 */
package app.settings;

import app.core.DensityScaler;
import app.core.FeedbackHelper;
import app.core.Logger;
import app.core.ViewUtils;
import app.layout.CustomLayout;

import app.res.DrawableRes;
import app.res.ViewRes;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import java.io.InputStream;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public abstract class CommonExtKt {
    public static final AppCompatImageView createIconView(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        AppCompatImageView iconView = new AppCompatImageView(context);
        iconView.setBackgroundDrawable(ViewUtils.getDrawable(iconView, ViewRes.backgroundDrawable));
        iconView.setImageResource(DrawableRes.iconDrawable);
        DensityScaler densityScaler = DensityScaler.instance;
        // The view is 39 by 39 units with 14 horizontal and 10 vertical padding, each rounded to
        // whole pixels by DensityScaler. That leaves an 11 by 19 unit area for the image.
        iconView.setLayoutParams(new CustomLayout.LayoutParams(densityScaler.roundedPxInt(39), densityScaler.roundedPxInt(39)));
        iconView.setPadding(densityScaler.roundedPxInt(14), densityScaler.roundedPxInt(10), densityScaler.roundedPxInt(14), densityScaler.roundedPxInt(10));
        return iconView;
    }

    public static final Bitmap loadBitmap(Context context, int resId) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // inputStream starts as null so the finally block can tell whether openRawResource
        // succeeded. If that call throws, there is nothing to close and the exception propagates.
        InputStream inputStream = null;
        try {
            inputStream = context.getResources().openRawResource(resId);
            // BitmapFactory returns null when the stream cannot be decoded, and that null is
            // passed straight to the caller.
            return BitmapFactory.decodeStream(inputStream);
        } finally {
            if (inputStream != null) {
                ViewUtils.closeQuietly(inputStream);
            }
        }
    }

    public static final int getPrimaryColor(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        return ViewUtils.getAttrColor(view, ViewRes.primaryColorAttr);
    }

    public static final void loadWithActivity(FragmentActivity activity, Function1<RequestManager, ?> block) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(block, "block");
        // For a destroyed activity, the error is logged and reported as an
        // IllegalArgumentException without being thrown, and block is never called.
        if (activity.isDestroyed()) {
            Logger.instance.logInfo("CommonExtension.kt", "You cannot start a load for a destroyed activity!");
            FeedbackHelper.INSTANCE.reportError(new IllegalArgumentException("You cannot start a load for a destroyed activity! Activity:" + activity));
            return;
        }
        // Glide.with is reached only for an activity that is not destroyed, and block receives its
        // RequestManager. Whatever block returns is ignored.
        RequestManager requestManager = Glide.with(activity);
        Intrinsics.checkNotNullExpressionValue(requestManager, "with(...)");
        block.invoke(requestManager);
    }
}
