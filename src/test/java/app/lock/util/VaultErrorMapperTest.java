/*
 * Checks how VaultErrorMapper turns server error messages and transport exceptions into
 * VaultAppErrorType values. typeOf maps a throwable through a new mapper instance. http builds a
 * Retrofit HttpException with a JSON body, so the status and the body can vary together.
 */
package app.lock.util;

import static org.junit.Assert.assertEquals;

import app.api.model.ApiResponse;
import app.api.model.VaultAppError;

import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import retrofit2.HttpException;
import retrofit2.Response;

public class VaultErrorMapperTest {
    private static VaultAppErrorType typeOf(Throwable t) {
        return new VaultErrorMapper(t).map().type;
    }

    private static HttpException http(int code, String body) {
        return new HttpException(Response.error(code, ResponseBody.create(body, MediaType.get("application/json"))));
    }

    @Test
    public void mapsResponseMessagesToErrorTypes() {
        // Status 2 with two messages: one known name and one that matches no type.
        ApiResponse<Object> failed = new ApiResponse<>(2, null, new String[]{"DEVICE_LIMIT", "NoSuchCode"}, null, "req-1");
        List<VaultAppError> errors = VaultErrorMapper.Companion.toErrors(failed.getErrors(), false, failed.getRequestId());
        assertEquals(VaultAppErrorType.DEVICE_LIMIT, errors.get(0).type);
        // Messages map one to one in order, an unknown name becomes UNKNOWN_ERROR, and each error
        // keeps the request id.
        assertEquals(VaultAppErrorType.UNKNOWN_ERROR, errors.get(1).type);
        assertEquals("req-1", errors.get(0).requestId);
        ApiResponse<Object> silent = new ApiResponse<>(2, null, null, null, null);
        // With no messages, the true flag still yields one UNKNOWN_ERROR instead of an empty list.
        assertEquals(VaultAppErrorType.UNKNOWN_ERROR, VaultErrorMapper.Companion.toErrors(silent.getErrors(), true, null).get(0).type);
    }

    @Test
    public void mapsTransportFailuresToErrorTypes() {
        assertEquals(VaultAppErrorType.UNAUTHORIZED, typeOf(http(401, "{}")));
        // A 409 is read by its body: the APP_NEEDS_UPDATE message picks that type, and an empty
        // body gives UNKNOWN_409_ERROR.
        assertEquals(VaultAppErrorType.APP_NEEDS_UPDATE, typeOf(http(409, "{\"status\":2,\"messages\":[\"APP_NEEDS_UPDATE\"]}")));
        assertEquals(VaultAppErrorType.UNKNOWN_409_ERROR, typeOf(http(409, "{}")));
        // 503 maps to SERVER_500_ERROR, so server statuses other than 500 share that type.
        assertEquals(VaultAppErrorType.SERVER_500_ERROR, typeOf(http(503, "")));
        assertEquals(VaultAppErrorType.SERVER_TIMEOUT_ERROR, typeOf(new SocketTimeoutException()));
        assertEquals(VaultAppErrorType.INTERNET_NOT_AVAILABLE, typeOf(new UnknownHostException("api")));
        VaultAppError own = new VaultAppError(VaultAppErrorType.DEVICE_LIMIT, null, null, 6);
        // An error that is already a VaultAppError passes through the mapper equal to itself.
        assertEquals(own, VaultErrorMapper.toVaultAppError(new VaultErrorMapper(own)));
    }
}
