package com.evvelix.mlbluetoothsdk.online;

import J7.Retrofit;

import M6.Unit;

import com.evvelix.mlbluetoothsdk.commands.Protocol.TimeApi;
import com.evvelix.mlbluetoothsdk.commands.Protocol.RetrofitFactory;
import com.evvelix.mlbluetoothsdk.license.LicenseManager;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import u7.Headers;

import v7.b_2;

import z7.c_2;

public class VETimeClient {
    private TimeApi timeService;
    private Retrofit retrofit;
    private static VETimeClient instance = null;
    private String baseUrl = null;

    /**
     * Reads the license URL once, on first getInstance(); later license changes do not reach this
     * client.
     */
    private VETimeClient() {
        baseUrl = LicenseManager.getWebApiLicense().Url;
        retrofit = RetrofitFactory.create(baseUrl);
        timeService = retrofit.b(TimeApi.class);
    }

    public static VETimeClient getInstance() {
        if (instance == null) {
            instance = new VETimeClient();
        }
        return instance;
    }

    /**
     * Returns the server's Date header as a Date, or null if the call fails or the header is
     * missing, empty or unparseable.
     */
    public Date getTime() {

        try {
            Date date = null;
            // Only the response's headers are read; the body is ignored.
            Headers headers = this.timeService.getTime().f().a.w;
            String value = headers.f("Date");

            if (value != null) {
                if (value.length() != 0) {
                    // Standard HTTP date first, then the lenient fallback formats
                    ParsePosition position = new ParsePosition(0);
                    date = ((DateFormat) c_2.a.get()).parse(value, position);
                    // The first format must consume the whole header; a partial match is dropped
                    // and each fallback pattern is tried.
                    if (position.getIndex() != value.length()) {
                        date = null;
                        // SimpleDateFormat is not thread-safe, and the cached instances in c_2.c
                        // are shared.
                        synchronized (c_2.b) {
                            for (int i2 = 0, l = c_2.b.length; i2 < l; i2++) {
                                DateFormat f = c_2.c[i2];
                                if (f == null) {
                                    // Each entry is built once. Locale.US makes month and day
                                    // names parse the same whatever the device locale.
                                    f = new SimpleDateFormat(c_2.b[i2],
                                            Locale.US);
                                    f.setTimeZone(b_2.e);
                                    c_2.c[i2] = f;
                                }
                                position.setIndex(0);
                                date = f.parse(value, position);
                                // A fallback wins once it consumes any character, and trailing
                                // text is ignored. If none matches, date stays null.
                                if (position.getIndex() != 0) {
                                    break;
                                }
                            }
                            Unit unit = Unit.INSTANCE;
                        }
                    }
                }
            }

            return date;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
