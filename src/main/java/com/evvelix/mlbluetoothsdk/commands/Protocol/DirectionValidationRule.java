/*
 * Validates a string array entry by entry: isValid first requires value[0] to equal "U", then
 * tests each entry against the whole-string pattern U|L|D|R, and returns true once all entries
 * pass. The static seed and state fields are updated along the way by add-and-mod steps, and an
 * empty array throws at the value[0] read.
 */
package com.evvelix.mlbluetoothsdk.commands.Protocol;

import com.evvelix.mlbluetoothsdk.enums.ValidationRuleType;
import com.evvelix.mlbluetoothsdk.validation.StringArrayValidationRule;

public final class DirectionValidationRule extends StringArrayValidationRule {
    private static int state;
    private static int seed = 1;

    public DirectionValidationRule(String[] strArr) {
        super(strArr);
        ValidationRuleType validationRuleType = ValidationRuleType.MIN;
    }

    @Override
    public final boolean isValid() {
        int seed = DirectionValidationRule.seed;
        int i = seed & 0x49;
        int i1 = seed ^ 0x49 | i;
        boolean z = true;
        // The bit steps add 73 to seed, so with the initial seed of 1, i2 and state are 74. Both
        // branches of the test below compare value[0] with "U", so the parity of i2 does not
        // matter.
        int i2 = ((i | i1) << 1) - (i1 ^ i);
        state = i2 % 128;
        // The first entry must be "U".
        if (i2 % 2 != 0 ? !this.value[0].equals("U") : !this.value[0].equals("U")) {
            int i3 = state;
            DirectionValidationRule.seed = MixedUtilityAction.subtractMod(i3 & ~0x35 | ~i3 & 0x35, ~((i3 & 0x35) << 1), 1, 128);
            return false;
        }
        String[] strArr = this.value;
        int length = strArr.length;
        int i3 = state;
        int i4 = i3 & 0x19;
        DirectionValidationRule.seed = MixedUtilityAction.subtractMod(i4, ~-(-(i3 ^ 0x19 | i4)), 1, 128);
        int i5 = 0;
        // Every entry must be one of the directions U, L, D or R.
        while (i5 < length) {
            int seed1 = DirectionValidationRule.seed;
            // Another addition written in bit form: state becomes (seed + 37) % 128. The later
            // steps add 49 and 17 in the same way.
            state = ((seed1 & ~0x25 | ~seed1 & 0x25) + ((seed1 & 0x25) << 1)) % 128;
            if (!strArr[i5].matches("U|L|D|R")) {
                int i6 = state;
                int i7 = i6 & 0x17;
                int i8 = -(-(i6 | 0x17));
                int i9 = (i7 & i8) + (i8 | i7);
                DirectionValidationRule.seed = i9 % 128;
                return i9 % 2 != 0 ? false : z;
            }
            // These steps reduce to i5 + 1: i6 is i5 + 108 and the mask steps take off 107, so
            // starting from 0 the trace gives 108 and then 1.
            int i6 = (i5 ^ 0x6d) + ((i5 & 0x6d) << 1) - 1;
            int i7 = i6 & ~0x6a;
            int i8 = (i6 | 0xffffff95) & ~i7;
            int i9 = -(-(i7 << 1));
            i5 = ((i8 | i9) << 1) - (i9 ^ i8);
            int seed2 = DirectionValidationRule.seed;
            int i10 = (seed2 | 0x31) << 1;
            int i11 = -(~seed2 & 0x31 | seed2 & ~0x31);
            state = ((i10 ^ i11) + ((i11 & i10) << 1)) % 128;
        }
        int i6 = state;
        DirectionValidationRule.seed = (((i6 ^ 0x11 | i6 & 0x11) << 1) - (~i6 & 0x11 | i6 & ~0x11)) % 128;
        return true;
    }
}
