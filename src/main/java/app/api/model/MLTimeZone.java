/*
 * Time-zone entry with a code, a zone identifier and labels in four languages, read by Gson from
 * the keys code, timeZone, en, es, fr and de. Unlike MLCountry it is not Parcelable. The
 * short-name getters at the end only forward to the long ones, so both spellings read the same
 * fields.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;


public final class MLTimeZone {
    @SerializedName("code")
    private final String code;
    @SerializedName("timeZone")
    private final String timeZone;
    @SerializedName("en")
    private final String nameEn;
    @SerializedName("es")
    private final String nameEs;
    @SerializedName("fr")
    private final String nameFr;
    @SerializedName("de")
    private final String nameDe;

    /**
     * The language parameters come in the order en, es, fr, de, unlike MLCountry's en, es, de, fr.
     * Positional callers must follow this class's order, or the French and German labels end up
     * swapped.
     */
    public MLTimeZone(String code, String timeZone, String en, String es, String fr, String de) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(timeZone, "timeZone");
        Intrinsics.checkNotNullParameter(en, "en");
        Intrinsics.checkNotNullParameter(es, "es");
        Intrinsics.checkNotNullParameter(fr, "fr");
        Intrinsics.checkNotNullParameter(de, "de");
        this.code = code;
        this.timeZone = timeZone;
        this.nameEn = en;
        this.nameEs = es;
        this.nameFr = fr;
        this.nameDe = de;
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

    public final String getTimeZone() {
        return this.timeZone;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MLTimeZone)) return false;
        MLTimeZone mltz = (MLTimeZone) other;
        if (!Intrinsics.areEqual(this.code, mltz.code)) return false;
        if (!Intrinsics.areEqual(this.timeZone, mltz.timeZone)) return false;
        if (!Intrinsics.areEqual(this.nameEn, mltz.nameEn)) return false;
        if (!Intrinsics.areEqual(this.nameEs, mltz.nameEs)) return false;
        if (!Intrinsics.areEqual(this.nameFr, mltz.nameFr)) return false;
        return Intrinsics.areEqual(this.nameDe, mltz.nameDe);
    }

    public int hashCode() {
        // nameDe is written first but added last, after the rest of the chain is multiplied by 31.
        // The result equals the usual 31-chain over code, timeZone, en, es, fr, de, matching the
        // fields that equals checks.
        return this.nameDe.hashCode() + ((((this.code.hashCode() * 31 + this.timeZone.hashCode()) * 31 + this.nameEn.hashCode()) * 31 + this.nameEs.hashCode()) * 31 + this.nameFr.hashCode()) * 31;
    }

    public String toString() {
        return "MLTimeZone(code=" + this.code + ", timeZone=" + this.timeZone + ", en=" + this.nameEn + ", es=" + this.nameEs + ", fr=" + this.nameFr + ", de=" + this.nameDe + ")";
    }

    /** The guest editor's name for {@link #getTimeZone()}. */
    public final String getZoneId() {
        return getTimeZone();
    }

    /** The time-zone table's name for {@link #getNameEn()}. */
    public final String getEn() {
        return getNameEn();
    }

    /** The time-zone table's name for {@link #getNameEs()}. */
    public final String getEs() {
        return getNameEs();
    }

    /** The time-zone table's name for {@link #getNameFr()}. */
    public final String getFr() {
        return getNameFr();
    }

    /** The time-zone table's name for {@link #getNameDe()}. */
    public final String getDe() {
        return getNameDe();
    }
}
