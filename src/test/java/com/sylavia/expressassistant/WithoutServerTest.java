/*
 * Starts MainActivity before each test with nothing listening, so the load always ends in a
 * connection failure. The tests check what still works: the failure toast, the red-dot event, back
 * handling, and the two dialogs' width, cancel rules and closing.
 */
package com.sylavia.expressassistant;

import static com.sylavia.expressassistant.AppLauncher.start;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.sylavia.expressassistant.beans.MyPointShowEvent;
import com.sylavia.expressassistant.beans.NoticeListBean;
import com.sylavia.expressassistant.dialog.LoadingDialog;
import com.sylavia.expressassistant.dialog.NoticeDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The jobs that need no server; nothing listens at R.string.server_url. */
@RunWith(RobolectricTestRunner.class)
public class WithoutServerTest {
    private MainActivity activity;

    @Before
    public void startMain() throws Exception {
        activity = start();
    }

    @Test
    public void unreachableServerShowsFailure() {
        // The refused connection reaches the toast as the exception's toString.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("ConnectException"));
        assertTrue(activity.hasError);
    }

    @Test
    public void pointEventShowsRedDot() {
        // The check follows at once with no looper idle, so delivery must complete inside post.
        EventBus.getDefault().post(new MyPointShowEvent());
        assertEquals(View.VISIBLE, activity.txt_round.getVisibility());
    }

    @Test
    public void backGoesHomeWithoutFinishing() {
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // Back starts the home screen instead of finishing, so the activity stays alive.
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void loadingDialogIsFullWidthAndClosesOnlyByCloseImage() {
        LoadingDialog dialog = new LoadingDialog(activity, "wait");
        dialog.show();
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, dialog.getWindow().getAttributes().width);
        // Back must not dismiss the loading dialog.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        dialog.findViewById(R.id.close_img).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noticeDialogShowsNoticeAtEightyPercentAndCloses() {
        NoticeListBean notice = new NoticeListBean();
        notice.setTitle("公告");
        notice.setContent("今日停运");
        Dialog dialog = new NoticeDialog(activity, notice);
        dialog.show();
        assertEquals("公告", ((TextView) dialog.findViewById(R.id.txt_pop_title)).getText().toString());
        assertEquals("今日停运", ((TextView) dialog.findViewById(R.id.txt_content)).getText().toString());
        int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        // The width is truncated from 80% of the display width; for example, a 320 px display
        // gives 256.
        assertEquals((int) (screenWidth * 0.80), dialog.getWindow().getAttributes().width);
        assertTrue(shadowOf(dialog).isCancelableOnTouchOutside());
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
        // Shown again so that the delete image is tried on an open dialog, apart from the back
        // press.
        dialog.show();
        dialog.findViewById(R.id.img_delete).performClick();
        assertFalse(dialog.isShowing());
    }
}
