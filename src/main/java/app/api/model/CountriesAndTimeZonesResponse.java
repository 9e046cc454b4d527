/*
 * Models a country list in which each country carries phone data, names under the language keys
 * de, en, es and fr, and its own list of time zones; the outer response pairs that list with a
 * version string. Getters expose a country's code, names and zone list, and a zone's id and names.
 * Phone prefix and format have no getters.
 */
package app.api.model;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Equality compares the version first and then the list; since Country and CountryTimeZone keep
 * Object's equals, two lists match only when they hold the same element instances in the same
 * order.
 */
public final class CountriesAndTimeZonesResponse {
    @SerializedName("Countries")
    private List<Country> countries;
    @SerializedName("Version")
    private String versionDate;

    public final List<Country> getCountries() {
        return countries;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CountriesAndTimeZonesResponse)) {
            return false;
        }
        CountriesAndTimeZonesResponse countriesAndTimeZonesResponse = (CountriesAndTimeZonesResponse) other;
        if (!Intrinsics.areEqual(versionDate, countriesAndTimeZonesResponse.versionDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(countries, countriesAndTimeZonesResponse.countries)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Both fields are dereferenced, so a response missing either key throws here; e.g. a list
        // hash of 5 and a version hash of 2 give 5 + 2*31 = 67.
        return countries.hashCode() + (versionDate.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "CountriesAndTimeZonesResponse(versionDate=" + versionDate + ", countries=" + countries + ")";
    }


    /**
     * One country entry, whose JSON keys de, en, es and fr each hold the country's name in that
     * language.
     */
    public static final class Country {
        @SerializedName("PhonePrefix")
        private String phonePrefix;
        @SerializedName("PhoneFormat")
        private String phoneFormat;
        @SerializedName("de")
        private String germanName;
        @SerializedName("en")
        private String englishName;
        @SerializedName("es")
        private String spanishName;
        @SerializedName("fr")
        private String frenchName;
        @SerializedName("code")
        private String code;
        @SerializedName("TimeZones")
        private List<CountryTimeZone> timeZones;

        public final String getCode() {
            return code;
        }

        public final String getGermanName() {
            return germanName;
        }

        public final String getEnglishName() {
            return englishName;
        }

        public final String getSpanishName() {
            return spanishName;
        }

        public final String getFrenchName() {
            return frenchName;
        }

        public final List<CountryTimeZone> getTimeZones() {
            return timeZones;
        }
    }

    /**
     * One time zone of a country, with its id and names under de, es and fr; with no en key, it
     * holds no English name.
     */
    public static final class CountryTimeZone {
        @SerializedName("de")
        private String germanName;
        @SerializedName("es")
        private String spanishName;
        @SerializedName("fr")
        private String frenchName;
        @SerializedName("id")
        private String id;

        public final String getGermanName() {
            return germanName;
        }

        public final String getSpanishName() {
            return spanishName;
        }

        public final String getFrenchName() {
            return frenchName;
        }

        public final String getId() {
            return id;
        }
    }



}
