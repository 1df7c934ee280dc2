/*
 * Builds a post draft of up to nine images shown in a grid, lets the user add images from the
 * camera or a gallery picker, and uploads them as scaled bitmaps when the right-hand title button
 * is pressed. The selected images live in the static mDataList, which the grid adapter, the zoom
 * screen and the handler all read or extend. It is saved to shared preferences as JSON on pause
 * and on state save, reloaded in onCreate, and removed when the screen is left by back or
 * finishes. Network callbacks and other classes reach the activity only through the static
 * handler, which runs on the UI thread and switches on message codes. Uploads send one request per
 * bitmap, and the handler counts successful results (code 900) against the number of bitmaps.
 */
package com.jallazo.aijia_1.find;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.jallazo.aijia_1.BaseActivity;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.MultiPhotoPicker.adapter.ImagePublishAdapter;
import com.jallazo.aijia_1.util.MultiPhotoPicker.model.ImageItem;
import com.jallazo.aijia_1.util.MultiPhotoPicker.view.ImageBucketChooseActivity;
import com.jallazo.aijia_1.util.MultiPhotoPicker.view.ImageZoomActivity;
import com.jallazo.aijia_1.util.StringUtil;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The xUtils injection in onCreate sets this layout and fills the annotated fields below, so none
 * of them may be touched before ViewUtils.inject runs.
 */
@ContentView(R.layout.activity_publish)
public class NewPublishActivity extends BaseActivity implements
        ResponseCallback {

    /**
     * Built over mDataList itself, so list changes appear once notifyDataSetChanged runs, which
     * happens in onResume.
     */
    private ImagePublishAdapter mAdapter;
    @ViewInject(R.id.back)
    private ImageButton back; //返回键
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.right)
    private TextView right;
    @ViewInject(R.id.gridview)
    private GridView mGridView;
    /**
     * 展示用的数据源
     */
    public static List<ImageItem> mDataList = new ArrayList<ImageItem>();

    private static final int TAKE_PICTURE = 0x000000; //拍照请求码

    /**
     * Entry point for other classes through sendHandlerMessage; it points at the handler of the
     * latest created instance and is null when none is live, in which case messages are dropped.
     */
    private static Handler handler;

    /**
     * Kept so onDestroy clears the static reference only if a newer instance has not already
     * replaced it.
     */
    private Handler ownHandler;

    /**
     * Bitmaps decoded for the current publish; its size is the number of successful results needed
     * before the upload dialogs close.
     */
    private List<Bitmap> bitmaplist = new ArrayList<Bitmap>();
    /**
     * Server image URLs in the order their results arrive, with an empty string where the server
     * returned none.
     */
    private ArrayList<String> pathurl = new ArrayList<String>();
    /**
     * Counts successful upload results since the last publish. It is reset on each publish.
     */
    int uploadNum = 0;
    Gson gson = new Gson();

    /**
     * File the camera was asked to write to; onActivityResult adds this path to the list. Empty
     * until takePhoto runs.
     */
    private String path = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first because init and initView use the injected views.
        ViewUtils.inject(this);
        initHandler();
        //初始化页面Title
        init();
        // Runs before initView because restoring from preferences can replace the mDataList
        // reference, and the adapter must be built on the final list.
        initData();
        initView();
        checkPermissions();
    }

    /**
     * 获取权限集中处理
     */
    private void checkPermissions() {
        // Granted permissions go straight to onPermissionGranted; the denied ones are requested
        // together under code 112, which onRequestPermissionsResult matches.
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        List<String> permissionDeniedList = new ArrayList<>();
        for (String permission : permissions) {
            int permissionCheck = ContextCompat.checkSelfPermission(this, permission);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                onPermissionGranted(permission);
            } else {
                permissionDeniedList.add(permission);
            }
        }
        if (!permissionDeniedList.isEmpty()) {
            String[] deniedPermissions = permissionDeniedList.toArray(new String[permissionDeniedList.size()]);
            ActivityCompat.requestPermissions(this, deniedPermissions, 112);
        }
    }

    /**
     * 跳转至系统设置里面的App权限
     **/
    public static void getAppDetailSettingIntent(Context context) {
        Intent localIntent = new Intent();
        // NEW_TASK lets this be started from any Context, not only from an activity.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // API 9 and above open the app's details page by action and package URI; older versions
        // name the settings activity directly.
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        context.startActivity(localIntent);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 112:
                // Only grants are forwarded; a denied entry produces no call.
                if (grantResults.length > 0) {
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            onPermissionGranted(permissions[i]);
                        }
                    }
                }
                break;
        }
    }

    private void onPermissionGranted(String permission) {
        // Only the fine-location permission has a case, and only from Android 6.0 on it shows a
        // dialog whose cancel button finishes the activity and whose other button opens the app
        // settings; any other permission, including the storage ones requested here, does nothing.
        switch (permission) {
            case Manifest.permission.ACCESS_FINE_LOCATION:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    new AlertDialog.Builder(this)
                            .setTitle("提示").setMessage("当前手机扫描蓝牙需要打开定位功能。")
                            .setNegativeButton(R.string.cancel,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            finish();
                                        }
                                    })
                            .setPositiveButton("前往设置",
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {

                                            getAppDetailSettingIntent(NewPublishActivity.this);

                                        }

                                    }).setCancelable(false).show();
                }
                break;
        }
    }


    private void init() {

        back.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        right.setVisibility(View.VISIBLE);
        title.setText("发布内容");
        right.setText("发布");
    }

    /**
     * 初始化view视图
     */
    public void initView() {
        LogUtil.log("=NewPublishActivity==initView==mDataList=" + (mDataList == null ? "null" : mDataList.size()));

        // A transparent selector hides the grid's default press highlight.
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mAdapter = new ImagePublishAdapter(this, mDataList);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // A position equal to the image count is handled as the add cell and opens the
                // camera/gallery popup; a lower position opens the zoom viewer on the whole list
                // at that image. With 3 images, positions 0 to 2 zoom and position 3 adds.
                if (position == getDataSize()) {


                    new PopupWindows(NewPublishActivity.this, mGridView);

                } else {
                    Intent intent = new Intent(NewPublishActivity.this, ImageZoomActivity.class);

                    // The list goes in as a Serializable extra, so its runtime type must be
                    // serializable; an ArrayList, as created here or by Gson, is.
                    intent.putExtra("image_list", (Serializable) mDataList);
                    intent.putExtra("current_img_position", position);
                    startActivity(intent);
                }
            }
        });

    }

    @OnClick(R.id.back)
    private void back(View v) {

        // The draft is dropped here and again in onDestroy, because onPause saves it once more
        // after finish().
        removeTempFromPref();
        finish();
    }

    @OnClick(R.id.right)
    private void right(View v) {

        List<ImageItem> imglist = mDataList;
        // Resetting the list, counter and URL list starts a new batch, so the completion check in
        // case 900 compares only against this publish's bitmaps.
        bitmaplist = new ArrayList<Bitmap>();
        uploadNum = 0;
        pathurl.clear();
        for (int i = 0; i < imglist.size(); i++) {
            // Decodes each image scaled down by a power of two until its longer side is at most
            // 800 pixels. decodeFile returns null for an unreadable path, and that image is left
            // out, so the list holds only the images that are uploaded.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // Bounds-only pass: fills outWidth and outHeight without allocating pixels. If the
            // file cannot be read they are -1, the loop below does not run, and the second decode
            // returns null.
            BitmapFactory.decodeFile(imglist.get(i).sourcePath, options);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            // Integer division; for a 3000x2000 image, 3000/1 and 3000/2 exceed 800 but 3000/4 =
            // 750 does not, so inSampleSize is 4 and the bitmap is about 750x500.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 800) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(imglist.get(i).sourcePath, options);
            if (bitmap != null) {
                bitmaplist.add(bitmap);
            }
        }
        uploadpic(bitmaplist);
    }

    /**
     * 上传图片
     */
    private void uploadpic(List<Bitmap> bitmaplist) {
        // With no decodable images nothing is sent and no dialog is shown.
        if (bitmaplist.isEmpty()) {
            return;
        }
        showMyDialog();
        for (int i = 0; i < bitmaplist.size(); i++) {
            // One request per bitmap with this activity as the callback; each result reaches the
            // handler as a separate message.
            MyRequestUtil.getIns().reqSendImg(this, true,
                    bitmaplist.get(i), "1");
        }
    }

    /**
     * 添加消息到UI线程队列
     */
    public static void sendHandlerMessage(int what, Object obj) {
        // Messages sent while no instance is live are dropped.
        if (handler != null) {
            Message info = handler.obtainMessage(what, obj);
            handler.sendMessage(info);
        }

    }

    private void initHandler() {
        // Created on the UI thread in onCreate, so every message runs there whatever thread sent
        // it.
        handler = ownHandler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {

                    case 10: // 发送请求
                        // No progress dialog is shown on an activity that is already finishing.
                        if (!isFinishing()) {
                            showProgressDialog(getString(R.string.sendpost));

                        }

                        LogUtil.log("=MSG_SEND_REQUEST=");
                        break;

                    case 11: // 请求失败
                        dismissProgressDialog();
                        LayoutUtil.toast(DataHandle.getIns().getMsg() + "-MyCenterActivity");
                        LogUtil.log("=MSG_REQ_FAIL=");
                        break;

                    case 12: // 请求超时
                        dismissProgressDialog();
                        LayoutUtil.toast(R.string.timeout);
                        LogUtil.log("=MSG_REQ_TIMEOUT=");
                        break;
                    case 13:

                        // Code 13 toasts only when the shared flag is false and then sets it, so
                        // repeats stay silent until code 14 closes the alert and resets the flag.
                        if (!DataHandle.getIns().getNetworkConnect()) {
                            DataHandle.getIns().setNetworkConnect(true);
                            LayoutUtil.toast(R.string.disNet);
                        }
                        break;
                    case 14:

                        if (DataHandle.getIns().getNetworkConnect()) {
                            disAlertDialog();
                            DataHandle.getIns().setNetworkConnect(false);
                        }
                        break;


                    case 18: // 追加选中的图片
                        // Appends the picker's selection held in FDataHandle; the grid is redrawn
                        // in onResume when this screen comes back to the front, not here.
                        List<ImageItem> incomingDataList = FDataHandle.getIns().getPicimgs();
                        if (incomingDataList != null) {
                            LogUtil.log("==REFRESH=incomingDataList.size=" + incomingDataList.size());
                        }
                        if (incomingDataList != null) {
                            mDataList.addAll(incomingDataList);

                        }

                        break;

                    case 900: // 图片上传结果
                        // Each success appends one URL and increments the counter; with three
                        // bitmaps the third success closes both dialogs. A failure goes to
                        // getCodeAnother and is not counted toward completion.
                        if (isSuccessCodeNomal()) {
                            pathurl.add(StringUtil.isStringEmpty(DataHandle.getIns().getImgUrl())?"":DataHandle.getIns().getImgUrl() );

                            uploadNum++;
                            if (uploadNum >= bitmaplist.size()) {

                                cancelMyDialog();
                                dismissProgressDialog();
                                        LayoutUtil.toast("上传完成=pathurl=size=" + pathurl.size());
                            }
                        } else {
                            getCodeAnother(NewPublishActivity.this);
                        }
                        break;

                    default:
                        break;
                }

                super.handleMessage(msg);
            }
        };
    }

    @Override
    public void onReqSuc(int type) {
        // The request type is used directly as the message code, which is how upload results
        // arrive as 900.
        sendHandlerMessage(type, null);

    }

    @Override
    public void onReqFail(int type) {
        // Failures carry the request type as the message object under code 11.
        sendHandlerMessage(11, type);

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
    public void setSelBitmap(Bitmap bitmap) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.log("==NewPublishActivity=onPause====");
        saveTempToPref();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtil.log("==NewPublishActivity=onSaveInstanceState====");
        saveTempToPref();
    }

    private void saveTempToPref() {
        SharedPreferences sp = getSharedPreferences("myApp", MODE_PRIVATE);
        // The whole list is stored as one JSON string under pref_temp_images in the myApp
        // preferences; commit writes synchronously, so the draft is stored before the call
        // returns.
        String prefStr = gson.toJson(mDataList).toString();
        LogUtil.log("=NewPublishActivity=saveTempToPref==prefStr=" + prefStr);
        sp.edit().putString("pref_temp_images", prefStr).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.log("=NewPublishActivity=onDestroy==");

        if (handler == ownHandler) {
            handler = null;
        }
        // Drops pending messages so none is handled against a destroyed activity.
        ownHandler.removeCallbacksAndMessages(null);

        // onPause runs before this and saves the draft again, so removing it here is what leaves
        // no draft after the screen is finished.
        if (isFinishing()) {
            removeTempFromPref();

            // The list is static, so without this it would carry these images into the next
            // instance.
            mDataList.clear();
        }


    }

    private void getTempFromPref() {
        SharedPreferences sp = getSharedPreferences("myApp", MODE_PRIVATE);
        String prefStr = sp.getString("pref_temp_images", null);
        LogUtil.log("=NewPublishActivity=prefStr==" + prefStr);

        // A missing or empty value keeps the current list; otherwise the parsed list replaces
        // mDataList entirely, dropping what the static list held.
        if (!TextUtils.isEmpty(prefStr)) {
            //把读取的json转换成List<ImageItem>型
            Gson gson = new Gson();
            // The TypeToken keeps the element type ImageItem, which a plain List.class would lose
            // to type erasure.
            Type listType = new TypeToken<List<ImageItem>>() {
            }.getType();
            List<ImageItem> tempImages = gson.fromJson(prefStr, listType);
            mDataList = tempImages;
        }
    }

    private void removeTempFromPref() {
        SharedPreferences sp = getSharedPreferences("myApp", MODE_PRIVATE);
        // The read-back that follows is only for the log.
        sp.edit().remove("pref_temp_images").commit();
        String prefStr = sp.getString("pref_temp_images", null);
        LogUtil.log("=NewPublishActivity=removeTempFromPref==prefStr=" + prefStr);

    }

    private void initData() {
        LogUtil.log("=NewPublishActivity=initData==");

        // Saved draft first, then the images passed by the caller are appended to it.
        getTempFromPref();

        List<ImageItem> incomingDataList = (List<ImageItem>) getIntent().getSerializableExtra("image_list");
        LogUtil.log("=NewPublishActivity=initData=incomingDataList=" + (incomingDataList == null ? "null" : incomingDataList.size()));

        if (incomingDataList != null)
            mDataList.addAll(incomingDataList);
        // Removed once appended, so this intent no longer carries the images.
        getIntent().removeExtra("image_list");
    }


    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.log("=NewPublishActivity=onResume==getIntent().getExtras()=" + getIntent().getExtras());

        // Covers images added while this screen was in the background, by case 18 or by the camera
        // result.
        notifyDataChanged();

    }

    /**
     * 获取已选择图片数
     */
    private int getDataSize() {
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * 获取可用图片数
     */
    private int getAvailableSize() {
        // Room left under the nine-image limit, never below zero: 7 images leave 2, and 10
        // restored images leave 0. It is the limit given to the gallery picker.
        int availSize = 9 - mDataList.size();
        if (availSize < 0) {
            availSize = 0;
        }
        return availSize;
    }

    public String getString(String s) {
        String path = null;
        if (s == null) {
            path = "";
        } else
            for (int i = s.length() - 1; i > 0; i--) {
                s.charAt(i);
            }
        return path;
    }


    /**
     * 调用系统相机拍照
     */
    public void takePhoto() {

        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Each photo gets a new file named by the current time in milliseconds under myimage on
        // external storage; the directory is created when the file does not exist yet.
        File vFile = new File(Environment.getExternalStorageDirectory() + "/myimage/", String.valueOf(System.currentTimeMillis()) + ".jpg");

        if (!vFile.exists()) {

            File vDirPath = vFile.getParentFile();
            vDirPath.mkdirs();
        } else {
            if (vFile.exists()) {
                vFile.delete();
            }
        }

        // Stored before launching, because the result handler reads this path instead of the
        // returned intent.
        path = vFile.getPath();

        Uri cameraUri = Uri.fromFile(vFile);
        // With EXTRA_OUTPUT the camera writes the image to this file.
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(openCameraIntent, TAKE_PICTURE);

    }

    // 通过 startActivityForResult()启动该Activity的时候，系统执行结束后会调用该方法
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case TAKE_PICTURE:  // 拍照返回

                // The photo is added only when the camera reports success and fewer than nine
                // images are held.
                if (mDataList.size() < 9 && resultCode == RESULT_OK) {
                    // 如果有拍照路径
                    if (!TextUtils.isEmpty(path)) {
                        ImageItem item = new ImageItem();
                        item.sourcePath = path;
                        mDataList.add(item);
                    }
                }

                break;
            default:
        }
    }

    /**
     * 刷新图片
     */
    private void notifyDataChanged() {
        //通知GridView进行数据更新
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Bottom popup offering camera, gallery and cancel; it shows itself from the constructor, so
     * creating one is enough to display it.
     */
    public class PopupWindows extends PopupWindow {

        public PopupWindows(Context mContext, View parent) {

            View view = View.inflate(mContext, R.layout.item_popupwindow, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext,
                    R.anim.fade_ins));
            LinearLayout ll_popup = (LinearLayout) view
                    .findViewById(R.id.ll_popup);
            ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,
                    R.anim.push_bottom_in_2));

            setWidth(LinearLayout.LayoutParams.FILL_PARENT);
            setHeight(LinearLayout.LayoutParams.FILL_PARENT);
            // Focusable plus outside-touchable lets a tap outside or the back key dismiss the
            // popup.
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();

            Button bt1 = (Button) view
                    .findViewById(R.id.item_popupwindows_camera);
            Button bt2 = (Button) view
                    .findViewById(R.id.item_popupwindows_Photo);
            Button bt3 = (Button) view
                    .findViewById(R.id.item_popupwindows_cancel);
            bt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    takePhoto();

                    dismiss();

                }
            });
            bt2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(NewPublishActivity.this,
                            ImageBucketChooseActivity.class);
                    // The picker is started without a result request; case 18 of the handler is
                    // where picked images are appended.
                    intent.putExtra("can_add_image_size", getAvailableSize());

                    startActivity(intent);

                    dismiss();
                }
            });
            bt3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

        }

    }

}
