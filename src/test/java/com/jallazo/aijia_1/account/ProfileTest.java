/*
 * Opens the profile screen once the server's user has loaded, edits its rows through the shared
 * input popup, and saves. It reopens the screen to read the saved values back. The BMI is checked
 * as the screen recomputes it from height and weight. The head image goes through the pick and
 * crop results, and the uploaded file's address is fetched to check that it is served.
 */
package com.jallazo.aijia_1.account;

import static com.jallazo.aijia_1.account.Screen.tap;
import static com.jallazo.aijia_1.account.Screen.tapUntilToast;
import static com.jallazo.aijia_1.account.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.jallazo.aijia_1.AppDriver;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.mine.MyUserInfoActivity;
import com.jallazo.aijia_1.server.Server;
import com.jallazo.aijia_1.util.liveCommentEdit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

/** The profile screen: the server's figures, edits with the BMI the screen computes, the head image upload, all saved and read back. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private Server server;

    @Before
    public void setUp() throws Exception {
        AppDriver.freshInstall();
        server = AppDriver.startServer();
        AppDriver.logIn("13800000001", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static MyUserInfoActivity openProfile(String nickname) throws Exception {
        MyUserInfoActivity info = Robolectric.buildActivity(MyUserInfoActivity.class).setup().get();
        // The profile arrives from the server asynchronously, so the nickname appearing shows the
        // reply has been applied.
        AppDriver.waitFor(() -> nickname.equals(text(info, R.id.tv_nickname)));
        return info;
    }

    /** Taps the row, types into the input popup it opens and sends. */
    private static void edit(Activity screen, int row, String value) {
        tap(screen, row);
        // The popup's fields are static on liveCommentEdit, so edit reaches the popup the tap just
        // opened through them.
        liveCommentEdit.popup_live_comment_edit.setText(value);
        liveCommentEdit.popup_live_comment_send.performClick();
    }

    @Test
    public void editsNicknameAndHeightThenReadsThemBack() throws Exception {
        MyUserInfoActivity info = openProfile("小林");
        assertEquals("女", text(info, R.id.tv_sex));
        assertEquals("165.0CM", text(info, R.id.tv_length));
        // The BMI is weight over height squared: 52 / 1.65² = 52 / 2.7225 ≈ 19.10, shown as 19.1.
        assertEquals("19.1", text(info, R.id.tv_bminum));
        assertEquals("健康", text(info, R.id.tv_bmi));
        edit(info, R.id.tv_nickname, "大林");
        edit(info, R.id.ll_length, "170");
        assertEquals("大林", text(info, R.id.tv_nickname));
        // At 170 cm the BMI is 52 / 2.89 ≈ 17.99, shown as 18.0, and the label changes with it.
        assertEquals("18.0", text(info, R.id.tv_bminum));
        assertEquals("偏瘦", text(info, R.id.tv_bmi));
        // Saving sends the edits and closes the screen, so the reopening below reads from the
        // server.
        tapUntilToast(info, R.id.right, "个人资料修改成功");
        assertTrue(info.isFinishing());

        info = openProfile("大林");
        assertEquals("170.0CM", text(info, R.id.tv_length));
        // The weight was never edited; it stays at the seeded 52 kg used in the BMI above.
        assertEquals("52.0KG", text(info, R.id.tv_weight));
    }

    @Test
    public void uploadsAPickedHeadImageAndSavesItsAddress() throws Exception {
        MyUserInfoActivity info = openProfile("小林");
        tap(info, R.id.mine_img_head);
        assertEquals(View.VISIBLE, info.findViewById(R.id.selectImgView).getVisibility());
        tap(info, R.id.btnLocal);
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked image's result leads the screen to request a crop of it.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // The crop result carries an 8×8 bitmap in the data extra, as a camera crop returns it.
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        // The upload happens before saving; the toast only reports that the image was sent.
        AppDriver.waitFor(() -> "新头像上传成功\n别忘了点保存哦～".equals(ShadowToast.getTextOfLatestToast()));
        tapUntilToast(info, R.id.right, "个人资料修改成功");

        // Reopening refreshes FDataHandle's user from the server, so the saved head URL is read
        // back.
        openProfile("小林");
        String head = FDataHandle.getIns().getUserInfo().getHeadUrl();
        assertTrue(head, head.startsWith(server.url() + "/files/"));
        HttpURLConnection image = (HttpURLConnection) new URL(head).openConnection();
        assertEquals(200, image.getResponseCode());
        assertEquals("image/jpeg", image.getContentType());
    }
}
