/*
 * Stand-in for the terminal vendor's device library: the contactless card reader (com.a.b.a.d.b),
 * with the members ContactlessController calls. It holds one Mifare Classic 1K card of its own:
 * a 4-byte UID, 64 blocks of 16 bytes (all zero at first) in 16 sectors of 4 blocks, and one key
 * per sector (key A, FF FF FF FF FF FF at first). The card is always in the field, so waiting for
 * it calls back at once.
 *
 * Return codes: c() open 0; status b() 0 open, 242 closed; verify a(block, keyflag, key) 0, or
 * AUTH_FAILED for a wrong key or a block outside 0..63; read b(...) 16, write c(...) 0, or
 * AUTH_FAILED when the block's sector was not verified since the reader was opened; verify and the
 * wait for the card give DEVICE_NOT_OPEN (SDKManager's -112) on a closed reader. keyflag (key A or
 * B on a real reader) is not read: this card has only key A.
 */
package com.a.b.a.d;

import com.a.b.a.a_2;

import java.util.Arrays;

public class b extends a_2 {

    private static final int STATUS_OPEN = 0;
    private static final int STATUS_CLOSED = 242;
    private static final int DEVICE_NOT_OPEN = -112;
    private static final int AUTH_FAILED = -2;
    private static final int CLASSIC_1K = 2;
    // ATR of a Mifare Classic 1K card as a PC/SC contactless reader reports it.
    private static final byte[] ATR = {0x3B, (byte) 0x8F, (byte) 0x80, 0x01, (byte) 0x80, 0x4F, 0x0C,
            (byte) 0xA0, 0x00, 0x00, 0x03, 0x06, 0x03, 0x00, 0x01, 0x00, 0x00, 0x00, 0x00, 0x6A};

    private final byte[] uid = {0x5A, 0x1C, (byte) 0x93, 0x2E};
    private final byte[][] blocks = new byte[64][16];
    private final byte[][] keys = new byte[16][6];
    private final boolean[] verified = new boolean[16];
    private boolean open = false;

    public b() {
        for (byte[] key : keys)
            Arrays.fill(key, (byte) 0xFF);
    }

    // Opens the reader: 0.
    public synchronized int c() {
        open = true;
        return 0;
    }

    // Waits up to timeoutMs for a card; the card is there, so ret is 0 (DEVICE_NOT_OPEN if closed).
    public void a(int timeoutMs, b_2 callback) {
        callback.a(0, b() == STATUS_OPEN ? 0 : DEVICE_NOT_OPEN);
    }

    // Writes the card's ATR into atr and gives its length.
    public int a(byte[] atr) {
        System.arraycopy(ATR, 0, atr, 0, ATR.length);
        return ATR.length;
    }

    // The card type.
    public int e() {
        return CLASSIC_1K;
    }

    // The card record, with its UID.
    public a d() {
        a card = new a();
        card.d = uid.clone();
        return card;
    }

    // Verifies the block's sector with key: 0 when it is the sector's key.
    public synchronized int a(int block, int keyflag, byte[] key) {
        if (!open)
            return DEVICE_NOT_OPEN;
        if (block < 0 || block >= 64)
            return AUTH_FAILED;
        verified[block / 4] = Arrays.equals(keys[block / 4], Arrays.copyOf(key, 6));
        return verified[block / 4] ? 0 : AUTH_FAILED;
    }

    // Reads the block into data: 16.
    public synchronized int b(int block, int keyflag, byte[] data) {
        if (!isVerified(block))
            return AUTH_FAILED;
        System.arraycopy(blocks[block], 0, data, 0, 16);
        return 16;
    }

    // Writes the first 16 bytes of data to the block: 0.
    public synchronized int c(int block, int keyflag, byte[] data) {
        if (!isVerified(block))
            return AUTH_FAILED;
        System.arraycopy(data, 0, blocks[block], 0, 16);
        return 0;
    }

    // The reader's status.
    public synchronized int b() {
        return open ? STATUS_OPEN : STATUS_CLOSED;
    }

    // Closes the reader; the card's sectors must be verified again.
    public synchronized void a() {
        open = false;
        Arrays.fill(verified, false);
    }

    private boolean isVerified(int block) {
        return block >= 0 && block < 64 && verified[block / 4];
    }

    // The card record: d is the card's UID.
    public static class a {
        public byte[] d;
    }

    // Callback of the wait for a card: ret 0 when a card is there.
    public interface b_2 {
        void a(int code, int ret);
    }
}
