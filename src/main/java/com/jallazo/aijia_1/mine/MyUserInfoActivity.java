/*
 * Shows the signed-in user's profile, lets the user edit nickname, sex, birthday, height, weight
 * and avatar, and saves the edits with one request. Network callbacks and the camera and gallery
 * buttons all post integer codes to one static Handler, whose switch updates the screen on the
 * main thread. The 501 reply seeds the edit fields that the save button sends, and the 600 and 900
 * branches handle the save and avatar-upload replies. Each edit to height, weight, sex or birthday
 * reruns getBMI, which always ends in getBRF, so both health readouts stay in step. A new avatar
 * goes from camera or gallery through a square crop, then is saved as a PNG, shown and uploaded.
 */
package com.jallazo.aijia_1.mine;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.UserInfo;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.util.ConvertUtils;
import com.jallazo.aijia_1.util.DialogBulder;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.MyAnimationUtil;
import com.jallazo.aijia_1.util.MySharedPreferences;
import com.jallazo.aijia_1.util.RoundedCornerBitmap;
import com.jallazo.aijia_1.util.StringUtil;
import com.jallazo.aijia_1.util.liveCommentEdit;
import com.jallazo.aijia_1.util.skin.MySkin;
import com.jallazo.aijia_1.util.timepicker.pickerview.PopBirthHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * The layout comes from this annotation, but the view fields and OnClick methods are bound only
 * when ViewUtils.inject runs in onCreate.
 */
@ContentView(R.layout.activity_myuserinfo)
public class MyUserInfoActivity extends BaseActivity implements ResponseCallback {
    @ViewInject(R.id.back)
    public ImageButton back;
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.right)
    private TextView right;
    @ViewInject(R.id.ll_topparent)
    private LinearLayout ll_topparent;
    @ViewInject(R.id.selectImgView)
    private RelativeLayout selectImgView;
    @ViewInject(R.id.btnCamera)
    private Button btnCamera;
    @ViewInject(R.id.btnLocal)
    private Button btnLocal;
    @ViewInject(R.id.btnCancel)
    private Button btnCancel;
    @ViewInject(R.id.bg)
    private View bg;
    @ViewInject(R.id.mine_img_head)
    private RoundedCornerBitmap mine_img_head;
    @ViewInject(R.id.rl_infoview)
    private RelativeLayout rl_infoview;
    @ViewInject(R.id.tv_nickname)
    private TextView tv_nickname;
    @ViewInject(R.id.tv_sex)
    private TextView tv_sex;
    @ViewInject(R.id.tv_birthday)
    private TextView tv_birthday;
    @ViewInject(R.id.tv_bmi)
    private TextView tv_bmi;
    @ViewInject(R.id.tv_bminum)
    private TextView tv_bminum;
    @ViewInject(R.id.tv_bmicontent)
    private TextView tv_bmicontent;
    @ViewInject(R.id.tv_fat)
    private TextView tv_fat;
    @ViewInject(R.id.tv_fatnum)
    private TextView tv_fatnum;
    @ViewInject(R.id.tv_fatcontent)
    private TextView tv_fatcontent;
    @ViewInject(R.id.tv_length)
    private TextView tv_length;
    @ViewInject(R.id.tv_weight)
    private TextView tv_weight;
    /**
     * Reused for both the gallery and the camera launch. Only the handler's 9005 and 9006 branches
     * write it.
     */
    private Intent intent;
    @ViewInject(R.id.ll)
    private LinearLayout ll;
    /**
     * Static so the static sendHandlerMessage can post from any caller. It holds the handler of
     * the most recently created instance, and while it is null every message is silently dropped.
     */
    private static Handler handler;
    /**
     * Lets onDestroy tell whether the static handler still belongs to this instance, so a newer
     * instance's handler is not cleared.
     */
    private Handler ownHandler;
    private UserInfo userInfo;

    /**
     * Edit state sent by the save button. The 501 reply seeds it and the edit dialogs overwrite
     * it, so untouched fields are resent as loaded.
     */
    private String ModifyNickName = "";
    /**
     * Compact birthday with no separators. Only the 501 reply and the date picker set it.
     */
    private String birth = "";
    /**
     * Four-digit year string, used only to work out the age in getBRF.
     */
    private String birth_year = "";
    /**
     * 0 means female and 1 means male, matching the order of the sex dialog's list and the 501
     * display rule.
     */
    private int sexID = 0;
    private Double high = 0.0;
    private Double weight = 0.0;

    /**
     * 拍照得到的图片
     */
    private static final int PHOTO_REQUEST_TAKEPHOTO = 1;
    /**
     * 从相册中选择
     */
    private static final int PHOTO_REQUEST_GALLERY = 2;
    /**
     * 截图
     */
    private static final int PHOTO_REQUEST_CUT = 3;
    /**
     * 拍照后缓存到本地的图片文件
     */
    File tempFile = new File(Environment.getExternalStorageDirectory() + "/aijia/img_cache/", getPhotoFileName());

    /**
     * Order matters: views must be injected before init touches them, and the handler must exist
     * before init's request, or its callbacks find no handler and are dropped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        exitActivity(MyUserInfoActivity.this);
        initHandler();
        init();
        // Applies the current skin colour after init so the banner matches the theme.
        ll_topparent.setBackgroundColor(MySkin.getSmallBannerColor(this));
    }

    @Override
    protected void onDestroy() {
        // A newer instance may already have replaced the static handler. Clearing it only when it
        // is still ours keeps that instance working.
        if (handler == ownHandler) {
            handler = null;
        }
        if (ownHandler != null) {
            // Drops queued messages so no branch touches views or starts activities after this
            // screen is gone.
            ownHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Created in init. ll_birth depends on init having run first.
     */
    PopBirthHelper popBirthHelper;

    private void init() {
        back.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        title.setText("个人资料");
        right.setText("保存");
        right.setVisibility(View.VISIBLE);
        // Loads the profile. The callbacks arrive as 10 (progress), then the request's success
        // tag, or 11 on failure and 12 on timeout.
        MyRequestUtil.getIns().reqReadUserInfo2(MyUserInfoActivity.this);
        // Clears any earlier upload URL, so a save without a new avatar sends an empty image
        // field.
        DataHandle.getIns().setUploadImgUrl("");
        popBirthHelper = new PopBirthHelper(this);
        // The picker callback fills both forms of the date. For example, year "1990", month "05"
        // and day "12" give the display "1990-05-12" and birth "19900512". Age changes the
        // body-fat estimate, so getBMI reruns.
        popBirthHelper.setOnClickOkListener((year, month, day) -> {
            birth_year = year;
            tv_birthday.setText(year + "-" + month + "-" + day);
            birth = year + month + day;
            getBMI();
        });
    }

    @OnClick({R.id.back})
    private void back(View view) {
        finish();
    }

    @OnClick({R.id.right})
    private void right(View view) {
        // Numbers go out as Double strings, so a height of 170 is sent as "170.0". An empty upload
        // URL is replaced by "". The reply reaches the handler as code 600.
        MyRequestUtil.getIns().reqModifyUserInfo(ModifyNickName,sexID+"",birth,high+"",weight+"",
                StringUtil.isStringEmpty(DataHandle.getIns().getUploadImgUrl())?"":
                DataHandle.getIns().getUploadImgUrl(),MyUserInfoActivity.this);
    }

    @OnClick({R.id.mine_img_head})
    private void mine_img_head(View view) {
        // Hides the keyboard first so it does not cover the sheet, then shows the dim background
        // and slides the photo-source sheet up over 350 ms.
        LayoutUtil.hideSoftInputBoard(MyUserInfoActivity.this, rl_infoview);
        bg.setVisibility(View.VISIBLE);
        MyAnimationUtil.animationBottomIn(selectImgView,350);
        selectImgView.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.btnCamera})
    private void btnCamera(View view){
        // Launching the camera goes through the handler (9006) rather than directly, so it runs in
        // the same place as the other UI actions.
        sendHandlerMessage(9006, null);
    }

    @OnClick({R.id.btnLocal})
    private void btnLocal(View view){
        sendHandlerMessage(9005, null);
    }

    @OnClick({R.id.btnCancel})
    private void btnCancel(View view){
        // Hides the dim layer and slides the sheet out without changing any state.
        bg.setVisibility(View.GONE);
        MyAnimationUtil.animationBottomOut(selectImgView,350);
    }

    @OnClick({R.id.tv_nickname})
    private void tv_nickname(View view) {
        showNickNameChoice(view);
    }

    @OnClick({R.id.ll_sex})
    private void ll_sex(View view) {
        showSexChoice();
    }

    @OnClick({R.id.ll_birth})
    private void ll_birth(View view) {
        popBirthHelper.show(tv_birthday);
    }

    @OnClick({R.id.ll_length})
    private void ll_length(View view) {
        showLengthChoice(view);
    }

    @OnClick({R.id.ll_weight})
    private void ll_weight(View view) {
        showWeightChoice(view);
    }

    @OnClick({R.id.rl_bmi})
    private void rl_bmi(View view) {
    }

    @OnClick({R.id.rl_fat})
    private void rl_fat(View view) {
    }

    /**
     * The message is dropped when no handler exists. obj travels as msg.obj.
     */
    public static void sendHandlerMessage(int what, Object obj) {
        if (null != handler) {
            Message _msg = handler.obtainMessage(what, obj);
            handler.sendMessage(_msg);
        }
    }

    @SuppressLint("HandlerLeak")
    private void initHandler() {
        // Created on the main thread in onCreate, so handleMessage runs there, and network
        // callbacks from other threads can safely touch views through it.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // 10 shows the sending dialog only while the activity is not finishing, so no
                    // dialog opens on a dying window.
                    case 10:
                        if (!isFinishing()){showProgressDialog(getString(R.string.sendpost));}
                        LogUtil.log("=MSG_SEND_REQUEST=");
                        break;
                    // A failure shows the server message kept in DataHandle.
                    case 11:
                        dismissProgressDialog();
                        LayoutUtil.toast(DataHandle.getIns().getMsg()+"-MyCenterActivity");
                        LogUtil.log("=MSG_REQ_FAIL=");
                        break;
                    case 12:
                        dismissProgressDialog();
                        LayoutUtil.toast(R.string.timeout);
                        LogUtil.log("=MSG_REQ_TIMEOUT=");
                        break;
                    // The 13 and 14 branches act only when the shared network flag changes, so
                    // repeated messages do not repeat the toast or dialog.
                    case 13:
                        if (DataHandle.getIns().getNetworkConnect() == false) {
                            DataHandle.getIns().setNetworkConnect(true);
                            LayoutUtil.toast(R.string.disNet);
                        }
                        break;
                    case 14:
                        if (DataHandle.getIns().getNetworkConnect() == true) {
                            disAlertDialog();
                            DataHandle.getIns().setNetworkConnect(false);
                        }
                        break;
                    // Copies the loaded profile into the edit fields and views. The try block
                    // turns any null or short field into a log line instead of a crash, which can
                    // leave the screen partly filled.
                    case 501:
                        dismissProgressDialog();
                        if (isSuccessCodeNomal()){
                            userInfo = FDataHandle.getIns().getUserInfo();
                            try{
                                ModifyNickName = userInfo.getNickName();
                                birth = userInfo.getOld();
                                sexID = ConvertUtils.toInt(userInfo.getSex());
                                high = ConvertUtils.toDouble(userInfo.getHeight());
                                weight = ConvertUtils.toDouble(userInfo.getWeight());

                                if (!userInfo.getOld().equals("")){
                                    // Assumes the stored date starts with a four-digit year. A
                                    // shorter value throws here and is caught below.
                                    birth_year = userInfo.getOld().substring(0,4);
                                    tv_birthday.setText(userInfo.getOld());
                                }else{ // 无生日时使用默认值
                                    // Only the display and the age use this default. birth keeps
                                    // the empty value, so saving sends an empty birthday unless
                                    // the picker is used.
                                    birth_year = "1985";
                                    tv_birthday.setText("19850101");
                                }
                                tv_nickname.setText(userInfo.getNickName().equals("")?""
                                        :userInfo.getNickName());
                                // Any value other than "1" shows female, which agrees with sexID
                                // 0.
                                tv_sex.setText(userInfo.getSex().equals("1")?"男":"女");
                                tv_length.setText(ConvertUtils.toDouble(userInfo.getHeight())+"CM");
                                tv_weight.setText(ConvertUtils.toDouble(userInfo.getWeight())+"KG");
                                // Runs after high, weight and birth_year are set, so the first
                                // readouts use the loaded values.
                                getBMI();

                                Glide.with(MyUserInfoActivity.this).load(userInfo.getHeadUrl()).into(mine_img_head);
                            }catch (Exception e){
                                LogUtil.log("==USER_INFO2=setInfo=err==" + e);
                            }
                        }else{
                            getCodeAnother(MyUserInfoActivity.this);
                        }
                        break;
                    case 600:
                        dismissProgressDialog();
                        // Success here is code "1" read straight from DataHandle. The screen
                        // closes only on success.
                        if(DataHandle.getIns().getCode().equals("1")){
                            LayoutUtil.toast("个人资料修改成功");
                            finish();
                        }else{
                            getCodeAnother(MyUserInfoActivity.this);
                        }
                        break;
                    // A successful upload only closes the sheet. The new image URL reaches the
                    // server when the user presses save, which reads it from DataHandle.
                    case 900:
                        dismissProgressDialog();
                        if(isSuccessCodeNomal()) {
                            LayoutUtil.toastLong("新头像上传成功\n别忘了点保存哦～");
                            bg.setVisibility(View.GONE);
                            MyAnimationUtil.animationBottomOut(selectImgView,350);
                        }else{
                            getCodeAnother(MyUserInfoActivity.this);
                        }
                        break;
                    case 9005:
                        // 从相册选择图片
                        intent = new Intent(Intent.ACTION_PICK, null);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                "image/*");
                        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
                        break;
                    case 9006:
                        // 调用系统相机程序
                        tempFile.getParentFile().mkdirs();
                        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        //下面这句指定调用相机拍照后的照片存储的路径
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                        startActivityForResult(intent, PHOTO_REQUEST_TAKEPHOTO);
                        break;
                }
                super.handleMessage(msg);
            }
        };
        // Recorded so onDestroy can check ownership of the static handler.
        ownHandler = handler;
    }

    /**
     * Builds "head_" plus the date and time to the second, plus ".jpg". Two calls in the same
     * second give the same name.
     */
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'head'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    @Override
    public void onReqSuc(int requestTag) {
        // The request's own tag becomes the message code, which is how replies reach the 501, 600
        // and 900 branches.
        sendHandlerMessage(requestTag, null);
    }

    @Override
    public void onReqFail(int requestTag) {
        // Every failure maps to 11. The failing tag rides along as msg.obj.
        sendHandlerMessage(11, requestTag);
    }

    @Override
    public void onTimeOut() {
        sendHandlerMessage(12, null);
    }

    @Override
    public void sendReq() {
        sendHandlerMessage(10, null);
    }

    @Override
    public void setSelBitmap(Bitmap selBitmap) {

    }

    DialogBulder builder;
    /**
     * The list index becomes sexID, so female is 0 and male is 1. This order must match the 501
     * display rule and the subtraction in getBRF.
     */
    public void showSexChoice() {
        String[] sex = new String[]{"女(Female)", "男(Male)"};
        builder = new DialogBulder(this, true);
        builder.setTitle("请选择性别");
        builder.setItems(sex, new DialogBulder.OnDialogItemClickListener() {
            @Override
            public void onDialogItemClick(Context context, DialogBulder builder, Dialog dialog, int which) {
                tv_sex.setText(sex[which]);
                sexID = which;
                getBMI();
            }
        });
        // Only a cancel button is shown. Picking a list item is what applies a choice.
        builder.setButtons("", "取消", null);
        builder.create().show();
    }

    /**
     * 弹出身高输入框
     */
    public void showLengthChoice(View parent) {
        // Does nothing until the profile has loaded, because the dialog is prefilled from
        // userInfo.
        if (userInfo == null) {
            return;
        }
        // Prefilled with the loaded height, not with an edit made earlier in this session.
        liveCommentEdit.showCommentEdit(this, parent, "请输入身高（CM）", userInfo.getHeight(), InputType.TYPE_NUMBER_FLAG_DECIMAL, 200, new liveCommentEdit.liveCommentResult() {
            @Override
            public void onResult(PopupWindow popupWindow, boolean send,
                                 String result) {
                if (send) {
                    tv_length.setText(result+"CM");
                    // The typed text becomes the new height in cm, and the readouts are rebuilt
                    // from it.
                    high = ConvertUtils.toDouble(result);
                    getBMI();
                }
            }
        });
    }

    public void showWeightChoice(View parent) {
        if (userInfo == null) {
            return;
        }
        liveCommentEdit.showCommentEdit(this, parent, "请输入体重(KG)", userInfo.getWeight(), InputType.TYPE_NUMBER_FLAG_DECIMAL, 200, new liveCommentEdit.liveCommentResult() {
            @Override
            public void onResult(PopupWindow popupWindow, boolean send,
                                 String result) {
                if (send) {
                    tv_weight.setText(result+"KG");
                    // Same flow as height: the typed text becomes the new weight in kg, then BMI
                    // and body fat are recomputed.
                    weight = ConvertUtils.toDouble(result);
                    getBMI();
                }
            }
        });
    }

    /**
     * 弹出昵称输入框
     *
     * @param parent
     */
    public void showNickNameChoice(View parent) {
        if (userInfo == null) {
            return;
        }
        // An empty nickname shows as empty. Confirming only changes the stored name and label; the
        // health readouts do not depend on it.
        liveCommentEdit.showCommentEdit(this, parent, "请输入昵称", userInfo.getNickName().equals("")?"":userInfo.getNickName(), InputType.TYPE_CLASS_TEXT, 200, new liveCommentEdit.liveCommentResult() {
            @Override
            public void onResult(PopupWindow popupWindow, boolean send,
                                 String result) {
                if (send) {
                    ModifyNickName = result;
                    tv_nickname.setText(result);
                }
            }
        });
    }

    /**
     * BMI rounded to one decimal, as shown on screen, and used as getBRF's input. It keeps its old
     * value while height or weight is not positive.
     */
    Double bminum = 0.0;
    public void getBMI(){
        Double bmi = 0.0;
        if(high > 0 && weight > 0){
            // Height is in cm, so weight/(cm²)×10000 gives kg/m². For example, 65 kg and 170 cm
            // give 65/28900×10000 ≈ 22.49, shown as "22.5", which falls in the 18.5–24 healthy
            // band.
            bmi = weight / (high*high) * 10000;
            DecimalFormat df = new DecimalFormat("0.0");
            String s = df.format(bmi);
            tv_bminum.setText(s);
            bminum = ConvertUtils.toDouble(s);
            // The band is chosen from the unrounded value, while the display and bminum use the
            // rounded one. The bands are below 18.5, 18.5 up to 24, 24 up to 28, and 28 or more.
            if (bmi < 18.5){
                tv_bmi.setText("偏瘦");
                tv_bmi.setTextColor(getResources().getColor(R.color.orange));
                tv_bmicontent.setText(getString(R.string.bmi_0));
            }else if (18.5<=bmi && bmi<24){
                tv_bmi.setText("健康");
                tv_bmi.setTextColor(getResources().getColor(R.color.green));
                tv_bmicontent.setText(getString(R.string.bmi_3));
            }else if (24<=bmi && bmi<28){
                tv_bmi.setText("微胖");
                tv_bmi.setTextColor(getResources().getColor(R.color.orange));
                tv_bmicontent.setText(getString(R.string.bmi_4));
            }else if (bmi>=28){
                tv_bmi.setText("肥胖");
                tv_bmi.setTextColor(getResources().getColor(R.color.red));
                tv_bmicontent.setText(getString(R.string.bmi_5));
            }
        }
        // Runs even when BMI was skipped, so a sex or birthday change still refreshes body fat
        // using the last bminum.
        getBRF();
    }

    public void getBRF(){
        Calendar a = Calendar.getInstance();
        // Age is only the difference in calendar years, with no month or day check.
        int old = a.get(Calendar.YEAR) - ConvertUtils.toInt(birth_year);
        // Estimate = 1.2×BMI + 0.23×age − 5.4×sexID, so only male (1) subtracts. BMI 22.5 at age
        // 30 gives 27 + 6.9 − 5.4 = 28.5 for a male and 33.9 for a female.
        Double brp = 1.2*bminum + 0.23*old - 5.4*sexID;
        LogUtil.log("=a.get(Calendar.YEAR)=" + a.get(Calendar.YEAR) + "=birth_year="+birth_year+"=bminum="+bminum+"=old="+old+"==getBRF==" + brp + "==sexID==" + sexID);
        DecimalFormat df = new DecimalFormat("0.0");
        String s = df.format(brp);
        tv_fatnum.setText(s);
        // Male bands have upper bounds 6, 13, 18 and 25, and female bands 13, 20, 24 and 32. So
        // the male 28.5 example reads 偏高 and the female 33.9 example reads 较高. Any other sexID
        // leaves the labels unchanged.
        if (sexID == 1){
            if (brp<=6){
                tv_fat.setText("偏瘦");
                tv_fat.setTextColor(getResources().getColor(R.color.orange));
                tv_fatcontent.setText(getString(R.string.zhi_1));
            }else if (6 <brp && brp<=13){
                tv_fat.setText("健硕");
                tv_fat.setTextColor(getResources().getColor(R.color.green));
                tv_fatcontent.setText(getString(R.string.zhi_2));
            }else if (13 <brp && brp<=18){
                tv_fat.setText("健康");
                tv_fat.setTextColor(getResources().getColor(R.color.green));
                tv_fatcontent.setText(getString(R.string.zhi_3));
            }else if (18 <brp && brp<=25){
                tv_fat.setText("微高");
                tv_fat.setTextColor(getResources().getColor(R.color.orange));
                tv_fatcontent.setText(getString(R.string.zhi_4));
            }else if (brp>25){
                tv_fat.setText("偏高");
                tv_fat.setTextColor(getResources().getColor(R.color.yancy_red300));
                tv_fatcontent.setText(getString(R.string.zhi_5));
            }
        }else if (sexID == 0) {
            if (brp<=13){
                tv_fat.setText("偏瘦");
                tv_fat.setTextColor(getResources().getColor(R.color.orange));
                tv_fatcontent.setText(getString(R.string.zhi_1));
            }else if (13 <brp && brp<=20){
                tv_fat.setText("健硕");
                tv_fat.setTextColor(getResources().getColor(R.color.green));
                tv_fatcontent.setText(getString(R.string.zhi_2));
            }else if (20 <brp && brp<=24){
                tv_fat.setText("健康");
                tv_fat.setTextColor(getResources().getColor(R.color.green));
                tv_fatcontent.setText(getString(R.string.zhi_3));
            }else if (24 <brp && brp<=32){
                tv_fat.setText("微高");
                tv_fat.setTextColor(getResources().getColor(R.color.orange));
                tv_fatcontent.setText(getString(R.string.zhi_4));
            }else if (brp>32){
                tv_fat.setText("较高");
                tv_fat.setTextColor(getResources().getColor(R.color.yancy_red300));
                tv_fatcontent.setText(getString(R.string.zhi_5));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is read only by the camera branch. The others decide from the request code and
        // whether data is present.
        switch (requestCode) {
            // 如果是直接从相册获取
            case PHOTO_REQUEST_GALLERY:
                // The gallery hands back the picked image's Uri, which goes straight to cropping
                // at 350 px.
                if (data != null)
                    // 启动拍照裁剪
                    startPhotoZoom(data.getData(), 350);
                break;
            // 如果是调用相机拍照时
            case PHOTO_REQUEST_TAKEPHOTO:
                // 启动拍照裁剪
                if (resultCode == RESULT_OK)
                    startPhotoZoom(Uri.fromFile(tempFile), 350);
                break;
            // 取得裁剪后的图片
            case PHOTO_REQUEST_CUT:
                // 放弃裁剪时 data 为空，需要判断
                if (data != null)
                    setPicToView(data);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 裁剪图片方法实现
     *
     * @param uri
     */
    private void startPhotoZoom(Uri uri, int size) {
        // Sends the image to the system crop activity for a 1:1 crop of size × size pixels. Its
        // reply returns as PHOTO_REQUEST_CUT.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        // Makes sure the cache folder exists before the crop starts.
        File dirFirstFolder = new File(Environment.getExternalStorageDirectory(), "aijia/img_cache");
        if (!dirFirstFolder.exists()) {
            dirFirstFolder.mkdirs();
        }
        // 裁剪框的比例，1：1
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 裁剪后输出图片的尺寸大小
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);

        // The cropped bitmap comes back inside the result's extras under "data", which
        // setPicToView reads.
        intent.putExtra("return-data", true);
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    /**
     * 保存裁剪之后的图片数据
     *
     * @param picdata
     */
    private void setPicToView(Intent picdata) {
        // Without extras there is no bitmap, so nothing is saved or uploaded.
        Bundle extras = picdata.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            Drawable drawable = new BitmapDrawable(photo);

            String picname = getPhotoFileName();
            File dirFirstFolder = new File(Environment.getExternalStorageDirectory(), "aijia/img_cache");
            if (!dirFirstFolder.exists()) {
                dirFirstFolder.mkdirs();
            }
            File f = new File(Environment.getExternalStorageDirectory() + "/aijia/img_cache/", picname);
            // The file name is recorded before the file is written, so the preference names the
            // file even if writing fails.
            MySharedPreferences.getIns().putString("MYHEAD", picname);

            // Removes any file with the same name, which can happen when two saves fall in the
            // same second.
            if (f.exists()) {
                f.delete();
            }
            try {
                FileOutputStream out = new FileOutputStream(f);
                // Stored as PNG despite the .jpg name. PNG is lossless, so Android ignores the 90
                // quality value.
                photo.compress(Bitmap.CompressFormat.PNG, 90, out);
                out.flush();
                out.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            LogUtil.log("==change==");
            // Shows the cropped bitmap right away, before the upload is confirmed. Its reply
            // arrives as 900 through onReqSuc.
            mine_img_head.setImageDrawable(drawable);
            // 上传到服务器
            MyRequestUtil.getIns().reqSendImg(MyUserInfoActivity.this, true,photo, "1");
        }
    }


}
