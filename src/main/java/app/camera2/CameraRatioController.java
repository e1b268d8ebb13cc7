/*
 * Chooses camera sizes by aspect ratio and keeps a shared, cycling list of the ratios the camera
 * offers. createSizeSelector wraps filterSizesByRatio, which sorts the sizes, reduces each one to
 * a lowest-terms ratio through toAspectRatio and gcd, and keeps some of them. It then rebuilds the
 * ratio list and, when the list's length changes, reselects the requested ratio and notifies the
 * listener. All state lives in static fields, so nextAspectRatio, selectAspectRatio and
 * getCurrentAspectRatio act on whatever list the last filter pass left. Ratios are saved to and
 * read from the app settings as a "w:h" string.
 */
package app.camera2;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import com.otaliastudios.cameraview.size.Size;
import com.otaliastudios.cameraview.size.SizeSelector;

import kotlin.text.StringsKt;

import app.core.FeedbackHelper;
import app.core.Logger;
import app.settings.AppSettings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CameraRatioController {

    /**
     * Called from filterSizesByRatio with the new ratio list and the ratio selected in it, and
     * only when the list length changed and the index points inside the list.
     */
    public interface RatioChangedListener {
        void onRatioChanged(List ratioList, CameraAspectRatio newRatio);
    }

    /**
     * Equality and hashing cover the numerator, the denominator and the description. Two 16:9
     * values with different description text therefore differ, which affects contains and indexOf
     * on the ratio lists.
     */
    public static final class CameraAspectRatio {
        public final int numerator;
        public final int denominator;
        public final String description;

        public CameraAspectRatio(int numerator, int denominator, String description) {
            Intrinsics.checkNotNullParameter(description, "description");
            this.numerator = numerator;
            this.denominator = denominator;
            this.description = description;
        }

        public final String getDescription() {
            return description;
        }

        public final int getNumerator() {
            return numerator;
        }

        public final int getDenominator() {
            return denominator;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CameraAspectRatio)) {
                return false;
            }
            CameraAspectRatio that = (CameraAspectRatio) obj;
            if (this.numerator != that.numerator || this.denominator != that.denominator) {
                return false;
            }
            return Intrinsics.areEqual(this.description, that.description);
        }

        @Override
        public int hashCode() {
            return 31 * (31 * this.numerator + this.denominator) + this.description.hashCode();
        }

        @Override
        public String toString() {
            return "CameraAspectRatio(x=" + this.numerator + ", y=" + this.denominator + ", description=" + this.description + ")";
        }
    }

    public static final CameraRatioController INSTANCE = new CameraRatioController();

    /**
     * nextAspectRatio and selectAspectRatio index into this list. filterSizesByRatio replaces it
     * with validAspectRatios, after which both fields refer to the same list object.
     */
    public static List cameraAspectRatioList = new ArrayList<>();

    public static List validAspectRatios = new ArrayList<>();

    /**
     * Whenever filterSizesByRatio replaces the list, it then calls selectAspectRatio, which sets
     * this index to the requested ratio's position or to 0.
     */
    public static int currentIndex;

    public static RatioChangedListener ratioChangedListener;

    /**
     * This adapts the two-argument Function2 to a comparator. Its result must be a Number.
     */
    public static final int compareSizesByOrder(Function2 comparator, Object first, Object second) {
        Intrinsics.checkNotNullParameter(comparator, "$tmp0");
        Object result = comparator.invoke(first, second);
        return  ((Number) result).intValue();
    }

    // Keeps sizes wider than 600 with a small ratio and collects their ratios; returns only the
    // size matching the requested ratio when one exists.
    public static final List filterSizesByRatio(CameraAspectRatio cameraAspectRatio2, List list) {
        Intrinsics.checkNotNullParameter(cameraAspectRatio2, "$cameraAspectRatio");
        Intrinsics.checkNotNullParameter(list, "it");
        Iterable sizes = (Iterable) list;
        Function2 comparator = SizeComparator.INSTANCE;
        List sortedSizes = CollectionsKt.sortedWith(sizes, (first, second) -> compareSizesByOrder(comparator, first, second));
        // A fresh list is made on each pass, so the list object that cameraAspectRatioList may
        // still share is not changed by the adds below.
        validAspectRatios = new ArrayList<>();
        List filteredSizes = new ArrayList<>();
        for (Size size : (List<Size>) sortedSizes) {
            CameraRatioController controller = INSTANCE;
            CameraAspectRatio ratio = controller.toAspectRatio(size.getWidth(), size.getHeight());
            // Keeps a size only when its reduced numerator is at most 9, its denominator is
            // neither 13 nor 19, and its width is above 600. For example, 1920x1080 reduces to
            // 16:9 and is dropped because 16 > 9, while 1080x1920 reduces to 9:16 and is kept.
            if (ratio.getNumerator() <= 9 && ratio.getDenominator() != 13 && ratio.getDenominator() != 19 && size.getWidth() > 600) {
                Intrinsics.checkNotNull(size);
                filteredSizes.add(size);
                if (!validAspectRatios.contains(ratio)) {
                    validAspectRatios.add(ratio);
                }
            }
        }
        // Only the lengths of the two lists are compared. A different set of ratios with the same
        // count as before leaves the old list, the index and the listener untouched.
        if (cameraAspectRatioList.size() != validAspectRatios.size()) {
            cameraAspectRatioList = validAspectRatios;
            CameraRatioController controller = INSTANCE;
            controller.selectAspectRatio(cameraAspectRatio2);
            CameraAspectRatio current = controller.getCurrentAspectRatio();
            if (current != null) {
                RatioChangedListener listener = ratioChangedListener;
                if (listener != null) {
                    listener.onRatioChanged(cameraAspectRatioList, current);
                }
            }
        }
        Iterator iterator = filteredSizes.iterator();
        Size matchedSize = null;
        while (iterator.hasNext()) {
            Size size = (Size) iterator.next();
            // Cross-multiplies instead of dividing, so a 4:3 request matches 1440x1080 (4*1080 ==
            // 3*1440) with no rounding. The first match in sorted order wins, which is the widest
            // one.
            if (cameraAspectRatio2.getNumerator() * size.getHeight() == cameraAspectRatio2.getDenominator() * size.getWidth()) {
                matchedSize = size;
                break;
            }
        }
        if (matchedSize == null) {
            Logger.instance.logWarning("CameraRatioController",
                    "No size of ratio(" + cameraAspectRatio2.getNumerator() + ":" + cameraAspectRatio2.getDenominator() + ")," + filteredSizes);
        } else {
            Logger.instance.logDebug("CameraRatioController",
                    "Get size of ratio(" + cameraAspectRatio2.getNumerator() + ":" + cameraAspectRatio2.getDenominator() + "): " + matchedSize);
            // On a match only that one size is returned; otherwise all the filtered sizes are
            // returned, so the selector still has candidates.
            filteredSizes = CollectionsKt.listOf(new Size[]{matchedSize});
        }
        return filteredSizes;
    }

    /**
     * Divides by the gcd, so 1440x1080 (gcd 360) gives 4:3 with the description "4:3". The gcd is
     * 0 only for 0x0, which is returned unreduced.
     */
    public final CameraAspectRatio toAspectRatio(int w, int h){
        int w2 = w;
        int h2 = h;
        int gcd = gcd(w2, h2);
        if (gcd > 0) {
            w2 /= gcd;
            h2 /= gcd;
        }
        return new CameraAspectRatio(w2, h2, w2 + ":" + h2);
    }

    /**
     * Euclid's algorithm by remainders. For gcd(1920, 1080) the pairs go (1080,840), (840,240),
     * (240,120), (120,0) and the result is 120. When y is 0 it returns x.
     */
    public final int gcd(int x, int y) {
        int x2;
        int a = x;
        int b = y;
        while (true) {
            x2 = a;
            a = b;
            if (a == 0) {
                break;
            }
            b = x2 % a;
        }
        return x2;
    }

    public final CameraAspectRatio getCurrentAspectRatio(){
        // Catches an index past the end, including the case of an empty list; the error is
        // reported and null is returned instead of throwing.
        if (currentIndex >= cameraAspectRatioList.size()){
            FeedbackHelper.INSTANCE.reportError(
                    new IllegalStateException("Can't not get a CameraAspectRatio," +
                            " currentIndex: " + currentIndex + ", cameraAspectRatioList size: " +
                            cameraAspectRatioList.size() + ", cameraAspectRatioList:" + cameraAspectRatioList)
            );
            return null;
        }
        Object o = cameraAspectRatioList.get(currentIndex);
        return (CameraAspectRatio) o;
    }

    public final CameraAspectRatio getDefaultAspectRatio(){
        AppSettings settings = AppSettings.instance;
        // Expects the stored setting as two integers split by a colon, for example "16:9". A
        // missing part or a non-number makes get or parseInt throw.
        List parts = StringsKt.split(settings.getCameraAspectRatio(), new String[]{":"}, false, 0);
        return new CameraAspectRatio(Integer.parseInt((String) parts.get(0)), Integer.parseInt((String) parts.get(1)), settings.getCameraAspectRatio());
    }

    public final SizeSelector createSizeSelector(CameraAspectRatio cameraAspectRatio2){
        Intrinsics.checkNotNullParameter(cameraAspectRatio2, "cameraAspectRatio");
        // The selector closes over the requested ratio, so each time the camera runs it, the
        // filter runs again and may change the shared ratio list.
        return list -> filterSizesByRatio(cameraAspectRatio2, list);
    }

    public final void clearRatioChangedListener(){ ratioChangedListener = null; }

    public final CameraAspectRatio nextAspectRatio(){

        if (cameraAspectRatioList.isEmpty()) {
            return null;
        }

        // Wraps back to 0 after the last entry; with three ratios the index goes 0, 1, 2, 0.
        currentIndex = (currentIndex + 1) % cameraAspectRatioList.size();
        return (CameraAspectRatio) cameraAspectRatioList.get(currentIndex);

    }

    public final void selectAspectRatio(CameraAspectRatio cameraAspectRatio2) {

        // Relies on CameraAspectRatio.equals, so the description must match as well. A ratio not
        // in the list falls back to the first entry.
        if (cameraAspectRatioList.contains(cameraAspectRatio2)) {
             currentIndex = cameraAspectRatioList.indexOf(cameraAspectRatio2);
        }

        else
            currentIndex = 0;

    }

    public final void saveAspectRatio(CameraAspectRatio cameraAspectRatio2) {
        Intrinsics.checkNotNullParameter(cameraAspectRatio2, "cameraAspectRatio");

        AppSettings.instance.setCameraAspectRatio(cameraAspectRatio2.getDescription());
    }

    public final void setRatioChangedListener(RatioChangedListener cameraRatioChangedListener) {
        Intrinsics.checkNotNullParameter(cameraRatioChangedListener, "cameraRatioChangedListener");
        ratioChangedListener = cameraRatioChangedListener;
    }
}
