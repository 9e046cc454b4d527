/*
 * Requests audit trail entries from a start index and parses the reply into an AuditTrail. The
 * request is 0x0C, the little-endian short 0x01F0 and the little-endian start index. In the
 * decrypted reply, bytes 1 to 4 hold the index of the first entry, and type, length and data
 * records follow it.
 */
package com.evvelix.mlbluetoothsdk.commands;

import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.MLProduct;
import com.evvelix.mlbluetoothsdk.bluetoothscanner.internal.ClientDevice;
import com.evvelix.mlbluetoothsdk.enums.AuditTrailEntryType;
import com.evvelix.mlbluetoothsdk.enums.ValidationState;
import com.evvelix.mlbluetoothsdk.models.audittrail.AuditTrail;
import com.evvelix.mlbluetoothsdk.models.audittrail.BasicEntry;
import com.evvelix.mlbluetoothsdk.models.audittrail.MLAuditTrailEntry;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class ReadAuditTrail extends BaseCommand<AuditTrail> {

    /**
     * Used instead of the inherited callback; completion and fail report only through this field.
     */
    private final MLCommandCallback<AuditTrail> resultCallback;
    private final int index;

    public ReadAuditTrail(int startingIndex, MLCommandCallback<AuditTrail> resultCallback) {
        this.resultCallback = resultCallback;
        this.index = startingIndex;
    }

    @Override
    public boolean execute(ClientDevice clientDevice, MLProduct product) {

        ByteBuffer data = ByteBuffer.allocate(1 + 2 + 4);
        data.put((byte) 0x0C); // CommandType - ReadAuditTrail

        data.order(ByteOrder.LITTLE_ENDIAN).putShort((short) 0x01F0);

        data.order(ByteOrder.LITTLE_ENDIAN).putInt(index);

        byte payload[] = encryptCommand(data, clientDevice, product);
        clientDevice.characteristic.setValue(payload);

        return advanceNonceAndWrite(clientDevice, product);
    }

    @Override
    public ValidationState isValid(MLProduct product) {
        return ValidationState.Valid;
    }

    @Override
    public void completion(ClientDevice clientDevice, MLProduct product, byte[] data) {
        DecryptResult result = decryptResponse(data, clientDevice, product);
        if (result.exception != null) {
            resultCallback.result(null, result.exception);
            return;
        }

        ByteBuffer source = ByteBuffer.wrap(result.data);
        final AuditTrail trail = new AuditTrail();
        // Requires a decrypted reply of at least five bytes, the status plus the int, or this read
        // throws.
        trail.firstIndex = source.order(ByteOrder.LITTLE_ENDIAN).getInt(1);
        byte[] cropped = Arrays.copyOfRange(result.data, 5, result.data.length);

        int array_offset = 0;
        int index = 0;
        boolean hasMode = true;
        // Each record is a type byte, a length byte and that many data bytes, and parsing stops
        // once fewer than two bytes remain. For [07, 02, AA, BB, 03, 00] it yields type 07 with
        // data AA BB, then type 03 with no data, and stops at offset 6.
        while (hasMode) {
            if (array_offset + 2 > cropped.length) {
                hasMode = false;
                break;
            }

            BasicEntry entry = new BasicEntry();
            // Entries are numbered by position, so a record that MLAuditTrailEntry.of turns into
            // null still uses up an index.
            entry.auditIndex = trail.firstIndex + index;
            entry.eventType = convert(cropped[array_offset]);
            entry.dataLength = cropped[array_offset+1] & 0xFF;
            // copyOfRange pads with zeros when the stated length runs past the end, and the offset
            // then moves past the end, which ends the loop.
            entry.data = Arrays.copyOfRange(cropped, array_offset+2, entry.dataLength+array_offset+2);
            MLAuditTrailEntry trailEntry = MLAuditTrailEntry.of(entry);
            if (trailEntry != null) {
                trail.entries.add(trailEntry);
            }
            array_offset += entry.dataLength;
            array_offset += 2;
            index++;
        }

        this.bluetoothSuccess = true;
        resultCallback.result(trail, null);

    }

    @Override
    public void fail(Exception exception) {
        this.resultCallback.result(null, exception);
    }

    /**
     * Searches the enum for the first value whose getValue equals the byte, and falls back to
     * Unknown.
     */
    public static AuditTrailEntryType convert(byte value) {
        return Arrays.stream(AuditTrailEntryType.values()).filter(s -> matchesType(value, s)).findFirst().orElse(AuditTrailEntryType.Unknown);
    }

    private static boolean matchesType(byte numberCode, AuditTrailEntryType type) {
        return type.getValue() == numberCode;
    }
}
