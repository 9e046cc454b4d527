/*
 * Builds an MLProduct from a three-part access profile and checks what its manager holds. It then
 * lets MLProductBase.resolveProduct compare advertised firmware versions with the 12 passed to the
 * constructor.
 */
package com.evvelix.mlbluetoothsdk.producttools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;

import com.evvelix.mlbluetoothsdk.MLProduct;
import com.evvelix.mlbluetoothsdk.bluetoothscanner.MLProductBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** What the scanner checks before it connects: the access profile and the firmware version. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProductSetupTest {

    private static String b64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    @Test
    public void accessProfileAndAdvertisedFirmwareConfigureTheManager() {
        byte[] key = {1, 2, 3};
        byte[] profile = {4, 5};
        // The parts split on "|": key, profile, and four bytes read little-endian as the
        // audit-trail index 7.
        MLProduct product = new MLProduct("A1B2C3", b64(key) + "|" + b64(profile) + "|" + b64(new byte[] {7, 0, 0, 0}), 12);

        assertArrayEquals(key, product.getManager().key);
        assertArrayEquals(profile, product.getManager().profile);
        assertEquals(Integer.valueOf(7), product.auditTrailIndex);
        assertFalse(product.getManager().firmwareValid());

        // A version of 11 returns the same product but leaves the firmware invalid; 12, the
        // constructor's number, makes it valid.
        assertSame(product, MLProductBase.resolveProduct(product, 11));
        assertFalse(product.getManager().firmwareValid());
        MLProductBase.resolveProduct(product, 12);
        assertTrue(product.getManager().firmwareValid());
        assertNull(MLProductBase.resolveProduct(null, 12));

        // A profile with no "|" separator is rejected, and the key set above is cleared rather
        // than kept.
        product.setAccessProfile("only-one-part");
        assertNull(product.getManager().key);
    }
}
