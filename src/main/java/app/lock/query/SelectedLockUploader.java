/*
 * Given the full device list, it collects the IDs of devices whose isUpdateNeeded is TRUE. When
 * there are any, it asks the mobile API for their settings-update details using the stored token
 * and maps the reply with a DeviceListMapper built on the full list. With none, it emits the
 * unchanged list paired with an empty list and makes no network call.
 */
package app.lock.query;

import app.api.VaultApi;
import app.api.model.DeviceListItem;
import app.api.model.DeviceIdsRequest;
import app.lock.callbacks2.LockMapperAdapter;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class SelectedLockUploader extends Lambda implements Function1 {
    public final LockRepository repository;
    /**
     * Passed as the token argument of callSettingsUpdateDetails.
     */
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
            // Comparing with Boolean.TRUE treats a null isUpdateNeeded as false, so such devices
            // are left out.
            if (Intrinsics.areEqual(device.isUpdateNeeded(), Boolean.TRUE)) {
                arrayList.add(device);
            }
        }
        // collectionSizeOrDefault presizes the ID list to the filtered count.
        ArrayList modelList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        for (DeviceListItem deviceListItem : arrayList) {
            modelList.add(deviceListItem.getDeviceId());
        }
        io.reactivex.Observable result;
        // With no flagged devices no request is made. The full list is paired with kotlin.collections.CollectionsKt.emptyList()
        // instead.
        if (!modelList.isEmpty()) {
            // IDs are sent as a String array in list order. For example, devices A(TRUE), B(null)
            // and C(TRUE) give [A, C].
            DeviceIdsRequest tokenRequestConfig = new DeviceIdsRequest((String[]) modelList.toArray(new String[0]));
            io.reactivex.Observable callSettingsUpdateDetails = VaultApi.ApiDefaults.callSettingsUpdateDetails(repository.apiService.mobileApiClient, vhApiToken, tokenRequestConfig);
            LockMapperAdapter lockMapperAdapter = new LockMapperAdapter(5, new DeviceListMapper(devices));
            // getClass() serves as a null check on the Observable returned by the API call.
            callSettingsUpdateDetails.getClass();
            result = callSettingsUpdateDetails.map(lockMapperAdapter);
        } else {
            result = io.reactivex.Observable.just(new Pair<>(devices, kotlin.collections.CollectionsKt.emptyList()));
        }
        return result;
    }
}
