/*
 * Wraps a VaultApi client, and the constructor rejects null, so mobileApiClient is never null.
 */
package app.injection;

import app.api.VaultApi;

import kotlin.jvm.internal.Intrinsics;

public final class MobileApiHolder {
    public final VaultApi mobileApiClient;

    public MobileApiHolder(VaultApi mobileApiClient) {
        Intrinsics.checkNotNullParameter(mobileApiClient, "mobileApiClient");
        this.mobileApiClient = mobileApiClient;
    }
}
