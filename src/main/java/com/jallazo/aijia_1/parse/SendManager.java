package com.jallazo.aijia_1.parse;

/**
 * Builds the 20-byte command frames, laid out like the device's replies that ParseManager reads:
 * byte 0 VER/ID, byte 1 the command (the device answers with the command | 0x80), then the
 * payload, zero-padded. Codes:
 * 100 start, 101 stop, 102 dosage up, 103 dosage down, 104 next mode, 105 previous mode
 * (command 0x01, byte 2 = 1..6, answered by status frames);
 * 106 prescription table, 112 firmware version, 116 RTC, 2102 alarm count, 2103 all device
 * information (command 0x0E, byte 2 = the 0x8E sub-frame wanted: 0x08, 0x02, 0x07, 0x06, or 0x00
 * for frames 0x01..0x09);
 * 118 set RTC (0x05, six clock bytes, no reply of its own: read back with 116);
 * 119 write prescription table (0x04, three prescriptions, answered by 0x84);
 * 2101 usage record count (0x0B); 2104 usage record and 2105 alarm record (0x0C, 0x0F, two-byte
 * record number from 0).
 */
public class SendManager {

    private static final int FRAME_LENGTH = 20;
    private static final byte VER_ID = 0x01;

    public static byte[] getSendMsg(int code) {
        return getSendMsg(code, null);
    }

    public static byte[] getSendMsg(int code, byte[] data) {
        int command;
        int sub = -1;
        switch (code) {
            case 100:
            case 101:
            case 102:
            case 103:
            case 104:
            case 105:
                command = 0x01;
                sub = code - 99;
                break;
            case 106:
                command = 0x0E;
                sub = 0x08;
                break;
            case 112:
                command = 0x0E;
                sub = 0x02;
                break;
            case 116:
                command = 0x0E;
                sub = 0x07;
                break;
            case 2102:
                command = 0x0E;
                sub = 0x06;
                break;
            case 2103:
                command = 0x0E;
                sub = 0x00;
                break;
            case 118:
                command = 0x05;
                break;
            case 119:
                command = 0x04;
                break;
            case 2101:
                command = 0x0B;
                break;
            case 2104:
                command = 0x0C;
                break;
            case 2105:
                command = 0x0F;
                break;
            default:
                throw new IllegalArgumentException("unknown command code " + code);
        }
        byte[] frame = new byte[FRAME_LENGTH];
        frame[0] = VER_ID;
        frame[1] = (byte) command;
        int pos = 2;
        if (sub >= 0) {
            frame[pos++] = (byte) sub;
        }
        if (data != null) {
            System.arraycopy(data, 0, frame, pos, Math.min(data.length, FRAME_LENGTH - pos));
        }
        return frame;
    }
}
