/*
 * Holds the three values stored in the device's prescription slots. The nested listener is how
 * decoded device replies reach their consumer: one callback for each kind of result.
 */
package com.jallazo.aijia_1.bean;

/**
 * The device's prescription table: the three prescriptions stored in its slots.
 */
public class ModeBean {

    /**
     * Slots default to 0 until a decoder sets them.
     */
    private int mode_1;
    private int mode_2;
    private int mode_3;

    public int getMode_1() {
        return mode_1;
    }

    public void setMode_1(int mode_1) {
        this.mode_1 = mode_1;
    }

    public int getMode_2() {
        return mode_2;
    }

    public void setMode_2(int mode_2) {
        this.mode_2 = mode_2;
    }

    public int getMode_3() {
        return mode_3;
    }

    public void setMode_3(int mode_3) {
        this.mode_3 = mode_3;
    }

    /**
     * Receives what ParseManager decodes from the device's reply frames.
     */
    public interface ModeBeanListen {

        /**
         * Receives the whole table in one object, not one slot at a time.
         */
        void setModeBean(ModeBean bean);

        /**
         * A count, delivered before or apart from the records it counts.
         */
        void setUseNumber(int number);

        void setUseData(ExcelUserBean bean);

        /**
         * Count of alarm records, the counterpart of setUseNumber.
         */
        void setAlarmNumber(int number);

        void setAlarmData(ExcelAlarmBean bean);

        void setDeviceBean(ExcelDeviceBean bean);

        /**
         * Reports an index. The value of the index comes from the caller.
         */
        void setIndexDeviceBean(int index);

        /**
         * Passes raw bytes through with no decoding in this interface.
         */
        void setRCT(byte[] data);
    }
}
