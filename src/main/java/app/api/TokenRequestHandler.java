/*
 * Authenticates the device with the credential string through the repository's API client. The
 * request sends a JSON content type and whether the stored rooted_device preference is set, which
 * is false when the preference is absent.
 */
package app.api;

import app.api.model.DeviceIntegrity;

import app.injection.MobileApiHolder;

public final class TokenRequestHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final /* synthetic */ VaultRepository repository;

    public TokenRequestHandler(VaultRepository vaultRepository) {
        super(1);
        this.repository = vaultRepository;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "credentialString");
        VaultRepository vaultRepository = this.repository;
        MobileApiHolder mobileApiHolder = vaultRepository.api;
        if (mobileApiHolder == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("api");
            throw null;
        }
        DeviceIntegrity deviceIntegrity = new DeviceIntegrity(vaultRepository.getDecryptor().preferences.getBoolean("rooted_device", false));
        // doOnError runs UnauthorizedHandler on a failure, which can wipe stored credentials and
        // cached tables. The error still continues downstream.
        return mobileApiHolder.mobileApiClient.authenticateDevice("application/json;charset=UTF-8", str, deviceIntegrity).doOnError(new ActionConsumer(0, new UnauthorizedHandler(vaultRepository)));
    }
}
