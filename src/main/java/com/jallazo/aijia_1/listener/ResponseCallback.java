/*
 * Callback for request progress; implementers here forward each call as a handler message.
 */
package com.jallazo.aijia_1.listener;

/*
    监听Http的4个状态：1.发送请求；2.请求失败；3.请求超时；4.请求成功
 */
public interface ResponseCallback {

    void onReqFail(int type);

    void onTimeOut();

    void onReqSuc(int type);

    void sendReq();

}
