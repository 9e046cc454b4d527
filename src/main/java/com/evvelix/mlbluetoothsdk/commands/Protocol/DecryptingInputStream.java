package com.evvelix.mlbluetoothsdk.commands.Protocol;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stream wrapper that decrypts a TEA-style block cipher, optionally chained in CBC mode
 */
public class DecryptingInputStream extends FilterInputStream {

    private static final short GOLDEN_DELTA = (short) ((Math.sqrt(5) - 1) * (1 << 15));

    private byte ivSaved[] = new byte[8], iv[] = new byte[8], block[] = new byte[8]; // 64-bit blocks
    private int keyA, keyB, keyC, keyD; // 128-bit key
    private int rounds; // number of cipher cycles
    private int mode;

    private int blockLen = 8; // valid bytes in the current block
    private int blockPos = blockLen;

    private int peekedByte = Integer.MAX_VALUE; // look-ahead byte, MAX_VALUE until the first read

    /**
     * {@inheritDoc}
     */
    public int read() throws IOException {
        int c = fillBlock();
        if (blockPos >= c) return -1;
        return block[blockPos++] & 0xff;
    }

    /**
     * {@inheritDoc}
     */
    public int read(byte[] buffer, int byteOffset, int bLen) throws IOException {
        for (int o = byteOffset, end = byteOffset + bLen; o < end; ++o) {
            int c = fillBlock();
            if (blockPos >= c) return o == byteOffset ? -1 : bLen - (end - o);
            buffer[o] = block[blockPos++];
        }
        return bLen;
    }

    /**
     * Creates stream from any kind of InputStream, providing decryption parameters
     * @param in the original input stream
     * @param pass the key as two 32-bit words
     * @param passLen value mixed into the key; 0 selects the default key derivation
     * @param init the initial value (8 bytes), used in mode 3
     * @param rounds the number of algorithm rounds, clamped to [5..16]
     * @param mode the chaining mode (3 = CBC)
     */
    public DecryptingInputStream(InputStream in, int[] pass, int passLen, byte[] init, int rounds, int mode) throws IOException {
        super(in);
        this.rounds = Math.min(Math.max(rounds, 5), 16);
        this.mode = mode;

        if (mode == 3) {
            System.arraycopy(init, 0, iv, 0, 8);
        }

        long key0 = pass[0] & 0xffffffffL;
        long key1 = pass[1] & 0xffffffffL;

        long key = key0 << 32 | key1; // 64-bit key

        if (passLen == 0) {
            keyA = (int) key;
            keyB = (int) ((key >> 3) * GOLDEN_DELTA >> 32);
            keyC = (int) (key >> 32);
            keyD = (int) ((key >> 3) + GOLDEN_DELTA);
        } else {
            keyA = (int) key;
            keyB = (int) ((key) * passLen);
            keyC = (int) ((key) ^ passLen);
            keyD = (int) (key >> 32);
        }
    }
    /**
     * Decodes the next block into {@link #block} once the current one is used up
     * @return the number of valid bytes in the current block
     */
    private int fillBlock() throws IOException {

        if (peekedByte == Integer.MAX_VALUE) peekedByte = in.read();

        if (blockPos == 8) {
            block[0] = (byte) peekedByte;
            if (peekedByte < 0) throw new IllegalStateException("unexpected block size");
            int blockSize = 1;
            do {
                int l = in.read(block, blockSize, 8 - blockSize);
                if (l <= 0) break;
                blockSize += l;
            } while (blockSize < 8);
            if (blockSize < 8) throw new IllegalStateException("unexpected block size");

            decryptBlock();

            peekedByte = in.read();

            blockPos = 0;
            // the last block names its padding length in its final byte
            blockLen = (peekedByte < 0 ? 8 - (block[7] & 0xff) : 8);
        }
        return blockLen;
    }

    /**
     * Decode {@link #block} array
     */
    private void decryptBlock() {

        if (mode == 3) System.arraycopy(block, 0, ivSaved, 0, block.length);

        int y = ((block[0] << 24) & 0xff000000) + ((block[1] << 16) & 0xff0000) + ((block[2] << 8) & 0xff00) + (block[3] & 0xff);
        int z = ((block[4] << 24) & 0xff000000) + ((block[5] << 16) & 0xff0000) + ((block[6] << 8) & 0xff00) + (block[7] & 0xff);

        for (int i = 0; i < rounds; ++i) {
            z -= (rounds - i) * GOLDEN_DELTA + y ^ (y << 4) + keyC ^ (y >>> 5) + keyD;
            y -= (z << 4) + keyA ^ (rounds - i) * GOLDEN_DELTA + z ^ (z >>> 5) + keyB;
        }

        block[0] = (byte) (y >> 24);
        block[1] = (byte) (y >> 16);
        block[2] = (byte) (y >> 8);
        block[3] = (byte) (y);
        block[4] = (byte) (z >> 24);
        block[5] = (byte) (z >> 16);
        block[6] = (byte) (z >> 8);
        block[7] = (byte) (z);

        if (mode == 3) {
            for (int i = 0; i < 8; ++i) block[i] = (byte) (block[i] ^ iv[i]);
            System.arraycopy(ivSaved, 0, iv, 0, ivSaved.length);

        }
    }

    /**
     * {@inheritDoc}
     */
    public int available() throws IOException {
        fillBlock();
        return blockLen - blockPos;
    }

    /**
     * {@inheritDoc}
     */
    public boolean markSupported() {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    public long skip(long n) throws IOException {
        long s = 0;
        while (s < n && read() != -1) {
            ++s;
        }
        return s;
    }
}
