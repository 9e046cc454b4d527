/*
 * Wraps one stored device-update acknowledgement as a one-argument function. Given a token string,
 * it sends the request through the repository's mobile API client and returns whatever that client
 * call returns.
 */
package app.lock.query;

import com.evvelix.home.mlhome.data.model.DeviceUpdateAckRequest;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ApiRequestFunction extends Lambda<Object> implements Function1<String, Object> {
    public final DeviceUpdateAckRequest request;
    public final LockRepository repository;

    public ApiRequestFunction(LockRepository repository, DeviceUpdateAckRequest request) {
        super(1);
        this.repository = repository;
        this.request = request;
    }

    @Override
    public final Object invoke(String token) {
        return this.repository.apiService.mobileApiClient.acknowledgeDeviceUpdate("application/json;charset=UTF-8", token, "1.15.0.2", this.request);
    }
}
