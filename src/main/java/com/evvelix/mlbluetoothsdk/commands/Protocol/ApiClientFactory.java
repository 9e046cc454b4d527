/*
 * Builds a configured service object for a given string. createService passes the string to an A_2
 * builder, attaches the client from createClient and a converter wrapping a new i_2, then builds.
 * createClient sets a 45-second value on its client builder and installs an f_2 made from the two
 * entries that createSpec assembles. Every string createSpec uses is held as int pairs and turned
 * into text by decryptString. decryptString runs under BlockCipherHelper.LOCK and uses keyTable as
 * its round keys, which the static initializer fills before any of this can run.
 */
package com.evvelix.mlbluetoothsdk.commands.Protocol;

import J7.A_2;

import N6.s_2;

import Z6.k_2;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.gson.i_2;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import u7.f_2;
import u7.v_2;

import v7.b_2;

public final class ApiClientFactory {
    /**
     * Never assigned in this class, so it stays 0 and every (counter + k) % 128 below is just k.
     */
    private static int counter;
    /**
     * Must be filled before decryptString runs; the static initializer calls initKeyTable first
     * for that reason.
     */
    private static int[] keyTable;
    private static int state;

    static {
        state = 1;
        initKeyTable();
        ViewConfiguration.getTouchSlop();
        View.MeasureSpec.getMode(0);
        ExpandableListView.getPackedPositionForChild(0, 0);
        KeyEvent.getModifierMetaStateMask();
        // With counter at 0, i is 43, so state becomes 43, and since 43 is odd the throw branch is
        // skipped.
        int i = counter + 43;
        state = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    private static f_2.a_2 createSpec() {
        f_2.a_2 a_2Var = new f_2.a_2();
        // iArr and iArr3 share their first eight ints, and each pair of ints decodes on its own
        // with the same keys, so the two results share their first 16 chars.
        int[] iArr = {-298789449, -1452862393, 546748228, -633046612, -730367578, 380629056, 1295675239, -1176486972, 954033645, 340868686, -797268112, 87607398};
        // resolveSizeAndState with size 0 and an unspecified spec returns 0, so 21 of the 24
        // decoded chars are kept.
        int i = 21 - View.resolveSizeAndState(0, 0, 0);
        Object[] objArr = new Object[1];
        decryptString(iArr, i, objArr);
        String intern = ((String) objArr[0]).intern();
        int[] iArr2 = {-2015899628, -857748809, 2099760782, -2121469122, 80615462, -731138023, 1909981506, 651069261, -748356146, 945511154, 1480382289, 2047246276, -408476008, -1565204945, 1248709854, 1975050468, 757364381, 2137159540, 904777024, -1189347373, -920250693, -1224253848, 146239523, 2104239334, 1623701356, -1192357631};
        // indexOf over an empty range finds nothing and gives -1, so the length is 51 of the 52
        // decoded chars.
        int indexOf = 50 - TextUtils.indexOf("", '0', 0, 0);
        Object[] objArr2 = new Object[1];
        decryptString(iArr2, indexOf, objArr2);
        // Each a call pairs the second decoded string, wrapped in a one-element array, with the
        // first; the two calls give the spec two entries.
        a_2Var.a(new String[]{((String) objArr2[0]).intern()}, intern);
        int[] iArr3 = {-298789449, -1452862393, 546748228, -633046612, -730367578, 380629056, 1295675239, -1176486972, -937750601, -1216519691};
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        Object[] objArr3 = new Object[1];
        // The length may not exceed twice iArr3's 10 ints, because a longer count makes new String
        // throw; only the 20 branch meets that.
        decryptString(iArr3, packedPositionForChild < 0L ? 20 : packedPositionForChild == 0L ? 21 : 22, objArr3);
        String intern2 = ((String) objArr3[0]).intern();
        int[] iArr4 = {-2015899628, -857748809, -787553754, 418312951, -726786700, -1319796615, 388164466, -285145595, -1858956070, 1591623547, 1697015454, 439416445, -315552104, -1802208745, 2077146182, 751334663, -941296585, 1962175616, 752961039, 1154579781, -1114797044, 96649709, -1253754685, -1006880590, -1700411593, -153905390};
        // Any edge slop under 65536 shifts to 0, which makes the length 51.
        int edgeSlop = 51 - (ViewConfiguration.getEdgeSlop() >> 16);
        Object[] objArr4 = new Object[1];
        decryptString(iArr4, edgeSlop, objArr4);
        a_2Var.a(new String[]{((String) objArr4[0]).intern()}, intern2);
        state = (counter + 19) % 128;
        return a_2Var;
    }

    public static A_2 createService(String str) {
        A_2.b_2 b_2Var = new A_2.b_2();
        b_2Var.a(str);
        v_2 createClient = createClient();
        // Throws NullPointerException with message "client == null" when createClient returns
        // null, before the builder's b field is set.
        Objects.requireNonNull(createClient, "client == null");
        b_2Var.b = createClient;
        i_2 i_2Var = new i_2();
        L7.a_2 converter = new L7.a_2(i_2Var);
        b_2Var.d.add(converter);
        A_2 service = b_2Var.b();
        state = (counter + 3) % 128;
        return service;
    }

    // Decodes a block-encrypted string (16 Feistel rounds over 32-bit halves) and stores it in objArr[0].
    private static void decryptString(int[] iArr, int i, Object[] objArr) {
        String str;
        // BlockCipherHelper keeps index and both halves in static fields, so concurrent calls must
        // hold LOCK or they would overwrite each other's block state.
        synchronized (BlockCipherHelper.LOCK) {
            char[] cArr = new char[4];
            // Each int yields two chars, so the buffer holds 2 × iArr.length chars; the loop also
            // reads iArr[i2 + 1], so iArr needs an even length.
            char[] cArr2 = new char[iArr.length << 1];
            // reverse works in place, so it is applied to this copy and never to keyTable.
            int[] iArr2 = (int[]) keyTable.clone();
            BlockCipherHelper.index = 0;
            while (true) {
                int i2 = BlockCipherHelper.index;
                if (i2 < iArr.length) {
                    int i3 = iArr[i2];
                    cArr[0] = (char) (i3 >> 16);
                    cArr[1] = (char) i3;
                    cArr[2] = (char) (iArr[i2 + 1] >> 16);
                    cArr[3] = (char) iArr[i2 + 1];
                    // chars are unsigned 16-bit, so adding the low char to the shifted high char
                    // rebuilds the original int exactly.
                    BlockCipherHelper.firstWord = (cArr[1] + (cArr[0] << 16));
                    BlockCipherHelper.secondWord = (cArr[3] + (cArr[2] << 16));
                    // After reversal the rounds take keyTable[17] down to keyTable[2], and the
                    // final xors use keyTable[1] and keyTable[0].
                    BlockCipherHelper.reverse(iArr2);
                    for (int i4 = 0; i4 < 16; i4++) {
                        BlockCipherHelper.firstWord ^= iArr2[i4];
                        BlockCipherHelper.secondWord = BlockCipherHelper.substitute(BlockCipherHelper.firstWord) ^ BlockCipherHelper.secondWord;
                        int i5 = BlockCipherHelper.firstWord;
                        BlockCipherHelper.firstWord = BlockCipherHelper.secondWord;
                        BlockCipherHelper.secondWord = i5;
                    }
                    // Undoes the swap made by the last round, then xors the right half with entry
                    // 16 and the left half with entry 17 of the reversed copy.
                    int i6 = BlockCipherHelper.firstWord;
                    BlockCipherHelper.firstWord = BlockCipherHelper.secondWord;
                    BlockCipherHelper.secondWord = i6;
                    BlockCipherHelper.secondWord = i6 ^ iArr2[16];
                    BlockCipherHelper.firstWord ^= iArr2[17];
                    int i7 = BlockCipherHelper.index;
                    int firstWord = BlockCipherHelper.firstWord;
                    cArr[0] = (char) (firstWord >>> 16);
                    cArr[1] = (char) firstWord;
                    int secondWord = BlockCipherHelper.secondWord;
                    cArr[2] = (char) (secondWord >>> 16);
                    cArr[3] = (char) secondWord;
                    // Reversing again restores keyTable order, so the next block starts from the
                    // same key sequence.
                    BlockCipherHelper.reverse(iArr2);
                    int i8 = BlockCipherHelper.index;
                    // The block at index 2n fills chars 4n to 4n + 3, writing the high half of
                    // each word first.
                    cArr2[i8 << 1] = cArr[0];
                    cArr2[(i8 << 1) + 1] = cArr[1];
                    cArr2[(i8 << 1) + 2] = cArr[2];
                    cArr2[(i8 << 1) + 3] = cArr[3];
                    BlockCipherHelper.index = i8 + 2;
                } else {
                    // Keeps the first i chars: a larger i throws IndexOutOfBoundsException, and a
                    // smaller one drops trailing chars.
                    str = new String(cArr2, 0, i);
                    break;
                }
            }
        }
        objArr[0] = str;
    }

    public static void initKeyTable() {
        keyTable = new int[]{2046193634, -1854920979, 866306917, 1797791664, -2026560216, -623046922, 728937096, -1768090666, -1615563953, -1296898217, -1837961963, 530729703, 1119255300, -421279235, 1612055137, 1957882304, -12504042, 262939569};
    }

    private static v_2 createClient() {
        v_2.a_2 a_2Var = new v_2.a_2();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        k_2.f(timeUnit, "unit");
        a_2Var.r = b_2.b(45L, timeUnit);
        f_2.a_2 createSpec = createSpec();
        // getClass throws NullPointerException if createSpec returned null.
        createSpec.getClass();
        f_2 f_2Var = new f_2(s_2.b0(createSpec.a), null);
        // When k_2.a finds the new f_2 different from the builder's current q, v is reset to null
        // before q is replaced.
        if (!k_2.a(f_2Var, a_2Var.q)) {
            a_2Var.v = null;
        }
        a_2Var.q = f_2Var;
        v_2 v_2Var = new v_2(a_2Var);
        // With counter at 0, i is 51, which is odd, so state becomes 51 and the client is
        // returned.
        int i = counter + 51;
        state = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return v_2Var;
    }
}
