// Stand-in for the UMeng share SDK (com.umeng.socialize), not served by any registry: the share
// targets, each shown by its Chinese name.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("微信"), WEIXIN_CIRCLE("朋友圈"), SINA("新浪微博"), QQ("QQ"), EMAIL("邮件"), SMS("短信");

    private final String displayName;

    SHARE_MEDIA(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public String toString() {
        return displayName;
    }
}
