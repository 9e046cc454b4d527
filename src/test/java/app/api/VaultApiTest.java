/*
 * Each test builds a fresh VaultApi whose OkHttp interceptor answers with fixed JSON and records
 * the outgoing request and its body in sent and sentBody, which the assertions then read. The
 * tests check both sides of the wire: the method, path, headers and serialized body of what is
 * sent, and how the status envelope, the error messages and the nested schedule and permissions
 * are parsed. No network is reached, because the interceptor never calls chain.proceed.
 */
package app.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.api.model.ApiResponse;
import app.api.model.DetailsRequest;
import app.api.model.DeviceListItem;
import app.api.model.GetListRequest;
import app.api.model.LockSchedule;
import app.api.model.LockUserEntry;
import app.api.model.StatusResponse;
import app.api.model.WeekDays;

import com.evvelix.home.mlhome.data.model.enums.UserLockStatus;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import org.junit.Test;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** VaultApi as ServiceFactory builds it (Retrofit, RxJava 2, plain Gson); the test answers each call itself. */
public class VaultApiTest {
    /**
     * Holds the last request the interceptor saw; each call overwrites it, so the assertions read
     * the most recent one.
     */
    private Request sent;
    private String sentBody;

    /**
     * Every call gets an HTTP 200 with the given JSON, so success is decided by the status field
     * inside the JSON, not by the HTTP code.
     */
    private VaultApi apiAnswering(String json) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            sent = chain.request();
            Buffer buffer = new Buffer();
            if (sent.body() != null) {
                sent.body().writeTo(buffer);
            }
            // Runs even when there is no body, so a body from an earlier call cannot remain in
            // sentBody.
            sentBody = buffer.readUtf8();
            return new Response.Builder().request(sent).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(json, MediaType.get("application/json"))).build();
        }).build();
        // The base URL only has to parse, since the interceptor answers before any connection is
        // made.
        return new Retrofit.Builder().baseUrl("https://api.service.example").client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new Gson())).build().create(VaultApi.class);
    }

    @Test
    public void listDevicesReadsTheEnvelopeAndItsLocks() {
        // One lock with one user covers the nested traits, schedule hours, weekday map and
        // permission map; Sunday is left out of weekDays on purpose.
        VaultApi api = apiAnswering("{\"status\":1,\"requestId\":\"r1\",\"payload\":[{\"deviceId\":\"g1\",\"isOwner\":true,"
                + "\"traits\":{\"KmsDeviceIdentifier\":\"K1\",\"TimeZone\":\"Europe/Berlin\"},\"users\":[{\"userId\":\"u1\",\"userLockStatus\":3,"
                + "\"schedule\":{\"starts\":\"2026-01-01T00:00:00+01:00\",\"startHour\":8,\"endHour\":18,\"weekDays\":{\"Monday\":true}},"
                + "\"permissions\":{\"BluetoothUnlockPrimary\":true}}]}]}");
        // blockingFirst waits for the single emission, and the response comes straight back from
        // the interceptor.
        ApiResponse<List<DeviceListItem>> response = api.listDevices("application/json;charset=UTF-8", "Bearer t", "1.15.0.2", new GetListRequest()).blockingFirst();

        assertEquals("POST", sent.method());
        // encodedPath drops the host, so only the path from VaultApi's annotation is compared.
        assertEquals("/v1/api/Devices/List", sent.url().encodedPath());
        assertEquals("Bearer t", sent.header("Authorization"));
        // The token and client-version arguments travel as the Authorization and
        // VaultHomeAndroidVersion headers.
        assertEquals("1.15.0.2", sent.header("VaultHomeAndroidVersion"));
        assertTrue(response.isSuccess());
        DeviceListItem lock = response.getPayload().get(0);
        assertEquals("K1", lock.getTraits().getKmsDeviceIdentifier());
        DeviceListItem.DeviceListUser user = lock.getUsers().get(0);
        assertEquals(8, user.getSchedule().getStartHour());
        assertTrue(user.getSchedule().getWeekDays().isMonday());
        // Sunday, absent from the JSON, must read false.
        assertFalse(user.getSchedule().getWeekDays().isSunday());
        assertEquals(Boolean.TRUE, user.getPermissions().get("BluetoothUnlockPrimary"));
    }

    @Test
    public void failedCallCarriesItsErrorCodes() {
        // Status 2 with a messages array must not count as a success; getErrors returns the
        // messages as an array, and requestId is kept.
        ApiResponse<StatusResponse> failed = apiAnswering("{\"status\":2,\"messages\":[\"DEVICE_LIMIT\"],\"requestId\":\"r2\"}")
                .removeAccount("application/json;charset=UTF-8", "Bearer t", "1.15.0.2", new DetailsRequest("a1")).blockingFirst();
        assertFalse(failed.isSuccess());
        assertArrayEquals(new String[]{"DEVICE_LIMIT"}, failed.getErrors());
        assertEquals("r2", failed.getRequestId());

        // A bare status 0 with no messages still gives a non-null, zero-length error array.
        ApiResponse<StatusResponse> bare = apiAnswering("{\"status\":0}")
                .removeAccount("application/json;charset=UTF-8", "Bearer t", "1.15.0.2", new DetailsRequest("a1")).blockingFirst();
        assertFalse(bare.isSuccess());
        assertEquals(0, bare.getErrors().length);
    }

    @Test
    public void accessProfileIsSentWithoutItsLocalStatus() {
        VaultApi api = apiAnswering("{\"status\":1}");
        // Hours 0 to 24 on all seven days, the widest schedule, so endHour 24 and Sunday true have
        // to survive serialization.
        LockSchedule schedule = new LockSchedule("2026-01-01T00:00:00Z", null, 0, 24, new WeekDays(true, true, true, true, true, true, true));
        LockUserEntry entry = new LockUserEntry("u1", "g1", schedule, Collections.singletonMap("BluetoothUnlockPrimary", true), UserLockStatus.ACCEPTED);
        // updateUserName is the call that posts this entry to userdeviceaccess/update, as the path
        // assertion below checks.
        api.updateUserName("application/json;charset=UTF-8", "Bearer t", "1.15.0.2", entry).blockingFirst();

        assertEquals("/v1/api/userdeviceaccess/update", sent.url().encodedPath());
        // The recorded body is parsed again as a generic JsonObject, so keys are checked as they
        // appear on the wire.
        JsonObject body = new Gson().fromJson(sentBody, JsonObject.class);
        assertEquals("u1", body.get("userId").getAsString());
        assertEquals(24, body.getAsJsonObject("schedule").get("endHour").getAsInt());
        assertTrue(body.getAsJsonObject("schedule").getAsJsonObject("weekDays").get("Sunday").getAsBoolean());
        // The ACCEPTED status given to the entry must not appear as a lockStatus key in the body.
        assertNull(body.get("lockStatus"));
    }
}
