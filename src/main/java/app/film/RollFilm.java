/*
 * Immutable film description that Android can pass between components as a Parcelable, made of two
 * strings, seven ints and two booleans. writeToParcel and the nested Creator must handle the
 * fields in the same order, with booleans stored as the ints 1 or 0, or every later value read
 * back lands in the wrong field. equals, hashCode and toString use all ten fields, so two films
 * match only when every field matches.
 */
package app.film;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class RollFilm implements Parcelable {
    /**
     * Android finds this static field by the name CREATOR to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<RollFilm> CREATOR = new Creator();

    public final String id;
    public final String name;

    public final int getImageRes() {
        return this.imageRes;
    }

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in constructor order and ignores flags; any change to this order must be
     * copied into createFromParcel.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.id);
        out.writeString(this.name);
        out.writeInt(this.imageRes);
        out.writeInt(this.clutRawRes);
        // A boolean goes out as 1 or 0, and the reader maps any nonzero int back to true.
        out.writeInt(this.colorFull ? 1 : 0);
        out.writeInt(this.iso);
        out.writeInt(this.introduction);
        out.writeInt(this.headImage);
        out.writeInt(this.sampleImage);
        out.writeInt(this.proFeature ? 1 : 0);
    }

    public static final class Creator implements android.os.Parcelable.Creator {

        public RollFilm createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the reads consume the parcel in the order
            // it was written: id, name, imageRes, clutRawRes, colorFull, iso, introduction,
            // headImage, sampleImage, proFeature.
            return new RollFilm(parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt() != 0, parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt() != 0);
        }

        public RollFilm[] newArray(int size) {
            // Returns an array of nulls of the requested size for the caller to fill.
            return new RollFilm[size];
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RollFilm)) {
            return false;
        } else {
            RollFilm that = (RollFilm)other;
            // Compares the fields in declaration order and returns false at the first mismatch.
            if (!Intrinsics.areEqual(this.id, that.id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.name, that.name)) {
                return false;
            } else if (this.imageRes != that.imageRes) {
                return false;
            } else if (this.clutRawRes != that.clutRawRes) {
                return false;
            } else if (this.colorFull != that.colorFull) {
                return false;
            } else if (this.iso != that.iso) {
                return false;
            } else if (this.introduction != that.introduction) {
                return false;
            } else if (this.headImage != that.headImage) {
                return false;
            } else if (this.sampleImage != that.sampleImage) {
                return false;
            } else {
                return this.proFeature == that.proFeature;
            }
        }
    }

    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so both boolean fields still
        // change the result when folded in with multiplier 31.
        return ((((((((this.id.hashCode() * 31 + this.name.hashCode()) * 31 + this.imageRes) * 31 + this.clutRawRes) * 31 + Boolean.hashCode(this.colorFull)) * 31 + this.iso) * 31 + this.introduction) * 31 + this.headImage) * 31 + this.sampleImage) * 31 + Boolean.hashCode(this.proFeature);
    }

    public String toString() {
        return "RollFilm(id=" + this.id + ", name=" + this.name + ", imageRes=" + this.imageRes + ", clutRawRes=" + this.clutRawRes + ", isColorFull=" + this.colorFull + ", iso=" + this.iso + ", introduction=" + this.introduction + ", headImage=" + this.headImage + ", sampleImage=" + this.sampleImage + ", isProFeature=" + this.proFeature + ")";
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final int imageRes;
    public final int clutRawRes;
    public final boolean colorFull;

    public final int getClutRawRes() {
        return this.clutRawRes;
    }

    public final boolean isColorFull() {
        return this.colorFull;
    }

    public final int getIso() {
        return this.iso;
    }

    public final int getIntroduction() {
        return this.introduction;
    }

    public final int getHeadImage() {
        return this.headImage;
    }

    public final int getSampleImage() {
        return this.sampleImage;
    }

    public final boolean isProFeature() {
        return this.proFeature;
    }

    public final int iso;
    public final int introduction;
    public final int headImage;
    public final int sampleImage;
    public final boolean proFeature;

    /**
     * Stores each argument as given, with no checks on range or null.
     */
    public RollFilm(String id, String name, int imageRes, int clutRawRes, boolean isColorFull, int iso, int introduction, int headImage, int sampleImage, boolean isProFeature) {
        super();
        this.id = id;
        this.name = name;
        this.imageRes = imageRes;
        this.clutRawRes = clutRawRes;
        this.colorFull = isColorFull;
        this.iso = iso;
        this.introduction = introduction;
        this.headImage = headImage;
        this.sampleImage = sampleImage;
        this.proFeature = isProFeature;
    }

    // Without the last argument the film counts as a pro feature.
    public RollFilm(String id, String name, int imageRes, int clutRawRes, boolean isColorFull, int iso, int introduction, int headImage, int sampleImage) {
        this(id, name, imageRes, clutRawRes, isColorFull, iso, introduction, headImage, sampleImage, true);
    }
}
