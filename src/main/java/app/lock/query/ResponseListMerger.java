/*
 * Turns one API response into an Observable of a new list: the stored items followed by the
 * response's device entries. A null data list adds nothing.
 */
package app.lock.query;

import app.api.model.ApiResponse;
import app.api.model.DeviceListItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Appends one response's device list to items. The constructor only ever sets items to kotlin.collections.CollectionsKt.emptyList().
 */
public final class ResponseListMerger extends Lambda implements Function1 {
    public final List<DeviceListItem> items;

    public ResponseListMerger() {
        super(1);
        this.items = kotlin.collections.CollectionsKt.emptyList();
    }

    @Override
    public final Object invoke(Object obj) {
        ApiResponse response = (ApiResponse) obj;
        Intrinsics.checkNotNullParameter(response, "it");
        // toMutableList copies items, so the stored list is never changed and every call starts
        // from the same base.
        List allDevices = kotlin.collections.CollectionsKt.toMutableList((Collection) this.items);
        // The payload is cast to List without a check, so a payload that is not a list throws
        // ClassCastException.
        List list = (List) response.getData();
        int size;
        if (list != null) {
            size = list.size();
            allDevices.addAll((Collection) list);
        } else {
            // size counts the entries this response added: the page length when data is present, 0
            // when it is null.
            size = 0;
        }
        if (response.getData() != null) {
            if (size < 200) {
                return io.reactivex.Observable.just(allDevices);
            }
        }
        return io.reactivex.Observable.just(allDevices);
    }
}
