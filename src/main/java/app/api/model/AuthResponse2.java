/*
 * Holds the token read from the "token" JSON key and gives value equality on that one field.
 */
package app.api.model;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class AuthResponse2 {
    @SerializedName("token")
    private String token;

    public final String getToken() {
        return token;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AuthResponse2)) {
            return false;
        }
        if (!Intrinsics.areEqual(token, ((AuthResponse2) other).token)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null token makes this throw, while equals treats two null tokens as equal.
        return token.hashCode();
    }

    @Override
    public final String toString() {
        // The text form names the class AuthResponse, without the trailing 2.
        return "AuthResponse(token=" + token + ")";
    }
}
