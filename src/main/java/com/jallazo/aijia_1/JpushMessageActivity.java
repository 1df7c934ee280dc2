/*
 * Turns a push message delivered by intent into navigation. initData reads a title, text and JSON
 * extras string from the intent, using JPush's keys or plain keys depending on the action. It then
 * opens the screen named by the extras' key, passing on its value. Title and message are stored,
 * but only the extras decide what happens next; the back button simply finishes.
 */
package com.jallazo.aijia_1;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.jallazo.aijia_1.SchemeView.SchemeActivity;
import com.jallazo.aijia_1.SchemeView.SchemeDetailGroupActivity;
import com.jallazo.aijia_1.Socail.PostDetailActivity;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.home.MyPlanDetailActivity;
import com.jallazo.aijia_1.mine.MessageCenterActivity;
import com.jallazo.aijia_1.newtab.MainTabActivity;
import com.jallazo.aijia_1.util.LogUtil;

import org.json.JSONObject;

public class JpushMessageActivity extends Activity {

    private ImageButton back;
    private TextView title;
    private TextView right;
    private WebView webView;
    private TextView txt;
    private Intent intent;
    private String msgTitle;
    private String msgMessage;
    private String msgExtras;
    private Bundle bundle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去除顶部标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.jpush_message_view);

        LogUtil.log("==JpushMessageActivity=onCreate=");

        // From API 19 the status and navigation bars are made translucent, so content draws under
        // them.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //虚拟键盘也透明
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        initView();
        initData();
        DataHandle.getIns().addActivity(this);
    }

    private void initView() {
        back = (ImageButton) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        right = (TextView) findViewById(R.id.right);
        right.setVisibility(View.GONE);
        title.setText("消息");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        back.setVisibility(View.VISIBLE);
        txt = (TextView) findViewById(R.id.txt);
        webView = (WebView) findViewById(R.id.webview);

    }

    private void initData() {
        intent = getIntent();
        if (null != intent) {

            bundle = intent.getExtras();
            // Only two action values are handled; any other leaves msgExtras null for the parse
            // below.
            String act = bundle.getString("action");

            if (act.equals("show.toast_aiplus")) {
                msgTitle = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
                msgMessage = bundle.getString(JPushInterface.EXTRA_ALERT);
                // An empty JPush extras string becomes "", which the JSON parse then rejects, so
                // such messages lead nowhere.
                if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
                    msgExtras = "";
                } else {
                    msgExtras = bundle.getString(JPushInterface.EXTRA_EXTRA);
                }

            } else if (act.equals("receive.pushmessage_aiplus")) {
                msgTitle = bundle.getString("title");
                msgMessage = bundle.getString("message");
                msgExtras = bundle.getString("extras");
            }

            // 取出extras里的key和value
            String myValue = "";
            String mykey = "";
            try {
                // Extras must be a JSON object such as {"key":"rcn_id","value":"42"}. Any parse
                // exception is logged and ends the method; optString yields "" for a missing
                // member, so a valid object without key matches no case.
                JSONObject extrasJson = new JSONObject(msgExtras);
                myValue = extrasJson.optString("value");
                mykey = extrasJson.optString("key");
            } catch (Exception e) {
                LogUtil.log("Unexpected: extras is not a valid json=" + e);
                return;
            }
            // Each key maps to a target screen, with the value passed on under the key's own name,
            // except that mee_id passes it as rpn_id. For example, key rcn_id with value 42 opens
            // SchemeDetailGroupActivity with rcn_id=42.
            switch (mykey) {
                case "ihe_id"://首页
                    intent = new Intent(this, MainTabActivity.class);
                    startActivity(intent);
                    break;
                // ihr_id, tb_sun_reply and irl_id are recognised but open nothing, and neither
                // does any unlisted key.
                case "ihr_id":
                    break;
                case "rcn_id"://健康圈
                    intent = new Intent(this, SchemeDetailGroupActivity.class);
                    intent.putExtra("rcn_id", myValue);
                    // CLEAR_TOP with NEW_TASK brings an existing target instance forward by
                    // removing the activities above it; ihe_id, the post routes and sce_id start
                    // without these flags.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    break;
                case "rpn_id"://健康计划
                    intent = new Intent(this, MyPlanDetailActivity.class);
                    intent.putExtra("rpn_id", myValue);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    break;
                case "tb_sun_reply":
                    break;
                // sle_id falls through to tb_sun_reply_like, so both open the post detail with the
                // value as sun_id and isInfoIn false.
                case "sle_id"://点赞
                case "tb_sun_reply_like":
                    intent = new Intent(this, PostDetailActivity.class);
                    intent.putExtra("isInfoIn", false);
                    intent.putExtra("sun_id", myValue);
                    startActivity(intent);
                    break;
                case "mee_id"://私信
                    intent = new Intent(this, MessageCenterActivity.class);
                    intent.putExtra("rpn_id", myValue);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    break;
                case "irl_id"://秤绑定
                    break;
                case "sce_id"://日程提醒
                    intent = new Intent(this, SchemeActivity.class);
                    startActivity(intent);
                    break;
            }

        }
    }
}
