package com.jallazo.aijia_1.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jallazo.aijia_1.SchemeView.SchemeDetailActivity;
import com.jallazo.aijia_1.constant.Constant;
import com.jallazo.aijia_1.home.ShowWebActivity;
import com.jallazo.aijia_1.mine.WebViewActivity;
import com.jallazo.aijia_1.olds.StoreActivity;

/**
 * Sets up a WebView and loads a page in it. The page number names the screen told about the load
 * through its static handler: WEBVIEW_START (page URL) when a page starts, WEBVIEW_CLICK (URL)
 * when a link is followed inside the view, WEBVIEW_LOADED when it finishes. 0 tells no one, 6 the
 * share screens (StoreActivity when it is the caller, else WebViewActivity), 7 ShowWebActivity and
 * 8 SchemeDetailActivity. fitScreen fits wide pages to the view and lets the user zoom.
 */
public class SLWebView {

    private SLWebView() {
    }

    public static void showWebView(WebView webView, String url, final int page, final Context context, boolean fitScreen) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(fitScreen);
        settings.setLoadWithOverviewMode(fitScreen);
        settings.setSupportZoom(fitScreen);
        settings.setBuiltInZoomControls(fitScreen);
        settings.setDisplayZoomControls(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
                super.onPageStarted(view, pageUrl, favicon);
                notifyPage(page, context, Constant.PAGE_CHANGED.WEBVIEW_START, pageUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String linkUrl) {
                notifyPage(page, context, Constant.PAGE_CHANGED.WEBVIEW_CLICK, linkUrl);
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                super.onPageFinished(view, pageUrl);
                notifyPage(page, context, Constant.PAGE_CHANGED.WEBVIEW_LOADED, pageUrl);
            }
        });
        webView.loadUrl(url);
    }

    private static void notifyPage(int page, Context context, int what, Object obj) {
        switch (page) {
            case 6:
                if (context instanceof StoreActivity) {
                    StoreActivity.sendHandlerMessage(what, obj);
                } else {
                    WebViewActivity.sendHandlerMessage(what, obj);
                }
                break;
            case 7:
                ShowWebActivity.sendHandlerMessage(what, obj);
                break;
            case 8:
                SchemeDetailActivity.sendHandlerMessage(what, obj);
                break;
            default:
                break;
        }
    }
}
