package app.lock.query;

import app.api.VaultApi;
import app.api.model.DeviceListItem;
import app.api.model.TokenRequestConfig;
import app.lock.callbacks2.LockMapperAdapter;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes the full device list and asks for settings-update details only for devices flagged as
 * needing an update.
 */
public final class SelectedLockUploader extends Lambda implements Function1 {
    public final LockRepository repository;
    public final String vhApiToken;

    public SelectedLockUploader(LockRepository lockRepository, String str) {
        super(1);
        this.repository = lockRepository;
        this.vhApiToken = str;
    }

    @Override
    public final Object invoke(Object obj) {
        List<DeviceListItem> devices = (List) obj;
        Intrinsics.checkNotNullParameter(devices, "list");
        // Only devices that report a pending settings update are requested
        ArrayList<DeviceListItem> arrayList = new ArrayList<>();
        for (DeviceListItem device : devices) {
            // Comparing with Boolean.TRUE treats a null isUpdateNeeded as false, so those devices
            // are not requested.
            if (Intrinsics.areEqual(device.isUpdateNeeded(), Boolean.TRUE)) {
                arrayList.add(device);
            }
        }
        ArrayList modelList = new ArrayList(N6.n_2.t(arrayList));
        for (DeviceListItem deviceListItem : arrayList) {
            modelList.add(deviceListItem.getDeviceId());
        }
        m6.q_2 result;
        // With no flagged devices no request is made. The full list is paired with N6.u_2.r
        // instead.
        if (!modelList.isEmpty()) {
            // The request array holds the device ids in the order of the filtered list.
            TokenRequestConfig tokenRequestConfig = new TokenRequestConfig((String[]) modelList.toArray(new String[0]));
            m6.q_2 callSettingsUpdateDetails = VaultApi.ApiDefaults.callSettingsUpdateDetails(repository.apiService.vaultApi, vhApiToken, tokenRequestConfig);
            LockMapperAdapter lockMapperAdapter = new LockMapperAdapter(5, new DeviceListMapper(devices));
            callSettingsUpdateDetails.getClass();
            result = new z6.z_2<>(callSettingsUpdateDetails, lockMapperAdapter);
        } else {
            result = m6.q_2.m(new Pair<>(devices, N6.u_2.r));
        }
        return result;
    }
}
