/*
 * Continues a device-details fetch for one lock: given the first API response, it either emits
 * that response's DeviceListItem paired with null or, when the item says an update is needed,
 * requests update details for its device id and pairs the item with the matching update. Failed
 * responses are logged and thrown as VaultAppError. The token stored at construction authorises
 * the second request.
 */
package app.lock.query;

import app.api.ApiAction;
import app.api.VaultApi;
import app.api.model.ApiResponse;
import app.api.model.DeviceIdsRequest;
import app.api.model.DeviceListItem;
import app.api.model.VaultAppError;
import app.lock.callbacks2.PredicateAdapter;
import com.evvelix.home.mlhome.MLHomeApp;
import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LockRemoteFetchFunction extends Lambda implements Function1 {

    public final LockRepository repository;

    public final String token;

    public LockRemoteFetchFunction(LockRepository lockRepository, String str) {
        super(1);
        this.repository = lockRepository;
        this.token = str;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            ApiResponse updateResponse = (ApiResponse) obj;
            Intrinsics.checkNotNullParameter(updateResponse, "it");
            // A failure is logged under the LockRepository tag with the DEVICES_DETAILS action
            // before the error is thrown, so the log entry exists even if a subscriber ignores the
            // error.
            if (!updateResponse.isSuccess()) {
                VaultAppError vaultAppError = new VaultAppError(VaultAppErrorType.UNKNOWN_ERROR, null, updateResponse.getMessage(), 2);
                MLHomeApp app = MLHomeApp.instance;
                MLHomeApp.AppUtils.logApiError("LockRepository", ApiAction.DEVICES_DETAILS, updateResponse.getMessage());
                throw vaultAppError;
            }
            DeviceListItem deviceResponse = (DeviceListItem) updateResponse.getData();
            io.reactivex.Observable detailsRequest;
            // isUpdateNeeded returning null or false counts as not needed; areEqual compares with
            // TRUE without unboxing, so a null flag does not throw.
            if (deviceResponse == null || !Intrinsics.areEqual(deviceResponse.isUpdateNeeded(), Boolean.TRUE)) {
                return io.reactivex.Observable.just(new Pair(updateResponse.getData(), null));
            }
            VaultApi vaultApi = repository.apiService.mobileApiClient;
            String str = token;
            Intrinsics.checkNotNullExpressionValue(str, "$token");
            // The details call takes an array of ids; here it holds only this item's device id.
            String[] deviceIds = new String[1];
            deviceIds[0] = ((DeviceListItem) updateResponse.getData()).getDeviceId();
            detailsRequest = VaultApi.ApiDefaults.callSettingsUpdateDetails(vaultApi, str, new DeviceIdsRequest(deviceIds));
            MatchLockFunction matchLockFunction = new MatchLockFunction(updateResponse);
            // MatchLockFunction, wrapped so map can use it, receives the details response and
            // finds the update whose device id equals the item's, giving Pair(item, update or
            // null).
            PredicateAdapter adapter = new PredicateAdapter(5, matchLockFunction);
            // getClass() throws a NullPointerException if the API returned null, before map is
            // called.
            detailsRequest.getClass();
            io.reactivex.Observable mapped = detailsRequest.map(adapter);
            return mapped;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them, as the Kotlin source does.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
