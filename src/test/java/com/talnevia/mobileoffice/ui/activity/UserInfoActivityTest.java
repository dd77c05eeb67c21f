/*
 * Walks the profile screen reached from the edit link of the user tab's fragment. It checks the
 * profile fields the server returns, then changes the avatar from the album and from the camera,
 * and finally backs out of one pick. Each pick taps the avatar, chooses a line of the action sheet
 * and answers the started request with a result by hand. The test then waits until the stub
 * server's user record holds a new upload address. It also waits until the session holds the same
 * address and the user fragment's avatar Glide request loads it. The cancelled pick must leave the
 * record unchanged.
 */
package com.talnevia.mobileoffice.ui.activity;

import static com.talnevia.mobileoffice.JobRun.logIn;
import static com.talnevia.mobileoffice.JobRun.next;
import static com.talnevia.mobileoffice.JobRun.passThrottle;
import static com.talnevia.mobileoffice.JobRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.talnevia.mobileoffice.JobRun;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.stub.server.Store;
import com.talnevia.mobileoffice.ui.fragment.NewUserFragment;
import com.talnevia.mobileoffice.utils.session.UserSession;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    /** Taps the avatar and picks a line of the action sheet (0 album, 1 camera); returns what was started. */
    private static Intent pick(UserInfoActivity info, int line) {
        passThrottle();
        info.findViewById(R.id.iv_avatar).performClick();
        // Idling lets the action sheet show before getLatestAlertDialog reads it.
        ShadowLooper.idleMainLooper();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(line);
        // Idling runs the start that the chosen line posts.
        ShadowLooper.idleMainLooper();
        // Takes the started intent. receiveResult needs this same intent to route a result back to
        // its request.
        return shadowOf(info).getNextStartedActivityForResult().intent;
    }

    /** The address the Glide request on the view loads. */
    private static Object glideModel(View view) throws ReflectiveOperationException {
        // Glide keeps its request as the view's tag under this key. The view must already have a
        // request, or getClass throws.
        Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        // Reads the request's private field "model" by reflection, so this depends on that field's
        // name.
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    @Test
    public void showsMyProfileAndChangesMyAvatarFromTheAlbumAndTheCamera() throws Exception {
        MainActivity main = logIn("13800001304", "abc12345");
        main.findViewById(R.id.ll_user).performClick();
        ShadowLooper.idleMainLooper();
        // The user tab's page is found among the attached fragments by type. get throws if it is
        // not there.
        Fragment me = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NewUserFragment).findFirst().get();
        me.getView().findViewById(R.id.tv_edit).performClick();
        UserInfoActivity info = next(main, UserInfoActivity.class);
        // The profile loads later, so the test waits for the name before reading the other fields
        // at once.
        waitFor(() -> ((TextView) info.findViewById(R.id.tv_name)).getText().toString().equals("Zheng Hua"));
        assertEquals("Female", ((TextView) info.findViewById(R.id.tv_gender)).getText().toString());
        assertEquals("Lakeside Motors", ((TextView) info.findViewById(R.id.tv_company)).getText().toString());
        assertEquals("After-sales", ((TextView) info.findViewById(R.id.tv_department)).getText().toString());
        assertEquals("Service advisor", ((TextView) info.findViewById(R.id.tv_position)).getText().toString());
        assertEquals("2019-10-08", ((TextView) info.findViewById(R.id.tv_join_date)).getText().toString());

        shadowOf(info.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The waits below read the avatar from this store record again and again as the uploads
        // change it.
        JsonObject user = JobRun.server().store().find("users", "id", "1304");

        // From the album (the picker stand-in returns the picture's file).
        Intent album = pick(info, 0);
        File picture = new File(info.getCacheDir(), "album.jpg");
        // A small file is written so the picked picture has content to upload.
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        // As the album result, a file Uri to the written picture goes back as the intent's data.
        shadowOf(info).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Waits until the upload has stored an address in the record.
        waitFor(() -> !Store.str(user, "headPortraitImg").isEmpty());
        String fromAlbum = Store.str(user, "headPortraitImg");
        assertTrue(fromAlbum.contains("files/uploads?id="));
        // The session is checked with its own wait, since it may update after the store.
        waitFor(() -> fromAlbum.equals(UserSession.getInstance().getHeadPortraitImg()));
        assertEquals(fromAlbum, UserSession.getInstance().getHeadPortraitImg());
        // The user fragment's avatar now loads the same address.
        assertEquals(fromAlbum, glideModel(me.getView().findViewById(R.id.iv_avatar)));

        // From the camera, which writes the photo where the capture intent says.
        Intent camera = pick(info, 1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo is written under the app's external pictures folder, using the name that ends
        // the capture intent's output Uri.
        File photo = new File(info.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 4, 5, 6, (byte) 0xFF, (byte) 0xD9});
        // The camera's result carries no data. The activity works from the file the capture intent
        // named.
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        // The camera upload is done once the address differs from the album's.
        waitFor(() -> !fromAlbum.equals(Store.str(user, "headPortraitImg")));
        String fromCamera = Store.str(user, "headPortraitImg");
        assertTrue(fromCamera.contains("files/uploads?id="));
        waitFor(() -> fromCamera.equals(UserSession.getInstance().getHeadPortraitImg()));
        assertEquals(fromCamera, glideModel(me.getView().findViewById(R.id.iv_avatar)));

        // Backing out of the picker changes nothing.
        Intent again = pick(info, 0);
        // A cancelled result shows the toast and leaves the stored address as the camera set it.
        shadowOf(info).receiveResult(again, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowToast.showedToast("取消"));
        assertEquals(fromCamera, Store.str(user, "headPortraitImg"));
    }
}
