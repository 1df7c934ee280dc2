/*
 * Runs the app's entry screen. onCreate starts MessageService, records screen metrics and a
 * version flag, then shows either a five-page guide gallery (while isFirstLogin_n is still true)
 * or a timed logo. Afterwards it raises a privacy consent dialog while SharedData still marks a
 * first open. The logo timer and the consent callbacks share the logoElapsed flag, so the logo
 * path leaves for MainTabActivity only once both the 1500 ms have passed and consent is stored,
 * whichever comes last. The guide path leaves through its home button instead, which also clears
 * isFirstLogin_n so later launches take the logo path.
 */
package com.jallazo.aijia_1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.easyandroidanimations.library.PuffInAnimation;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.dialog.DialogCallBack;
import com.jallazo.aijia_1.dialog.ShowDialog;
import com.jallazo.aijia_1.newtab.MainTabActivity;
import com.jallazo.aijia_1.service.MessageService;
import com.jallazo.aijia_1.util.DeviceUtil;
import com.jallazo.aijia_1.util.ExitApplication;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.MySharedPreferences;
import com.jallazo.aijia_1.util.SharedData;
import com.jallazo.aijia_1.util.viewpagerindicator.CirclePageIndicator;
import com.jallazo.aijia_1.view.DepthPageTransformer;

public class FirstActivity extends Activity {

    private CirclePageIndicator indicator;
    private GalleryPagerAdapter adapter;
    private Button btnHome;
    private ViewPager pager;
    private ImageView welcome;
    private RelativeLayout ll_logo;


    /**
     * Guide pages in display order; the length sets both the adapter's page count and which page
     * reveals the home button, index 4 of 5.
     */
    private static final int[] images = {
            R.drawable.welcome_1, R.drawable.welcome_2, R.drawable.welcome_3, R.drawable.welcome_4,R.drawable.welcome_5
    };
    private Animation fadeIn;
    private Intent intent;
    /**
     * Set by the 1500 ms logo timer, and leaveLaunchLogo will not navigate until it is true.
     * Nothing on the guide path sets it, so accepting consent there leaves the guide on screen
     * until its button is pressed.
     */
    private boolean logoElapsed;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
          LogUtil.log("=FirstActivity==onCreate=");
        // Both window calls come before setContentView, because requestWindowFeature must be
        // called before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.first_view);

        LogUtil.log("imei=" + getInfoIMEI());

        // MessageService is started on every creation, whichever path follows.
        Intent intent = new Intent(FirstActivity.this, MessageService.class);
        startService(intent);
      System.out.println("服务已开启");



        DeviceUtil.getDisplayMetrics(this);
        // Release 4.3 or later is recognised by the API level (JELLY_BEAN_MR2), so two-digit
        // major releases such as 10 also count as later.
        boolean boo = false;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
            boo=true;
        }
        // Stored under version_ for other screens to read: true on API 18 and above, false below.
        MySharedPreferences.getIns().putBoolean("version_", boo);


        DataHandle.getIns().addActivity(this);

        // The default is true, so a fresh install with nothing stored shows the guide gallery;
        // only the guide's home button writes false.
        if(MySharedPreferences.getIns().getBoolean("isFirstLogin_n", true)){
            initGuideGallery();
        }else{
            initLaunchLogo();
        }
        // Called after either path is set up, so the consent dialog is drawn over the guide or the
        // logo; it shows nothing once first open has been cleared.
        addDialog();

    }
    /**
     * On API 22 and below it returns the TelephonyManager device id; on newer levels it returns a
     * fixed placeholder text without querying telephony.
     */
    public String getInfoIMEI() {
        String deviceid = "";
        if (Integer.valueOf(Build.VERSION.SDK)<=22) {
            TelephonyManager tm = (TelephonyManager) this
                    .getSystemService(Context.TELEPHONY_SERVICE);
            deviceid = tm.getDeviceId();
        } else {
            deviceid="未授予权限";
        }
        return deviceid;
    }


    /**
     * The logo appears after 500 ms with a puff animation, and the screen leaves at 1500 ms, or
     * once consent is stored if that comes later.
     */
    private void initLaunchLogo() {
        welcome = (ImageView) findViewById(R.id.welcome);
        ll_logo = (RelativeLayout) findViewById(R.id.ll_logo);

        // Both Handlers are created on the main thread, so their delayed runnables run on the UI
        // thread, where changing views is allowed.
        new Handler().postDelayed(
                new Runnable() {
                    public void run() {

                        ll_logo.setVisibility(View.VISIBLE);
                        new PuffInAnimation(ll_logo).animate();

                    }
                }, 500);
        // The background image shows at once; only the logo group waits the 500 ms.
        welcome.setVisibility(View.VISIBLE);
        new Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        logoElapsed = true;
                        // While consent is still pending the timer stops here. The dialog's agree
                        // callbacks later call leaveLaunchLogo, which then finds logoElapsed true
                        // and completes the exit.
                        if (SharedData.isFristOpenApp()) {
                            return;
                        }
                        // MainTabActivity is started only when ExitApplication reports zero
                        // activities; otherwise this screen just finishes.
                        if(ExitApplication.getInstance().getActivitySize()==0) {
                            intent = new Intent(FirstActivity.this, MainTabActivity.class);
                            startActivity(intent);
                        }
                        FirstActivity.this.finish();
                    }
                }, 1500);
    }

    private void leaveLaunchLogo() {
        // Consent given before 1500 ms returns here, and the timer runnable later navigates by
        // itself because first open is now cleared. For example, consent at 800 ms means 700 ms
        // more on the logo.
        if (!logoElapsed) {
            return;
        }
        if(ExitApplication.getInstance().getActivitySize()==0) {
            intent = new Intent(FirstActivity.this, MainTabActivity.class);
            startActivity(intent);
        }
        FirstActivity.this.finish();
    }

    private void initGuideGallery() {
        fadeIn = AnimationUtils.loadAnimation(this, R.anim.fadein);
        btnHome= (Button) findViewById(R.id.btnHome);
        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing isFirstLogin_n here is what switches later launches to the logo path.
                MySharedPreferences.getIns().putBoolean("isFirstLogin_n",false);
                intent = new Intent(FirstActivity.this,MainTabActivity.class);
                startActivity(intent);
                FirstActivity.this.finish();
            }
        });
        indicator= (CirclePageIndicator) findViewById(R.id.indicator);
        indicator.setVisibility(View.VISIBLE);
        pager= (ViewPager) findViewById(R.id.viewpager);
        pager.setPageTransformer(true,new DepthPageTransformer());
        pager.setVisibility(View.VISIBLE);
        adapter= new GalleryPagerAdapter();
        pager.setAdapter(adapter);
        indicator.setViewPager(pager);
        // The listener is set on the indicator, not the pager: setViewPager makes the indicator
        // the pager's page-change listener, and the indicator forwards events to this one.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // With five images only index 4 shows the button, with a fade-in; paging back
                // hides it again, so leaving means reaching the last page.
                if(i==images.length-1){
                    btnHome.setVisibility(View.VISIBLE);
                    btnHome.startAnimation(fadeIn);
                }else{
                    btnHome.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
          LogUtil.log("=FirstActivity==onStart=");
    }

    /**
     * Builds one full-bleed ImageView per guide image on demand. The view itself is the page key,
     * which is why isViewFromObject compares by identity and destroyItem can remove the key
     * directly.
     */
    public class GalleryPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;// 当前的view是否由instantiateItem这个函数产生
        }

        /**
         * 在PagerAdapter里面最核心的一个函数，作用与AdapterView里面的getView函数一样，
         * 就是用来加载View到Container，也就是ViewPager里面去。该部分代码调用时机来源与两个方面，一个是ViewPager 的
         * setAdapter，另一个是对图片进行显示的时时候。 大致上，ViewPager的setAdapter的时候会调用一次instantitateItem函数，
         * 来加载当前显示的页。当对图片进行显示的时候也就是图片进行滑动的时候，会调用一次，同时对可能要显示的页进行加载。
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView iv = new ImageView(FirstActivity.this);  //需要添加到viewpager里面去的view
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setImageResource(images[position]);
            container.addView(iv);                            //加载view到container里面去
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object view)//销毁对应位置的view。
        {
            collection.removeView((View) view);                //从container里面移除这个view
        }

    }



    @Override
    protected void onResume() {
        // The JPush hooks are paired: onResume is called before the super call, and onPause before
        // super's pause.
        JPushInterface.onResume(this);

        super.onResume();
          LogUtil.log("=FirstActivity==onResume=");
    }
    @Override
    protected void onPause() {
        JPushInterface.onPause(this);

          LogUtil.log("=FirstActivity==onPause=");
        super.onPause();
    }


    @Override
    protected void onStop() {
        super.onStop();
          LogUtil.log("=FirstActivity==onStop=");
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

          LogUtil.log("=FirstActivity==onDestroy=");
    }

    //首次打开时弹出隐私政策和用户协议弹框，并且接受用户同意
    private void addDialog() {
        // Shown only while SharedData marks the first open; once any agree path sets that to
        // false, the dialog never appears again.
        if (SharedData.isFristOpenApp()) {
            final ShowDialog dialog = new ShowDialog(this).customs("隐私权政策和用户协议", "同意", "不同意", R.layout.custom_dialog_contant, new DialogCallBack.CustomTwoBtn() {
                @Override
                public void bindView(ShowDialog dialog, View customView) {
                    TextView tv_contant = (TextView) customView.findViewById(R.id.tv_contant);
                    TextView tv_qx = (TextView) customView.findViewById(R.id.tv_qx);
                    TextView tv_xy = (TextView) customView.findViewById(R.id.tv_xy);
                    tv_contant.setText("欢迎使用爱加软件！我们非常重视您的隐私和个人信息保护，在您使用爱加之前，请认真阅读《用户协议》和《隐私政策》，您同意并接受全部条款后方可开始使用爱加，感谢您的配合和支持。");
                    tv_qx.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent=new Intent(FirstActivity.this,HintTextActivity.class);
                            // Type 1 opens the privacy policy page in HintTextActivity and type 2
                            // the user agreement; the dialog is not dismissed on the way.
                            intent.putExtra("type",1);
                            startActivity(intent);
                        }
                    });
                    tv_xy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent=new Intent(FirstActivity.this,HintTextActivity.class);
                            intent.putExtra("type",2);
                            startActivity(intent);
                        }
                    });
                }

                @Override
                public void clickTrue(ShowDialog dialog, View customView) {
                    // Consent is stored before leaveLaunchLogo runs, so a logo timer firing later
                    // no longer stops at the first-open check.
                    SharedData.setFristOpenApp(false);
                    dialog.dismiss();
                    leaveLaunchLogo();
                }

                @Override
                public void clickFalse(final ShowDialog dialog, View customView) {
                    dialog.dismiss();
                    // Declining the first dialog opens a second prompt. Agreeing there repeats the
                    // same consent steps; declining finishes the screen and ends the process.
                    ShowDialog dialog1 = new ShowDialog(FirstActivity.this).normal("提示", "依据现行法规要求，使用爱加软件，需同意隐私政策，我们将会严格保护您的信息安全，如果您有任何疑议，欢迎致电400-0000-000咨询", "同意", "退出爱加", new DialogCallBack.NormalTwoBtn() {
                        @Override
                        public void clickTrue(ShowDialog dialog) {
                            SharedData.setFristOpenApp(false);
                            dialog.dismiss();
                            leaveLaunchLogo();
                        }

                        @Override
                        public void clickFalse(ShowDialog dialog) {
                            dialog.dismiss();
                            FirstActivity.this.finish();
                            // System.exit ends the whole process, not only this activity.
                            System.exit(-1);
                        }
                    });
                    dialog1.show();
                }
            });
            dialog.show();
        }


    }
}
