/*
 * Immutable snapshot of one firmware update: running flag, progress, model id, kmsId, name, update
 * version, awake flag, SDK update state, and timeout, command-sent, cancelled and home-acknowledge
 * flags. New snapshots come from copy, which keeps chosen fields from an existing state and takes
 * the rest from its arguments. Equality, hashing and toString all cover the same twelve fields in
 * declaration order.
 */
package firmware.update;

import kotlin.jvm.internal.Intrinsics;


import app.api.model.BuilderHelpers;

import com.evvelix.home.mlhome.data.model.enums.ModelID;
import com.evvelix.mlbluetoothsdk.enums.MLFirmwareUpdateState;

public final class FirmwareUpdateState {
    public final boolean isUpdatingFirmware;

    public final int firmwareUpdateProgress;

    public final ModelID modelId;

    public final String kmsId;

    public final String name;

    public final Integer updateVersion;

    public final boolean isAwake;

    public final MLFirmwareUpdateState state;

    public final boolean isTimeout;

    public final boolean isCommandSent;

    public final boolean isCancelled;

    public final boolean homeAckComplete;

    /**
     * Default state: not updating, progress 0, every reference null and every flag false.
     */
    public FirmwareUpdateState() {
        this(0);
    }

    /**
     * The int argument is ignored; every call yields the same default state.
     */
    public FirmwareUpdateState(int i) {
        this(false, 0, null, null, null, null, false, null, false, false, false, false);
    }

    public FirmwareUpdateState(boolean z, int i, ModelID modelID, String str, String str2, Integer num, boolean z2, MLFirmwareUpdateState mLFirmwareUpdateState, boolean z3, boolean z4, boolean z5, boolean z6) {
        this.isUpdatingFirmware = z;
        this.firmwareUpdateProgress = i;
        this.modelId = modelID;
        this.kmsId = str;
        this.name = str2;
        this.updateVersion = num;
        this.isAwake = z2;
        this.state = mLFirmwareUpdateState;
        this.isTimeout = z3;
        this.isCommandSent = z4;
        this.isCancelled = z5;
        this.homeAckComplete = z6;
    }

    /**
     * Each bit of the last argument keeps a field from the existing state instead of taking its
     * argument, from bit 1 for isUpdatingFirmware up to bit 2048 for homeAckComplete. For example,
     * mask 4093 (4095 minus 2) keeps every field and replaces only firmwareUpdateProgress with i.
     */
    public static FirmwareUpdateState copy(FirmwareUpdateState firmwareUpdateState, boolean z, int i, ModelID modelID, String str, String str2, Integer num, boolean z2, MLFirmwareUpdateState mLFirmwareUpdateState, boolean z3, boolean z4, boolean z5, boolean z6, int i2) {
        boolean z7 = (i2 & 1) != 0 ? firmwareUpdateState.isUpdatingFirmware : z;
        int i3 = (i2 & 2) != 0 ? firmwareUpdateState.firmwareUpdateProgress : i;
        ModelID modelID2 = (i2 & 4) != 0 ? firmwareUpdateState.modelId : modelID;
        String str3 = (i2 & 8) != 0 ? firmwareUpdateState.kmsId : str;
        String str4 = (i2 & 16) != 0 ? firmwareUpdateState.name : str2;
        Integer num2 = (i2 & 32) != 0 ? firmwareUpdateState.updateVersion : num;
        boolean z8 = (i2 & 64) != 0 ? firmwareUpdateState.isAwake : z2;
        MLFirmwareUpdateState mLFirmwareUpdateState2 = (i2 & 128) != 0 ? firmwareUpdateState.state : mLFirmwareUpdateState;
        boolean z9 = (i2 & 256) != 0 ? firmwareUpdateState.isTimeout : z3;
        boolean z10 = (i2 & 512) != 0 ? firmwareUpdateState.isCommandSent : z4;
        boolean z11 = (i2 & 1024) != 0 ? firmwareUpdateState.isCancelled : z5;
        boolean z12 = (i2 & 2048) != 0 ? firmwareUpdateState.homeAckComplete : z6;
        // Dereferences the source even when the mask is 0, so a null source throws
        // NullPointerException whatever the mask.
        firmwareUpdateState.getClass();
        return new FirmwareUpdateState(z7, i3, modelID2, str3, str4, num2, z8, mLFirmwareUpdateState2, z9, z10, z11, z12);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FirmwareUpdateState)) {
            return false;
        }
        FirmwareUpdateState firmwareUpdateState = (FirmwareUpdateState) obj;
        // modelId and state are compared by reference; kmsId, name and updateVersion go through
        // Intrinsics.areEqual, so two nulls match.
        if (this.isUpdatingFirmware != firmwareUpdateState.isUpdatingFirmware || this.firmwareUpdateProgress != firmwareUpdateState.firmwareUpdateProgress || this.modelId != firmwareUpdateState.modelId || !Intrinsics.areEqual(this.kmsId, firmwareUpdateState.kmsId) || !Intrinsics.areEqual(this.name, firmwareUpdateState.name) || !Intrinsics.areEqual(this.updateVersion, firmwareUpdateState.updateVersion) || this.isAwake != firmwareUpdateState.isAwake || this.state != firmwareUpdateState.state || this.isTimeout != firmwareUpdateState.isTimeout || this.isCommandSent != firmwareUpdateState.isCommandSent || this.isCancelled != firmwareUpdateState.isCancelled || this.homeAckComplete != firmwareUpdateState.homeAckComplete) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Seeds the 31-multiplier chain: with isUpdatingFirmware false and progress 0 this is (0 +
        // 1237 × 31) × 31 = 1188757.
        int m = (Integer.hashCode(this.firmwareUpdateProgress) + Boolean.hashCode(this.isUpdatingFirmware) * 31) * 31;
        ModelID modelID = this.modelId;
        // A null reference adds 0 before the next multiply by 31.
        int hashCode = (m + (modelID == null ? 0 : modelID.hashCode())) * 31;
        String str = this.kmsId;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.name;
        int hashCode3 = (hashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        Integer num = this.updateVersion;
        // Flags from isAwake on are folded in through BuilderHelpers.combineBooleanHash with
        // factor 31; homeAckComplete is added last without a multiply.
        int m2 = BuilderHelpers.combineBooleanHash(this.isAwake, (hashCode3 + (num == null ? 0 : num.hashCode())) * 31, 31);
        MLFirmwareUpdateState mLFirmwareUpdateState = this.state;
        return Boolean.hashCode(this.homeAckComplete) + BuilderHelpers.combineBooleanHash(this.isCancelled, BuilderHelpers.combineBooleanHash(this.isCommandSent, BuilderHelpers.combineBooleanHash(this.isTimeout, (m2 + (mLFirmwareUpdateState != null ? mLFirmwareUpdateState.hashCode() : 0)) * 31, 31), 31), 31);
    }

    public final String toString() {
        return "FirmwareUpdateState(isUpdatingFirmware=" + this.isUpdatingFirmware + ", firmwareUpdateProgress=" + this.firmwareUpdateProgress + ", modelId=" + this.modelId + ", kmsId=" + this.kmsId + ", name=" + this.name + ", updateVersion=" + this.updateVersion + ", isAwake=" + this.isAwake + ", state=" + this.state + ", isTimeout=" + this.isTimeout + ", isCommandSent=" + this.isCommandSent + ", isCancelled=" + this.isCancelled + ", homeAckComplete=" + this.homeAckComplete + ")";
    }
}
