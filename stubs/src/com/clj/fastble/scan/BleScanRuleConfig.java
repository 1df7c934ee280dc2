// Stand-in for FastBle (com.clj.fastble), not served by any registry: which devices a scan reports
// (by name and MAC) and how long it runs.
package com.clj.fastble.scan;

import android.bluetooth.BluetoothDevice;

public class BleScanRuleConfig {
    private final String[] names;
    private final boolean fuzzy;
    private final String mac;
    private final long scanTimeOut;

    private BleScanRuleConfig(Builder builder) {
        names = builder.names;
        fuzzy = builder.fuzzy;
        mac = builder.mac;
        scanTimeOut = builder.scanTimeOut;
    }

    public long getScanTimeOut() {
        return scanTimeOut;
    }

    /** True when the device has the configured MAC (if any) and one of the names (contained, when fuzzy). */
    public boolean matches(BluetoothDevice device) {
        if (mac != null && !mac.equalsIgnoreCase(device.getAddress())) {
            return false;
        }
        if (names == null || names.length == 0) {
            return true;
        }
        String name = device.getName();
        if (name == null) {
            return false;
        }
        for (String wanted : names) {
            if (fuzzy ? name.contains(wanted) : name.equals(wanted)) {
                return true;
            }
        }
        return false;
    }

    public static class Builder {
        private String[] names;
        private boolean fuzzy;
        private String mac;
        private long scanTimeOut = 10000;

        public Builder setDeviceName(boolean fuzzy, String... names) {
            this.fuzzy = fuzzy;
            this.names = names;
            return this;
        }

        public Builder setDeviceMac(String mac) {
            this.mac = mac;
            return this;
        }

        public Builder setScanTimeOut(long timeOut) {
            scanTimeOut = timeOut;
            return this;
        }

        public BleScanRuleConfig build() {
            return new BleScanRuleConfig(this);
        }
    }
}
