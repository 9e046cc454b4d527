package com.evvelix.mlbluetoothsdk.license;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import com.evvelix.mlbluetoothsdk.MLBluetoothSDK;
import com.evvelix.mlbluetoothsdk.errors.MLInvalidLicenseException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The SDK's licence check: no licence string gets the SDK started. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LicenseCheckTest {

    @Test
    public void everyLicenceIsRefused() {
        Application context = RuntimeEnvironment.getApplication();
        // Empty, too few parts, and well-formed parts whose content is plain JSON.
        for (String licence : new String[] {"", "part", "e30=|e30=", "{\"expireDate\":4102444800000}|{\"Url\":\"\"}|{}"}) {
            assertThrows(MLInvalidLicenseException.class, () -> MLBluetoothSDK.getInstance(licence, context));
            assertNull(MLBluetoothSDK.getInstance());
        }
        assertFalse(LicenseManager.getInstance().isValid);
    }
}
