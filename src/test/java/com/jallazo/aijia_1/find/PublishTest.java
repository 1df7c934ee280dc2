/*
 * Robolectric tests of the publish screen's picture draft and of the post and scheme-reply editor,
 * each run against a server that setUp starts and tearDown stops. setUp resets the install, logs
 * in and grants storage and camera permissions before any screen is built. The photo helper writes
 * a real PNG file, and publishing seeds NewPublishActivity with image paths after clearing its
 * static list. The draft helper reads the draft preference the publish screen saves. Each test
 * waits through AppDriver.waitFor for the toast or server row that shows an asynchronous reply has
 * arrived, then checks the screen or the server's tables.
 */
package com.jallazo.aijia_1.find;

import static com.jallazo.aijia_1.find.Finds.table;
import static com.jallazo.aijia_1.find.Finds.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.jallazo.aijia_1.AppDriver;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.Socail.AddContentActivity;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.server.Server;
import com.jallazo.aijia_1.util.MultiPhotoPicker.model.ImageItem;
import com.jallazo.aijia_1.util.MultiPhotoPicker.view.ImageBucketChooseActivity;
import com.zalnebex.aijialibrary.tag.LabelsView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** Writing: the picture draft of the publish screen, and the rules of the post and scheme report editor. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {
    /**
     * Each test gets its own server from setUp, and tearDown stops it.
     */
    private Server server;

    @Before
    public void setUp() throws Exception {
        AppDriver.freshInstall();
        server = AppDriver.startServer();
        AppDriver.logIn("13800000001", "123456");
        // Granting these three up front lets the gallery and camera flows run without stopping at
        // a permission request; thePickerOpensOnceThePermissionsAreGranted denies them again to
        // cover that path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void picturesFromTheGalleryAreKeptAsADraftAndUploadedOneByOne() throws Exception {
        // Two gallery photos, told apart by colour, which shows up in their file names; the draft
        // check below looks for the yellow one's name.
        Finds.photos(Color.GREEN, Color.YELLOW);
        ActivityController<NewPublishActivity> first = Robolectric.buildActivity(NewPublishActivity.class).setup();
        GridView grid = (GridView) first.get().findViewById(R.id.gridview);
        // The first grid cell opens a popup window, and its Photo item leads to the bucket chooser
        // that follow picks up next.
        grid.performItemClick(null, 0, 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
        // Picking positions 0 and 1 selects both photos, and submit hands them back to the publish
        // screen.
        tap(Finds.pick(AppDriver.follow(first.get(), ImageBucketChooseActivity.class), 0, 1), R.id.image_bucket_submit);
        // The draft must be in preferences by the time the screen stops, so pausing and stopping
        // it is enough to save it.
        first.pause().stop();
        assertTrue(draft().contains("photo" + Color.YELLOW + ".png"));

        NewPublishActivity again = Robolectric.buildActivity(NewPublishActivity.class).setup().get();
        // A new screen restores the draft, and its adapter counts 3 for the two restored photos.
        assertEquals(3, ((GridView) again.findViewById(R.id.gridview)).getAdapter().getCount());
        tap(again, R.id.right);
        // The toast's size=2 shows both drafted photos went up.
        AppDriver.waitFor(() -> "上传完成=pathurl=size=2".equals(ShadowToast.getTextOfLatestToast()));
        tap(again, R.id.back);
        // Leaving after a finished upload clears the draft, so the preference reads null.
        assertNull(draft());
    }

    @Test
    public void aLargePhotoIsUploadedScaledDown() throws Exception {
        // A 1600 by 1200 photo; the assertion below expects the uploaded width halved to 800.
        ActivityController<NewPublishActivity> publish = publishing(photo(1600, 1200));
        tap(publish.get(), R.id.right);
        AppDriver.waitFor(() -> "上传完成=pathurl=size=1".equals(ShadowToast.getTextOfLatestToast()));
        BitmapFactory.Options uploaded = new BitmapFactory.Options();
        // Only the bounds are decoded, so the check reads the stored width without building the
        // bitmap.
        uploaded.inJustDecodeBounds = true;
        // DataHandle keeps the URL of the last uploaded image, and it is fetched back from the
        // server.
        BitmapFactory.decodeStream(new URL(DataHandle.getIns().getImgUrl()).openStream(), null, uploaded);
        assertEquals(800, uploaded.outWidth);
        tap(publish.get(), R.id.back);
        publish.pause().stop().destroy();
    }

    @Test
    public void aPhotoThatCannotBeReadIsLeftOutOfTheUpload() throws Exception {
        // With invalid image data disallowed, Robolectric's BitmapFactory returns no bitmap for a
        // path that has no readable image, as a real device would.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // One real 60 by 40 photo plus a path with no file; only the first should be sent, so the
        // toast says size=1 and the server counts one upload.
        ActivityController<NewPublishActivity> publish = publishing(photo(60, 40), "/sdcard/myimage/gone.jpg");
        tap(publish.get(), R.id.right);
        AppDriver.waitFor(() -> "上传完成=pathurl=size=1".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, Finds.uploads(server));
        tap(publish.get(), R.id.back);
        publish.pause().stop().destroy();
    }

    @Test
    public void aPostIsNotSentWithoutABoard() throws Exception {
        AddContentActivity add = Robolectric.buildActivity(AddContentActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_content)).setText("没选板块的帖子");
        // Sending without choosing a board is refused with a toast asking for a tag.
        tap(add, R.id.right);
        assertEquals("请选择标签", ShadowToast.getTextOfLatestToast());
        // The posts table still holds only its one seeded row, so nothing was sent.
        assertEquals(1, table(server, "posts").size());
    }

    @Test
    public void aSchemeReportTakesTheLanguageTipsAndIsKeptWithTheScheme() throws Exception {
        // These extras put the editor in scheme-reply mode for the entries with id 1.
        Intent intent = new Intent().putExtra("isSchemeReplay", true).putExtra("rcn_id", "1").putExtra("res_id", "1").putExtra("ree_id", "1");
        AddContentActivity add = Robolectric.buildActivity(AddContentActivity.class, intent).setup().get();
        LabelsView tips = (LabelsView) add.findViewById(R.id.taglistview);
        // The three language tips load from the server, so the test waits for them before
        // clicking.
        AppDriver.waitFor(() -> tips.getChildCount() == 3);
        tips.getChildAt(0).performClick();
        // Each clicked tip is appended followed by a space, so tips 0 and 2 leave a trailing space
        // in the field.
        tips.getChildAt(2).performClick();
        assertEquals("效果明显 会继续使用 ", ((EditText) add.findViewById(R.id.et_content)).getText().toString());
        tap(add, R.id.right);
        // The screen finishing is the sign that the reply was sent.
        AppDriver.waitFor(add::isFinishing);
        List<JsonObject> replies = table(server, "recipeReplies");
        // The newest recipeReplies row holds the text without the trailing space.
        assertEquals("效果明显 会继续使用", replies.get(replies.size() - 1).get("rry_content").getAsString());
    }

    @Test
    public void thePickerOpensOnceThePermissionsAreGranted() throws Exception {
        String[] asked = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // Denied permissions make the add-picture button ask for them, with request code 112.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(asked);
        AddContentActivity add = Robolectric.buildActivity(AddContentActivity.class).setup().get();
        tap(add, R.id.btn_addpic);
        assertEquals(112, shadowOf(add).getLastRequestedPermission().requestCode);
        // Drains whatever was started so far, so the next check sees only what the permission
        // result starts.
        shadowOf(add).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // The results follow the order in which the permissions were asked, all granted.
        add.onRequestPermissionsResult(112, asked, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(ImageBucketChooseActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePickerTakesNoMorePicturesThanThereIsRoomFor() throws Exception {
        Finds.photos(Color.GREEN, Color.YELLOW);
        // can_add_image_size limits the picker to one picture, so picking a second one is refused.
        ImageBucketChooseActivity picker = Finds.pick(Robolectric.buildActivity(ImageBucketChooseActivity.class,
                new Intent().putExtra("can_add_image_size", 1)).setup().get(), 0, 1);
        assertEquals("最多选择1张图片", ShadowToast.getTextOfLatestToast());
        // The submit button counts the one kept picture against the limit of one.
        assertEquals("完成(1/1)\n", Finds.text(picker.findViewById(R.id.image_bucket_submit)));
    }

    /** A photo of that size, as the camera leaves it, and its path. */
    private static String photo(int width, int height) throws Exception {
        // The width goes into the file name, so photos of different sizes don't overwrite each
        // other.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "camera" + width + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** The publish screen with the photos at these paths, and none left from an earlier screen. */
    private static ActivityController<NewPublishActivity> publishing(String... paths) {
        // mDataList is static and survives between screens in one process, so photos left by an
        // earlier test would otherwise be uploaded too.
        NewPublishActivity.mDataList.clear();
        ArrayList<ImageItem> images = new ArrayList<ImageItem>();
        for (String path : paths) {
            ImageItem image = new ImageItem();
            image.sourcePath = path;
            images.add(image);
        }
        // The images go in as the image_list extra; the screen is set up with them at once.
        return Robolectric.buildActivity(NewPublishActivity.class, new Intent().putExtra("image_list", images)).setup();
    }

    private static String draft() {
        // Null means no draft is saved.
        return RuntimeEnvironment.getApplication().getSharedPreferences("myApp", Context.MODE_PRIVATE).getString("pref_temp_images", null);
    }
}
