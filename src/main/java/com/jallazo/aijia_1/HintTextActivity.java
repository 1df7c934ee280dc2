/*
 * Shows one of two legal pages in a WebView, chosen by the type extra: 1 gives the privacy policy
 * title and page, any other value the user agreement. The back image just finishes the screen.
 */
package com.jallazo.aijia_1;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 用户协议和隐私协议
 */

public class HintTextActivity extends Activity implements View.OnClickListener {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hint_text);

        initView();
    }

    private void initView() {
        // The default of 1 applies only when the intent has no extras at all; extras without a
        // type key yield getInt's 0, which selects the user agreement.
        int type = 1;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            type = extras.getInt("type");
        }
        ImageView back = (ImageView) findViewById(R.id.img_back);
        TextView title = (TextView) findViewById(R.id.tv_title);
        WebView webview = (WebView) findViewById(R.id.webview);
        back.setOnClickListener(this);
        title.setText(type == 1 ? "《隐私权政策》" : "《用户协议》");
        webview.loadUrl(type == 1 ? "http://www.agreements.example/agree/aj01.html" : "http://www.agreements.example/agree/aj02.html");
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
