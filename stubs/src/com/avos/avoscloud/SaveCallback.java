// Stand-in for the LeanCloud SDK (com.avos.avoscloud), not served by any registry: told when a
// save ends; the exception is null on success.
package com.avos.avoscloud;

public abstract class SaveCallback {

    public abstract void done(AVException e);
}
