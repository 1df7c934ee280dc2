// Stand-in for the LeanCloud SDK (com.avos.avoscloud), not served by any registry: a failed save.
package com.avos.avoscloud;

public class AVException extends Exception {

    public AVException(String message) {
        super(message);
    }
}
