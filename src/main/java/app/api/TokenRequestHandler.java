package app.api;

import app.api.model.DeviceIntegrity;

import app.injection.MobileApiHolder;

/**
 * Sends the credential string to authenticateDevice together with the rooted_device flag, which
 * reads false when the key is absent.
 */
public final class TokenRequestHandler extends Z6.l_2 implements Y6.l_2 {
    public final /* synthetic */ VaultRepository repository;

    public TokenRequestHandler(VaultRepository vaultRepository) {
        super(1);
        this.repository = vaultRepository;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        Z6.k_2.f(str, "credentialString");
        VaultRepository vaultRepository = this.repository;
        MobileApiHolder mobileApiHolder = vaultRepository.api;
        if (mobileApiHolder == null) {
            Z6.k_2.k("api");
            throw null;
        }
        DeviceIntegrity deviceIntegrity = new DeviceIntegrity(vaultRepository.getDecryptor().preferences.getBoolean("rooted_device", false));
        // Errors from this call pass through UnauthorizedHandler and may wipe the session.
        return mobileApiHolder.mobileApiClient.authenticateDevice("application/json;charset=UTF-8", str, deviceIntegrity).i(new ActionConsumer(0, new UnauthorizedHandler(vaultRepository)));
    }
}
