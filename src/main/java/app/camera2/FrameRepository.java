/*
 * Holds a fixed in-memory list of frame presets, built once in the static initializer, and looks
 * them up by id. Each preset pairs an id and a label with two drawable resources. The first preset
 * has an empty label and uses the same drawable for both.
 */
package app.camera2;

import kotlin.jvm.internal.Intrinsics;

import app.film.Frame;
import app.res.DrawableRes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class FrameRepository {

    /**
     * Scans the list in order and returns the first preset whose id equals the argument. An
     * unknown id throws NoSuchElementException instead of returning null, so callers must pass an
     * id that is in the list.
     */
    public final Frame findPresetById(String str) {
        Object obj;
        Intrinsics.checkNotNullParameter(str, "id");
        Iterator it = presets.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (Intrinsics.areEqual(((Frame) obj).getFrameId(), str)) {
                break;
            }
        }
        if (obj != null) {
            return (Frame) obj;
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    /**
     * Returns the shared, mutable list itself, so any change a caller makes affects every later
     * lookup.
     */
    public final List getPresets() {
        return presets;
    }

    public static final FrameRepository INSTANCE;

    public static final ArrayList presets;

    static {
        INSTANCE = new FrameRepository();

        presets = new ArrayList();

        // The "none" entry is added first, so it sits at index 0 of getPresets.
        presets.add(new Frame("none", "", DrawableRes.frameNone, DrawableRes.frameNone));
        presets.add(new Frame("f1", "F1", DrawableRes.frameF1, DrawableRes.frameThumbF1));
        presets.add(new Frame("f2", "F2", DrawableRes.frameF2, DrawableRes.frameThumbF2));
        presets.add(new Frame("f3", "F3", DrawableRes.frameF3, DrawableRes.frameThumbF3));
        presets.add(new Frame("f4", "F4", DrawableRes.frameF4, DrawableRes.frameThumbF4));
        presets.add(new Frame("f5", "F5", DrawableRes.frameF5, DrawableRes.frameThumbF5));

    }
}
