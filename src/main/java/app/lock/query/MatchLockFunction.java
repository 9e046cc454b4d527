/*
 * Pairs the DeviceListItem from a first response with the matching entry of a later update-details
 * list: the first Lock.DeviceUpdate whose device id equals the item's, or null when the list is
 * null or holds no match. LockRemoteFetchFunction builds it and maps the details response through
 * it.
 */
package app.lock.query;

import app.api.model.ApiResponse;
import app.api.model.DeviceListItem;
import com.evvelix.home.mlhome.data.model.Lock;
import java.util.Iterator;
import java.util.List;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MatchLockFunction extends Lambda implements Function1 {

    public final ApiResponse<DeviceListItem> updateResult;

    public MatchLockFunction(ApiResponse<DeviceListItem> response) {
        super(1);
        this.updateResult = response;
    }

    @Override
    public final Object invoke(Object obj) {
        ApiResponse apiResponse = (ApiResponse) obj;
        Intrinsics.checkNotNullParameter(apiResponse, "updateResult");
        ApiResponse<DeviceListItem> itemResult = updateResult;
        DeviceListItem itemResponse = itemResult.getData();
        // Elements are cast to Lock.DeviceUpdate as they are read, and only up to the first match.
        List list = (List) apiResponse.getData();
        Lock.DeviceUpdate matchedUpdate = null;
        if (list != null) {
            Iterator it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object next = it.next();
                DeviceListItem item = itemResult.getData();
                Intrinsics.checkNotNull(item);
                if (Intrinsics.areEqual(item.getDeviceId(), ((Lock.DeviceUpdate) next).getDeviceId())) {
                    matchedUpdate = (Lock.DeviceUpdate) next;
                    break;
                }
            }
        }
        // For example, item id D2 against updates D1, D2, D2 gives Pair(item, the first D2
        // update).
        return new Pair(itemResponse, matchedUpdate);
    }
}
