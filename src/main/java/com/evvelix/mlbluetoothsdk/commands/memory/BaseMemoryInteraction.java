/*
 * Frames, sends and decodes memory commands for settings listed in the product's memory map. A
 * subclass's read or write sets actionType and queues the command. Its isValid fills settingItem
 * and payload, execute builds and encrypts the frame, and its completion decodes the reply with
 * readInt or readLong. The map's 32-bit command entries decide both the opcodes and whether
 * replies carry two extra leading bytes.
 */
package com.evvelix.mlbluetoothsdk.commands.memory;

import com.evvelix.mlbluetoothsdk.MLProduct;
import com.evvelix.mlbluetoothsdk.bluetoothscanner.internal.ClientDevice;
import com.evvelix.mlbluetoothsdk.commands.BaseCommand;
import com.evvelix.mlbluetoothsdk.enums.CommandType;
import com.evvelix.mlbluetoothsdk.enums.SettingType;
import com.evvelix.mlbluetoothsdk.enums.ValidationState;
import com.evvelix.mlbluetoothsdk.license.LicenseManager;
import com.evvelix.mlbluetoothsdk.validation.MemoryMap;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public abstract class BaseMemoryInteraction<T> extends BaseCommand<T> {
    /**
     * Set by the subclass's read or write before queueing; isValid and execute branch on it.
     */
    MemoryActionType actionType;
    byte[] payload;
    public MLProduct product;
    /**
     * Supplies Address, Size and DataType; subclasses fill it in isValid, and readInt, readLong
     * and execute dereference it.
     */
    MemoryMap.SettingItem settingItem;

    public enum MemoryActionType {
        read,
        write,
        writeAuthenticated
    }

    private static boolean match(SettingType settingType, MemoryMap.SettingItem settingItem2) {
        return settingItem2.ID == settingType.getValue();
    }

    /**
     * Returns the first map setting whose ID equals the enum's value, or null when there is none.
     */
    public static MemoryMap.SettingItem getSettingItem(MLProduct product2, SettingType settingType) {
        return product2.getManager().memoryMap.Settings.stream()
                .filter(item -> match(settingType, item)).findFirst().orElse(null);
    }

    public abstract void read(MLProduct mLProduct);

    public abstract void write(MLProduct mLProduct);

    // 32-bit memory reads prefix the response with two extra bytes, which are skipped here
    public final long readLong(byte[] bArr) {
        if (this.product.getManager().memoryMap.hasCommand(CommandType.ReadMemory32)) {
            bArr = Arrays.copyOfRange(bArr, 2, bArr.length);
        }
        // Byte 0 of the reply, after any trim, is skipped and the value is read little-endian from
        // offset 1: for Size 2 and bytes [x, 0x34, 0x12] the result is 0x1234 = 4660. Size 1
        // returns bArr[1] sign-extended; other sizes read a long when more than one byte is
        // present, else byte 0. A reply too short for the width throws an
        // IndexOutOfBoundsException.
        int i = this.settingItem.Size;
        if (i != 1) {
            if (i != 2) {
                if (i != 4) {
                    if (i != 8) {
                        return bArr.length > 1 ? ByteBuffer.wrap(bArr).order(ByteOrder.LITTLE_ENDIAN).getLong(1) : (long) bArr[0];
                    }
                    return ByteBuffer.wrap(bArr).order(ByteOrder.LITTLE_ENDIAN).getLong(1);
                }
                return ByteBuffer.wrap(bArr).order(ByteOrder.LITTLE_ENDIAN).getInt(1);
            }
            return ByteBuffer.wrap(bArr).order(ByteOrder.LITTLE_ENDIAN).getShort(1);
        }
        return (long) bArr[1];
    }

    // 32-bit memory reads prefix the response with two extra bytes, which are skipped here
    public final int readInt(byte[] bArr) {
        if (this.product.getManager().memoryMap.hasCommand(CommandType.ReadMemory32)) {
            bArr = Arrays.copyOfRange(bArr, 2, bArr.length);
        }
        // Same layout as readLong, except that Size 4, Size 8 and other multi-byte sizes all read
        // the four bytes at offsets 1 to 4, the low four bytes of a little-endian value.
        int i = this.settingItem.Size;
        if (i != 1) {
            if (i != 2) {
                if (i != 4 && i != 8) {
                    return bArr.length > 1 ? ByteBuffer.wrap(bArr).order(ByteOrder.LITTLE_ENDIAN).getInt(1) : bArr[0];
                }
                return ByteBuffer.wrap(bArr).order(ByteOrder.LITTLE_ENDIAN).getInt(1);
            }
            return ByteBuffer.wrap(bArr).order(ByteOrder.LITTLE_ENDIAN).getShort(1);
        }
        return bArr[1];
    }

    @Override
    public ValidationState isValid(MLProduct product2) {
        // Each action is checked against its own licensed command; a null actionType falls through
        // to CommandNotAllowed.
        if (this.actionType == MemoryActionType.read && LicenseManager.isCommandAllowed(CommandType.ReadMemory)) {
            return ValidationState.Valid;
        }
        if (this.actionType == MemoryActionType.write && LicenseManager.isCommandAllowed(CommandType.WriteMemory)) {
            return ValidationState.Valid;
        }
        if (this.actionType == MemoryActionType.writeAuthenticated && LicenseManager.isCommandAllowed(CommandType.WriteAuthenticatedMemory)) {
            return ValidationState.Valid;
        }
        return ValidationState.CommandNotAllowed;
    }

    @Override
    public boolean execute(ClientDevice clientDevice, MLProduct product2) {
        ByteBuffer byteBuffer;
        int i;
        MemoryActionType memoryActionType = this.actionType;
        MemoryActionType memoryActionType2 = MemoryActionType.read;
        int i2 = 3;
        if (memoryActionType == memoryActionType2) {
            if (this.product.getManager().memoryMap.hasCommand(CommandType.ReadMemory32)) {
                i2 = 21;
            }
            // Read frame: opcode, then address and length as 16-bit little-endian values, 5 bytes
            // in all; opcode 3 becomes 21 when the map lists ReadMemory32. Address and Size are
            // cast to short, so only their low 16 bits are sent.
            byteBuffer = ByteBuffer.allocate(5);
            byteBuffer.put((byte) i2);
            byteBuffer.order(ByteOrder.LITTLE_ENDIAN).putShort((short) this.settingItem.Address);
            byteBuffer.order(ByteOrder.LITTLE_ENDIAN).putShort((short) this.settingItem.Size);
        } else if (this.actionType == MemoryActionType.write) {
            if (this.product.getManager().memoryMap.hasCommand(CommandType.WriteMemory32)) {
                i = 22;
            } else {
                i = 4;
            }
            // the 32-bit write variant also carries the payload length
            if (i == 22) {
                // A 1-byte payload gives 1+2+1 = 4 bytes with opcode 4 and 1+2+2+1 = 6 bytes with
                // opcode 22.
                byteBuffer = ByteBuffer.allocate(this.payload.length + 5);
            } else {
                byteBuffer = ByteBuffer.allocate(this.payload.length + 3);
            }
            byteBuffer.put((byte) i);
            byteBuffer.order(ByteOrder.LITTLE_ENDIAN).putShort((short) this.settingItem.Address);
            if (i == 22) {
                byteBuffer = byteBuffer.order(ByteOrder.LITTLE_ENDIAN).putShort((short) this.payload.length);
            }
            byteBuffer.put(this.payload);
        } else if (this.actionType == MemoryActionType.writeAuthenticated) {
            // Authenticated writes send no address, only the opcode, 20 with
            // WriteAuthenticatedMemory32 in the map or 2 otherwise, then the payload.
            i2 = this.product.getManager().memoryMap.hasCommand(CommandType.WriteAuthenticatedMemory32) ? 20 : 2;
            byteBuffer = ByteBuffer.allocate(this.payload.length + 1);
            byteBuffer.put((byte) i2);
            byteBuffer.put(this.payload);
        } else {
            byteBuffer = null;
        }
        // The encrypted frame must be on the characteristic before advanceNonceAndWrite, whose
        // result is returned.
        clientDevice.characteristic.setValue(encryptCommand(byteBuffer, clientDevice, product2));
        return advanceNonceAndWrite(clientDevice, product2);
    }
}
