/*
 * Supplies the ordering used to sort camera sizes as a stateless two-argument function singleton.
 * It returns a boxed Integer, which callers such as CameraRatioController cast back to a number.
 */
package app.camera2;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.otaliastudios.cameraview.size.Size;

public final class SizeComparator extends Lambda implements Function2 {
    public static final SizeComparator INSTANCE;

    public SizeComparator() {
        super(2);
    }

    /**
     * Orders by width first and by height only when widths tie. Both compares pass b's value before a's.
     */
    public final Integer compareSizes(Size a, Size b) {
        Integer f;
       // Because b comes first, larger values sort earlier. Comparing 1920x1080 with 1280x720
       // gives a negative result, so the wider size comes first.
       if (a.getWidth() == b.getWidth()){
            f = Intrinsics.compare(b.getHeight(), a.getHeight());
        } else
            f = Intrinsics.compare(b.getWidth(), a.getWidth());


        return f;
    }

    @Override
    public Object invoke(Object object1, Object object2) {
        return compareSizes((Size) object1, (Size) object2);
    }

    static {
        // One shared instance is enough because the class holds no fields besides it.
        SizeComparator sizeComparator = new SizeComparator();
        INSTANCE = sizeComparator;
    }
}
