// Stand-in for FastBle (com.clj.fastble), not served by any registry: why a Bluetooth operation failed.
package com.clj.fastble.exception;

public class BleException extends Exception {

    public BleException(String message) {
        super(message);
    }
}
