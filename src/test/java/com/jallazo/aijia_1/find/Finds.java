package com.jallazo.aijia_1.find;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.jallazo.aijia_1.AppDriver;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.server.Server;
import com.jallazo.aijia_1.util.MultiPhotoPicker.view.ImageBucketChooseActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** What the find tests share: the device's gallery, the server's tables, taps and list rows. */
final class Finds {

    private Finds() {
    }

    /** The device's picture gallery: the MediaStore images the picker reads. */
    public static class Gallery extends ContentProvider {
        private final List<ContentValues> images = new ArrayList<ContentValues>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues image : images) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < row.length; i++) {
                    row[i] = image.get(projection[i]);
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            images.add(values);
            return ContentUris.withAppendedId(uri, images.size());
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Puts pictures of these colours into the device's gallery, as a camera would. */
    static void photos(int... colors) throws Exception {
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        for (int color : colors) {
            File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "photo" + color + ".png");
            Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ContentValues image = new ContentValues();
            image.put(MediaStore.Images.Media.DATA, file.getPath());
            image.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera");
            image.put(MediaStore.Images.Media.SIZE, file.length());
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
        }
    }

    /** The rows the server stand-in holds in a table. */
    @SuppressWarnings("unchecked")
    static List<JsonObject> table(Server server, String table) throws Exception {
        return (List<JsonObject>) call(server, "where", new Class<?>[] {String.class, String[].class}, table, new String[0]);
    }

    /** Adds a row to a table of the server stand-in, under a new id in idKey. */
    static void insert(Server server, String table, String idKey, JsonObject row) throws Exception {
        call(server, "insert", new Class<?>[] {String.class, String.class, JsonObject.class}, table, idKey, row);
    }

    /** The number of files uploaded to the server stand-in. */
    static int uploads(Server server) throws Exception {
        Field files = store(server).getClass().getDeclaredField("files");
        files.setAccessible(true);
        return ((Map<?, ?>) files.get(store(server))).size();
    }

    private static Object store(Server server) throws Exception {
        Field store = Server.class.getDeclaredField("store");
        store.setAccessible(true);
        return store.get(server);
    }

    private static Object call(Server server, String name, Class<?>[] types, Object... args) throws Exception {
        Method method = store(server).getClass().getDeclaredMethod(name, types);
        method.setAccessible(true);
        return method.invoke(store(server), args);
    }

    /** Opens "all pictures" in the picker and ticks the pictures at those places of its grid. */
    static ImageBucketChooseActivity pick(ImageBucketChooseActivity picker, int... cells) {
        ((ListView) picker.findViewById(R.id.image_bucket_list)).performItemClick(null, 0, 0);
        for (int cell : cells) {
            ((GridView) picker.findViewById(R.id.image_bucket_grid)).performItemClick(null, cell, cell);
        }
        return picker;
    }

    /** The number of pictures the banner turns through. */
    static int bannerPages(View banner) {
        ViewPager pager = (ViewPager) ((ViewGroup) banner).getChildAt(0);
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    /** Lets the replies still on their way land on the screens. */
    static void settle() throws InterruptedException {
        Thread.sleep(500);
        AppDriver.idle(100);
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppDriver.idle(0);
    }

    /** The list's rows as the screen draws them, one a line. */
    static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            out.append(AppDriver.screenText(row(list, i - list.getHeaderViewsCount())).replace('\n', ' ').trim()).append('\n');
        }
        return out.toString();
    }

    /** The view the list draws for its data row at that index. */
    static View row(ListView list, int index) {
        return list.getAdapter().getView(list.getHeaderViewsCount() + index, null, list);
    }

    static String text(View view) {
        return AppDriver.screenText(view);
    }
}
