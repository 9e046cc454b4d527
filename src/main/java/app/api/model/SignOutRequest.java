package app.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of vhclients/remove: unlinks the client named username (a VHClientInfo username) from the
 * account.
 */
public final class SignOutRequest {
    @SerializedName("accountId")
    private final String accountId;

    @SerializedName("username")
    private final String username;

    public SignOutRequest(String accountId, String username) {
        this.accountId = accountId;
        this.username = username;
    }

    public final String getAccountId() {
        return accountId;
    }

    public final String getUsername() {
        return username;
    }
}
