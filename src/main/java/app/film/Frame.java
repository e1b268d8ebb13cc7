/*
 * Immutable value holding a frame's string id and name plus two int values, with equality, hashing
 * and text form built from all four fields. Equality compares the two strings with a null-tolerant
 * check and the two ints by value, and hashCode folds in the same four fields, so frames that are
 * equal also hash alike.
 */
package app.film;

import kotlin.jvm.internal.Intrinsics;

public final class Frame {

    public final String frameId;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Frame)) {
            return false;
        } else {
            Frame that = (Frame)other;
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the
            // first value.
            if (!Intrinsics.areEqual(this.frameId, that.frameId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.frameName, that.frameName)) {
                return false;
            } else if (this.frameImage != that.frameImage) {
                return false;
            } else {
                return this.frameSampleImage == that.frameSampleImage;
            }
        }
    }

    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31: with id hash 1, name hash 2,
        // frameImage 3 and frameSampleImage 4 the result is ((1*31+2)*31+3)*31+4 = 31810.
        return ((this.frameId.hashCode() * 31 + this.frameName.hashCode()) * 31 + this.frameImage) * 31 + this.frameSampleImage;
    }

    public String toString() {
        return "Frame(id=" + this.frameId + ", name=" + this.frameName + ", frameImage=" + this.frameImage + ", frameSampleImage=" + this.frameSampleImage + ")";
    }

    public final String getFrameId() {
        return this.frameId;
    }

    public final String getFrameName() {
        return this.frameName;
    }

    public final int getFrameImage() {
        return this.frameImage;
    }

    public final int getFrameSampleImage() {
        return this.frameSampleImage;
    }

    public final String frameName;
    public final int frameImage;
    public final int frameSampleImage;

    public Frame(String frameId, String frameName, int frameImage, int frameSampleImage) {
        super();
        this.frameId = frameId;
        this.frameName = frameName;
        this.frameImage = frameImage;
        this.frameSampleImage = frameSampleImage;
    }
}
