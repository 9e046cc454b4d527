/*
 * Country entry with an ISO-style code and names in four languages, filled by Gson from code and
 * name_en/es/de/fr. It is also Parcelable, so it can cross Android component boundaries.
 * writeToParcel and ParcelCreator must agree on the field order for a round trip to restore the
 * same names. equals, hashCode and toString cover all five fields.
 */
package app.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;


public final class MLCountry implements Parcelable {
    @SerializedName("code")
    private final String code;
    @SerializedName("name_en")
    private final String nameEn;
    @SerializedName("name_es")
    private final String nameEs;
    @SerializedName("name_de")
    private final String nameDe;
    @SerializedName("name_fr")
    private final String nameFr;

    /**
     * Android locates this public static CREATOR field by name when it rebuilds MLCountry objects
     * from a Parcel.
     */
    public static final Parcelable.Creator<MLCountry> CREATOR = new ParcelCreator();

    public MLCountry(String code, String nameEn, String nameEs, String nameDe, String nameFr) {
        // Each check throws with the JSON key as the label, such as name_en, rather than the Java
        // parameter name.
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(nameEn, "name_en");
        Intrinsics.checkNotNullParameter(nameEs, "name_es");
        Intrinsics.checkNotNullParameter(nameDe, "name_de");
        Intrinsics.checkNotNullParameter(nameFr, "name_fr");
        this.code = code;
        this.nameEn = nameEn;
        this.nameEs = nameEs;
        this.nameDe = nameDe;
        this.nameFr = nameFr;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getNameDe() {
        return this.nameDe;
    }

    public final String getNameEn() {
        return this.nameEn;
    }

    public final String getNameEs() {
        return this.nameEs;
    }

    public final String getNameFr() {
        return this.nameFr;
    }

    public int describeContents() {
        // Zero signals that the parcel contents hold no file descriptors.
        return 0;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MLCountry)) return false;
        MLCountry mLCountry = (MLCountry) other;
        if (!Intrinsics.areEqual(this.code, mLCountry.code)) return false;
        if (!Intrinsics.areEqual(this.nameEn, mLCountry.nameEn)) return false;
        if (!Intrinsics.areEqual(this.nameEs, mLCountry.nameEs)) return false;
        if (!Intrinsics.areEqual(this.nameDe, mLCountry.nameDe)) return false;
        return Intrinsics.areEqual(this.nameFr, mLCountry.nameFr);
    }

    public int hashCode() {
        // Chains the five fields in declaration order with multiplier 31, matching the fields that
        // equals compares.
        return (((this.code.hashCode() * 31 + this.nameEn.hashCode()) * 31 + this.nameEs.hashCode()) * 31 + this.nameDe.hashCode()) * 31 + this.nameFr.hashCode();
    }

    public String toString() {
        return "MLCountry(code=" + this.code + ", name_en=" + this.nameEn + ", name_es=" + this.nameEs + ", name_de=" + this.nameDe + ", name_fr=" + this.nameFr + ")";
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The write order is code, en, es, de, fr, and createFromParcel reads in that same order.
        // Swapping any two writes would silently swap the language names after a round trip.
        out.writeString(this.code);
        out.writeString(this.nameEn);
        out.writeString(this.nameEs);
        out.writeString(this.nameDe);
        out.writeString(this.nameFr);
    }

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override
        public MLCountry createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the five reads land in the constructor's
            // code, en, es, de, fr positions in the order they were written.
            return new MLCountry(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public MLCountry[] newArray(int size) {
            // Parcel calls this to allocate typed arrays when it unpacks several countries at
            // once.
            return new MLCountry[size];
        }
    }

    /** The country list's names for {@link #getNameDe()}, {@link #getNameEs()}, {@link #getNameFr()} and {@link #getNameEn()}. */
    public final String getGermanName() {
        return getNameDe();
    }

    public final String getSpanishName() {
        return getNameEs();
    }

    public final String getFrenchName() {
        return getNameFr();
    }

    public final String getEnglishName() {
        return getNameEn();
    }
}
