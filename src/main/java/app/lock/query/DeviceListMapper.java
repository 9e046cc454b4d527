package app.lock.query;

import app.api.model.ApiResponse;
import app.api.model.DeviceListItem;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Pairs the device list with the pending settings updates that the settings-update-details answer
 * carries (null when it carries none).
 */
public final class DeviceListMapper extends Lambda implements Function1 {
    public final List<DeviceListItem> devices;

    public DeviceListMapper(List<DeviceListItem> devices) {
        super(1);
        this.devices = devices;
    }

    @Override
    public final Object invoke(Object obj) {
        ApiResponse response = (ApiResponse) obj;
        Intrinsics.checkNotNullParameter(response, "updates");
        return new Pair<>(devices, response.getData());
    }
}
