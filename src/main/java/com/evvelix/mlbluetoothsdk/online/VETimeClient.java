/*
 * Fetches the current time from the licensed web server by reading the HTTP Date header of a time
 * request, not the response body. One shared instance builds its Retrofit client from the web API
 * license URL on first use, so the license must be available before the first getInstance call.
 */
package com.evvelix.mlbluetoothsdk.online;



import com.evvelix.mlbluetoothsdk.commands.Protocol.TimeApi;
import com.evvelix.mlbluetoothsdk.commands.Protocol.RetrofitFactory;
import com.evvelix.mlbluetoothsdk.license.LicenseManager;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;




import retrofit2.Retrofit;
import okhttp3.Headers;
import okhttp3.internal.http.DatesKt;

public class VETimeClient {
    private TimeApi timeService;
    private Retrofit retrofit;
    /**
     * Created lazily by getInstance and reused for every later call, so the base URL is read from
     * the license only once.
     */
    private static VETimeClient instance = null;
    private String baseUrl = null;

    private VETimeClient() {
        // The base URL comes from the web API license, and the time endpoint path is resolved
        // against it.
        baseUrl = LicenseManager.getWebApiLicense().Url;
        retrofit = RetrofitFactory.create(baseUrl);
        timeService = retrofit.create(TimeApi.class);
    }

    public static VETimeClient getInstance() {
        if (instance == null) {
            instance = new VETimeClient();
        }
        return instance;
    }

    /**
     * Blocks the calling thread until the request finishes. Returns null if the header is missing
     * or empty, cannot be parsed, or the request throws IOException.
     */
    public Date getTime() {

        try {
            Date date = null;
            // Only the response headers are used; the body of the time request is ignored.
            Headers headers = this.timeService.getTime().execute().headers();
            String value = headers.get("Date");

            if (value != null) {
                // An empty header skips parsing and leaves date null, the same result as a missing
                // header.
                if (value.length() != 0) {
                    // Standard HTTP date first, then the lenient fallback formats
                    date = DatesKt.toHttpDateOrNull(value);
                }
            }

            return date;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
