/*
 * Robolectric tests of the one-to-one chat screen for user 1303. sentBy reads the stub store's
 * board messages by sender, and items flattens the chat into "type:text" entries. The first test
 * opens the chat from the board and checks that the received message is marked read. It then sends
 * a text with the keyboard's send action, and sends a picture by answering the album request with
 * a small file in the cache directory. The second test opens the chat directly with extras and
 * checks that blank input is refused without storing anything.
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
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talnevia.mobileoffice.JobRun;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.MessageDetailAdapter;
import com.talnevia.mobileoffice.stub.server.Store;
import com.talnevia.mobileoffice.ui.fragment.NewUserFragment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessageBoardDetailActivityTest {

    /**
     * Results come in the stub store's order, so get(0) and get(1) are the first and second
     * message user 1303 sent in the test.
     */
    private static List<JsonObject> sentBy(String userId) {
        return JobRun.server().store().findAll("boardMessages", "sendUserId", userId);
    }

    /** The conversation as "type:text" items (types 0/1 received text/picture, 2/3 sent picture/text). */
    private static String items(RecyclerView list) {
        list.measure(0, 0);
        // An 8000 px tall layout lets every chat item get a view holder before it is read.
        list.layout(0, 0, 1080, 8000);
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            TextView content = item.findViewById(R.id.tv_content);
            // Picture items have no tv_content view, so they are written as "picture"; the leading
            // number is the adapter's view type.
            items.append(list.getAdapter().getItemViewType(i)).append(':')
                    .append(content == null ? "picture" : content.getText()).append(';');
        }
        return items.toString();
    }

    @Test
    public void chatsWithAColleagueByTextAndPicture() throws Exception {
        MainActivity main = logIn("13800001303", "abc12345");
        main.findViewById(R.id.ll_user).performClick();
        ShadowLooper.idleMainLooper();
        Fragment me = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NewUserFragment).findFirst().get();
        me.getView().findViewById(R.id.ll_message_board).performClick();
        ShadowLooper.idleMainLooper();
        MessageBoardActivity board = next(main, MessageBoardActivity.class);
        RecyclerView conversations = board.findViewById(R.id.recycler);
        // Waits until the first conversation row is bound and has its name view, so the click
        // lands on a real row.
        waitFor(() -> conversations.findViewHolderForAdapterPosition(0) != null
                && conversations.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name) != null);
        conversations.findViewHolderForAdapterPosition(0).itemView.performClick();
        MessageBoardDetailActivity chat = next(board, MessageBoardDetailActivity.class);
        RecyclerView list = chat.findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Qian Yu", ((TextView) chat.findViewById(R.id.toolbar_text)).getText().toString());
        assertEquals("0:Your customer's car is ready.;", items(list));
        // Opening the chat marks the received message 1306 read in the store.
        assertEquals("true", Store.str(JobRun.server().store().find("boardMessages", "id", "1306"), "read"));

        EditText input = chat.findViewById(R.id.tv_input);
        input.setText("On my way.");
        // onEditorAction with IME_ACTION_SEND triggers sending just as the keyboard's send key
        // would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("0:Your customer's car is ready.;3:On my way.;", items(list));
        // The text goes to user 1305, the colleague whose chat this is, and it is stored with the
        // typed words.
        JsonObject text = sentBy("1303").get(0);
        assertEquals("1305", Store.str(text, "receiveUserId"));
        assertEquals("On my way.", Store.str(text, "msg"));

        // A picture from the album.
        shadowOf(chat.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Permissions are granted just before, and the throttle passed, so the iv_pic tap opens
        // the source chooser directly.
        passThrottle();
        chat.findViewById(R.id.iv_pic).performClick();
        ShadowLooper.idleMainLooper();
        // The first chooser item leads to an album request, which is read back as the next
        // activity started for a result.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowLooper.idleMainLooper();
        Intent album = shadowOf(chat).getNextStartedActivityForResult().intent;
        File picture = new File(chat.getCacheDir(), "car.jpg");
        // A seven-byte file in the cache directory is returned with RESULT_OK and its file URI as
        // the album's pick.
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 7, 8, 9, (byte) 0xFF, (byte) 0xD9});
        shadowOf(chat).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("0:Your customer's car is ready.;3:On my way.;2:picture;", items(list));
        JsonObject sentPicture = sentBy("1303").get(1);
        // The stored picture message has msgType "1", and its msg is an upload URL; the adapter's
        // third item must carry the same URL.
        assertEquals("1", Store.str(sentPicture, "msgType"));
        assertTrue(Store.str(sentPicture, "msg").contains("files/uploads?id="));
        assertEquals(Store.str(sentPicture, "msg"),
                ((MessageDetailAdapter) list.getAdapter()).getData().get(2).getMessage().getMsg());
    }

    @Test
    public void anEmptyMessageIsNotSent() {
        MainActivity main = logIn("13800001303", "abc12345");
        // param2 carries the colleague's name and param3 the receiver id, which is the same data
        // the board passes when a row is tapped.
        Intent intent = new Intent(main, MessageBoardDetailActivity.class)
                .putExtra("param2", "Qian Yu").putExtra("param3", "1305");
        MessageBoardDetailActivity chat = JobRun.open(MessageBoardDetailActivity.class, intent);
        // The count before sending lets the test prove that the blank send stored nothing new.
        int sent = sentBy("1303").size();
        EditText input = chat.findViewById(R.id.tv_input);
        // Three spaces count as empty, so a toast asks for content and nothing is sent.
        input.setText("   ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowToast.showedToast("请输入发送内容"));
        assertEquals(sent, sentBy("1303").size());
    }
}
