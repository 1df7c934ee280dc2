/*
 * Shows a splash with a random background, a time-of-day greeting for the stored username and
 * skin-coloured title texts, then plays a two-stage slide animation and moves to MainTabActivity.
 * The animation starts from a one-shot layout listener because it needs the slogan's measured
 * size. When the last stage ends it calls jumpToMain, which posts the navigation 300 ms later on
 * mHandler. onDestroy clears mHandler, so a splash destroyed mid-sequence does not start the main
 * screen.
 */
package com.jallazo.aijia_1;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jallazo.aijia_1.newtab.MainTabActivity;
import com.jallazo.aijia_1.service.MessageService;
import com.jallazo.aijia_1.util.DeviceUtil;
import com.jallazo.aijia_1.util.MySharedPreferences;
import com.jallazo.aijia_1.util.skin.MySkin;

import java.util.Calendar;
import java.util.Random;

public class SplashActivity extends Activity {

    ImageView mBgImg;
    AppCompatImageView mLogoImg;
    TextView mAppNameText;
    TextView mAppSloganText;
    RelativeLayout mRootLayout;
    private Handler mHandler;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mRootLayout = (RelativeLayout) findViewById(R.id.splash_root_layout);
        mBgImg = (ImageView) findViewById(R.id.splash_bg_img);
        mLogoImg = (AppCompatImageView) findViewById(R.id.splash_logo_img);
        mAppNameText = (TextView) findViewById(R.id.splash_app_name_text);
        mAppSloganText = (TextView) findViewById(R.id.splash_app_slogan_text);
        tv_welcome = (TextView) findViewById(R.id.tv_welcome);


        // API 19 and 20 get a translucent status bar; from Lollipop the next block clears that
        // flag again and instead lays out behind a transparent status bar drawn by the app.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        Intent intent = new Intent(SplashActivity.this, MessageService.class);
        startService(intent);
        System.out.println("服务已开启");
        // Empty when no username is stored, which leaves the greeting with no name after it.
        String usernm = MySharedPreferences.getIns().getString("username", "");
        DeviceUtil.getDisplayMetrics(SplashActivity.this);
        //用于存放背景图片的数组
        int image[] = {R.mipmap.ic_splash1, R.mipmap.aijiaad2,R.mipmap.aijiasplash,R.drawable.welcome_5, R.mipmap.ic_splash2, R.mipmap.ic_splash3};
        // nextInt gives 0 to 5 for the six images, so the modulo applied when loading leaves the
        // index unchanged.
        int mario = new Random().nextInt(image.length);
        //判断时间早中晚
        String tishi="";
        Calendar calendar = Calendar.getInstance();
        int i = calendar.get(Calendar.HOUR_OF_DAY);
        // Hours map as 1–7, 8–10, 11–13, 14–18 and 19–23. HOUR_OF_DAY runs from 0 to 23, so only
        // hour 0 reaches the fallback greeting; 9:30, for example, gives the morning text.
        if (0 < i && i <= 7) {
            tishi = "凌晨好";
        } else if (7 < i && i <= 10) {
            tishi = "早上好";
        } else if (10 < i && i <= 13) {
            tishi = "中午好";
        } else if (13 < i && i <= 18) {
            tishi = "下午好";
        } else if (18 < i && i <= 24) {
            tishi = "晚上好";
        } else {
            tishi= "欢迎回来";
        }
        //更换切换皮肤后的颜色
        mAppNameText.setTextColor(MySkin.getMainBannerColor(this));
        mAppSloganText.setTextColor(MySkin.getMainBannerColor(this));
        Glide.with(this).load(Integer.valueOf(image[mario % image.length])).into(mBgImg);
        tv_welcome.setText(tishi+"，尊敬的 "+usernm);
        mRootLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Removed first so the animation runs only once, after the first layout has given
                // the slogan a measured size.
                mRootLayout.removeOnLayoutChangeListener(this);

                // For example, a slogan 240 px wide and 60 px tall gives transX 120 and transY 60:
                // the logo slides 120 left while the name and slogan slide 120 right.
                final int transX = mAppSloganText.getMeasuredWidth() >> 1;
                final int transY = mAppSloganText.getMeasuredHeight();

                // Stage one: after 300 ms all three views move for 300 ms. The name fades in
                // during this move, while the slogan stays transparent until stage two.
                mLogoImg.animate()
                        .rotation(0)
                        .translationX(-transX)
                        .setDuration(300)
                        .setStartDelay(300)
                        .setInterpolator(new LinearInterpolator());

                mAppNameText.setAlpha(0);
                mAppNameText.animate()
                        .alpha(1.0f)
                        .translationX(transX)
                        .setDuration(300)
                        .setStartDelay(300)
                        .setInterpolator(new LinearInterpolator());

                mAppSloganText.setAlpha(0);
                mAppSloganText.animate()
                        .translationX(transX)
                        .setDuration(300)
                        .setStartDelay(300)
                        .setInterpolator(new LinearInterpolator())
                        .setListener(new AnimatorListenerAdapter() {

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Stage two starts when the slogan's first move ends. In -transY
                                // >> 1 the minus applies before the shift, which halves toward
                                // negative infinity: transY 60 lifts the name 30 px and 61 lifts
                                // it 31. Meanwhile the slogan fades in and drops by the full
                                // transY.
                                mAppNameText.animate()
                                        .translationY(-transY >> 1)
                                        .setDuration(300)
                                        .setInterpolator(new LinearInterpolator());
                                mAppSloganText.animate()
                                        .alpha(1.0f)
                                        .translationY(transY)
                                        .setDuration(300)
                                        .setInterpolator(new LinearInterpolator())
                                        .setListener(new AnimatorListenerAdapter() {

                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                // Only this final end event leads to navigation,
                                                // about 900 ms of animation after layout plus the
                                                // 300 ms in jumpToMain.
                                                jumpToMain();
                                            }
                                        });
                            }
                        });
            }
        });
        // Assigned in onCreate before any layout pass runs, so it already exists when jumpToMain
        // first needs it.
        mHandler = new Handler();
        new Thread() {

            @Override
            public void run() {
                super.run();
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            }
        }.start();
    }

    private TextView tv_welcome;

    private void jumpToMain() {
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                intent = new Intent(SplashActivity.this, MainTabActivity.class);
                startActivity(intent);
                // Fades between this screen and the main screen instead of the default transition,
                // and finish drops the splash from the back stack.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
            }
        }, 300);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback, including the delayed navigation posted by
        // jumpToMain.
        mHandler.removeCallbacksAndMessages(null);
    }
}
