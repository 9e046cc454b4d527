/*
 * Carries the three values sent when adding a contact account, each mapped by Gson to a
 * capitalized JSON key, with the language written under the key Locale. Equality, hash and text
 * form all cover the same three fields.
 */
package app.api.model;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class AddAccountRequest {
    @SerializedName("ContactType")
    private int contactType;

    @SerializedName("ContactInfo")
    private String contactInfo;

    @SerializedName("Locale")
    private String language;

    /**
     * contactInfo must not be null, because the Kotlin check throws before any field is set;
     * language may be null.
     */
    public AddAccountRequest(int contactType, String contactInfo, String language) {
        Intrinsics.checkNotNullParameter(contactInfo, "contactInfo");

        this.contactType = contactType;
        this.contactInfo = contactInfo;
        this.language = language;
    }

    public final String getContactInfo() {
        return contactInfo;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AddAccountRequest)) {
            return false;
        }
        AddAccountRequest addAccountRequest = (AddAccountRequest) other;
        if (contactType != addAccountRequest.contactType) {
            return false;
        }
        if (!Intrinsics.areEqual(contactInfo, addAccountRequest.contactInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(language, addAccountRequest.language)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds contactType, then contactInfo, then language with factor 31, and a null language
        // adds 0; e.g. type 1, info "a" (hash 97) and a null language give (1*31+97)*31 = 3968.
        return (language == null ? 0 : language.hashCode()) + (Integer.hashCode(contactType) * 31 + contactInfo.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        return new StringBuilder("AddAccountRequest(contactType=").append(contactType).append(", contactInfo=")
                .append(contactInfo).append(", language=").append(language).append(")").toString();
    }


}
