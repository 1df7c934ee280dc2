/*
 * Reads each image from MediaStore whose file exists, grouped by album in newest-first order, and
 * lets the user tick pictures up to max. One screen switches between the album list and a grid of
 * the open album's pictures, held in shown; whether shown is null tells which is visible. The
 * selection lives in selected, and deliver hands it back either as a result intent or, without a
 * config, as ImageItems. When the config asks for it, a camera cell leads the grid, and a photo
 * taken there is added and delivered at once.
 */
package com.jallazo.aijia_1.util.MultiPhotoPicker.view;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.find.NewPublishActivity;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.MultiPhotoPicker.model.ImageItem;
import com.jallazo.aijia_1.util.imageselector.ImageConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Picture picker over the device gallery (MediaStore): first the albums, with "all pictures" on
 * top, then the pictures of the chosen album, ticked up to a limit.
 * Started with EXTRA_CONFIG (see ImageSelector) it follows that ImageConfig and returns the whole
 * selection as the "select_result" extra. Started from NewPublishActivity it allows
 * "can_add_image_size" pictures and hands them over through FDataHandle.setPicimgs and
 * NewPublishActivity message 18.
 */
public class ImageBucketChooseActivity extends Activity {

    public static final String EXTRA_CONFIG = "image_config";
    public static final String EXTRA_RESULT = "select_result";
    private static final int REQUEST_PERMISSION = 1;
    private static final int REQUEST_CAMERA = 2;

    /**
     * Null when the activity was started without EXTRA_CONFIG. That null switches the limit,
     * colours, image loading, camera cell and delivery to the other mode.
     */
    private ImageConfig config;
    private int max;
    /**
     * Paths ticked so far, in tick order. toggle and takePhoto refuse to grow it once it reaches
     * max, and a config's preselected paths are copied in first.
     */
    private final ArrayList<String> selected = new ArrayList<String>();
    /**
     * bucketNames and bucketImages are parallel lists. Index 0 is the all-pictures entry, followed
     * by one entry per album in the order each first appears in the query.
     */
    private final List<String> bucketNames = new ArrayList<String>();
    private final List<List<String>> bucketImages = new ArrayList<List<String>>();
    /**
     * Pictures of the open album, or null while the album list is showing.
     */
    private List<String> shown;
    private ListView bucketList;
    private GridView imageGrid;
    private TextView titleView;
    private TextView submitView;
    /**
     * A third of the screen width, giving three square cells per row.
     */
    private int cellSize;
    /**
     * cameraUri and cameraPath hold the MediaStore entry and file path reserved for the photo
     * being taken. They are saved in the instance state because the activity can be recreated
     * while the camera app is in front.
     */
    private Uri cameraUri;
    private String cameraPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before anything else, so a camera result that arrives after recreation still
        // finds its target.
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable("camera_uri");
            cameraPath = savedInstanceState.getString("camera_path");
        }
        setContentView(R.layout.image_bucket_choose);
        config = (ImageConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        bucketList = (ListView) findViewById(R.id.image_bucket_list);
        imageGrid = (GridView) findViewById(R.id.image_bucket_grid);
        titleView = (TextView) findViewById(R.id.image_bucket_title);
        submitView = (TextView) findViewById(R.id.image_bucket_submit);
        TextView backView = (TextView) findViewById(R.id.image_bucket_back);
        cellSize = getResources().getDisplayMetrics().widthPixels / 3;
        if (config != null) {
            max = config.getMaxSize();
            // Preselected paths count against max from the start.
            selected.addAll(config.getPathList());
            findViewById(R.id.image_bucket_bar).setBackgroundColor(config.getTitleBgColor());
            titleView.setTextColor(config.getTitleTextColor());
            backView.setTextColor(config.getTitleTextColor());
            submitView.setTextColor(config.getTitleSubmitTextColor());
            // Window.setStatusBarColor exists only from API 21.
            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().setStatusBarColor(config.getSteepToolBarColor());
            }
        } else {
            // Without a config, the limit comes from the intent. A missing extra gives 0, so every
            // tick is refused.
            max = getIntent().getIntExtra("can_add_image_size", 0);
        }
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deliver();
            }
        });
        bucketList.setAdapter(bucketAdapter);
        bucketList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showBucket(position);
            }
        });
        imageGrid.setAdapter(imageAdapter);
        imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With a camera cell, grid positions are shifted by one: position 3 shows
                // shown.get(2).
                if (hasCameraCell() && position == 0) {
                    takePhoto();
                } else {
                    toggle(shown.get(position - (hasCameraCell() ? 1 : 0)));
                }
            }
        });
        // The album list is set up before permission is checked, so the screen is usable while the
        // request is pending. It stays empty until loadImages runs.
        showBuckets();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    REQUEST_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, since one permission was requested. A denial, or an
        // empty result from an interrupted request, closes the picker.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            LayoutUtil.toast(getString(R.string.views3_picker_no_permission));
            finish();
        }
    }

    private void loadImages() {
        Map<String, List<String>> buckets = new LinkedHashMap<String, List<String>>();
        List<String> all = new ArrayList<String>();
        // Zero-size rows are filtered out in the query. Sorting by modification date, newest
        // first, puts the newest picture at the head of each album's list and of the all list.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                MediaStore.Images.Media.SIZE + ">0", null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows whose file is gone from disk are skipped, so no cell points at a missing
                // file.
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                // A missing album name becomes an album with an empty name rather than a null map
                // key.
                String bucket = cursor.getString(1) == null ? "" : cursor.getString(1);
                if (!buckets.containsKey(bucket)) {
                    buckets.put(bucket, new ArrayList<String>());
                }
                buckets.get(bucket).add(path);
                all.add(path);
            }
            cursor.close();
        }
        // Cleared before refilling, so a repeated load replaces the albums instead of appending to
        // them.
        bucketNames.clear();
        bucketImages.clear();
        bucketNames.add(getString(R.string.views3_picker_all));
        // The all list goes in first, so bucket index 0 always means every picture.
        bucketImages.add(all);
        for (Map.Entry<String, List<String>> entry : buckets.entrySet()) {
            bucketNames.add(entry.getKey());
            bucketImages.add(entry.getValue());
        }
        bucketAdapter.notifyDataSetChanged();
    }

    private boolean hasCameraCell() {
        return config != null && config.isShowCamera();
    }

    private void showBuckets() {
        shown = null;
        bucketList.setVisibility(View.VISIBLE);
        imageGrid.setVisibility(View.GONE);
        titleView.setText(R.string.views3_picker_albums);
        // Also sets the submit label's first text, since onCreate shows the album list through
        // here.
        updateSubmit();
    }

    private void showBucket(int index) {
        shown = bucketImages.get(index);
        bucketList.setVisibility(View.GONE);
        imageGrid.setVisibility(View.VISIBLE);
        titleView.setText(bucketNames.get(index));
        imageAdapter.notifyDataSetChanged();
    }

    private void toggle(String path) {
        // remove returns true only when the path was already ticked, so one call both detects and
        // undoes a tick. A new tick is refused with a toast once the limit is reached.
        if (selected.remove(path)) {
            imageAdapter.notifyDataSetChanged();
        } else if (selected.size() >= max) {
            LayoutUtil.toast(getString(R.string.views3_picker_limit, max));
        } else {
            selected.add(path);
            imageAdapter.notifyDataSetChanged();
        }
        updateSubmit();
    }

    private void updateSubmit() {
        // The format string takes two numbers, so the label shows the count against the limit, for
        // example 3 of 9.
        submitView.setText(getString(R.string.views3_picker_done, selected.size(), max));
    }

    private void takePhoto() {
        if (selected.size() >= max) {
            LayoutUtil.toast(getString(R.string.views3_picker_limit, max));
            return;
        }
        // This is reached only from the camera cell, which exists only with a config, so config is
        // non-null here.
        File dir = new File(Environment.getExternalStorageDirectory(), config.getFilePath());
        if (!dir.exists() && !dir.mkdirs()) {
            LayoutUtil.toast(getString(R.string.views3_picker_camera_failed));
            return;
        }
        // The file is named after the current time in milliseconds.
        cameraPath = new File(dir, System.currentTimeMillis() + ".jpg").getPath();
        ContentValues values = new ContentValues();
        // Registering the path in MediaStore first gives a content Uri that the camera app writes
        // the photo to.
        values.put(MediaStore.Images.Media.DATA, cameraPath);
        cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        // Stops here when no Uri was created or no app handles image capture.
        if (cameraUri == null || intent.resolveActivity(getPackageManager()) == null) {
            LayoutUtil.toast(getString(R.string.views3_picker_camera_failed));
            return;
        }
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("camera_uri", cameraUri);
        outState.putString("camera_path", cameraPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null cameraUri means no capture is pending, so unrelated or repeated results are
        // ignored.
        if (requestCode == REQUEST_CAMERA && cameraUri != null) {
            if (resultCode == RESULT_OK) {
                // The photo counts as one more pick, and the picker closes at once with the
                // selection.
                selected.add(cameraPath);
                deliver();
            } else {
                // A cancelled or failed capture deletes the reserved MediaStore entry.
                getContentResolver().delete(cameraUri, null, null);
            }
            // Cleared so the same capture is not handled twice.
            cameraUri = null;
        }
    }

    private void deliver() {
        if (config != null) {
            // In config mode the whole selection goes back as the result, preselected paths
            // included, even when it is empty.
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, selected));
        } else if (!selected.isEmpty()) {
            List<ImageItem> items = new ArrayList<ImageItem>();
            for (String path : selected) {
                ImageItem item = new ImageItem();
                item.sourcePath = path;
                items.add(item);
            }
            FDataHandle.getIns().setPicimgs(items);
            // The list is stored before the message is sent, so the receiver can read it when the
            // message arrives.
            NewPublishActivity.sendHandlerMessage(18, null);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back from inside an album returns to the album list instead of closing the picker.
        if (shown != null) {
            showBuckets();
        } else {
            super.onBackPressed();
        }
    }

    private void display(String path, ImageView imageView) {
        // A config supplies its own image loader; otherwise Glide loads the file centre-cropped.
        if (config != null) {
            config.getImageLoader().displayImage(this, path, imageView);
        } else {
            Glide.with(this).load(new File(path)).centerCrop().into(imageView);
        }
    }

    private final BaseAdapter bucketAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return bucketNames.size();
        }

        @Override
        public Object getItem(int position) {
            return bucketNames.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.image_bucket_choose_bucket, parent, false);
            }
            // The label combines the album name and its picture count through a format string. The
            // cover is the album's first picture, which is its newest.
            List<String> images = bucketImages.get(position);
            ((TextView) convertView.findViewById(R.id.image_bucket_name)).setText(
                    getString(R.string.views3_picker_bucket, bucketNames.get(position), images.size()));
            ImageView cover = (ImageView) convertView.findViewById(R.id.image_bucket_cover);
            // Only the all entry can be empty, because albums are created when their first path is
            // added. Clearing also drops any cover left over from a recycled row.
            if (images.isEmpty()) {
                Glide.clear(cover);
                cover.setImageDrawable(null);
            } else {
                display(images.get(0), cover);
            }
            return convertView;
        }
    };

    private final BaseAdapter imageAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            // Zero cells while the album list shows; otherwise one cell per picture, plus the
            // camera cell when there is one.
            return shown == null ? 0 : shown.size() + (hasCameraCell() ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.image_bucket_choose_cell, parent, false);
                // The size is set only on inflation, because recycled cells already carry it.
                convertView.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
            }
            ImageView image = (ImageView) convertView.findViewById(R.id.image_bucket_cell_image);
            CheckBox check = (CheckBox) convertView.findViewById(R.id.image_bucket_cell_check);
            if (hasCameraCell() && position == 0) {
                // Clears any pending picture load on the recycled cell so it cannot replace the
                // camera icon. The scale type is set in both branches because cells are reused
                // across them.
                Glide.clear(image);
                image.setScaleType(ImageView.ScaleType.CENTER);
                image.setImageResource(android.R.drawable.ic_menu_camera);
                check.setVisibility(View.GONE);
            } else {
                String path = shown.get(position - (hasCameraCell() ? 1 : 0));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                display(path, image);
                check.setVisibility(View.VISIBLE);
                // The tick is recomputed from selected on every bind, so a recycled cell never
                // keeps another picture's state.
                check.setChecked(selected.contains(path));
            }
            return convertView;
        }
    };
}
