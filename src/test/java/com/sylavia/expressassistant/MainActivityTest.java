/*
 * Tests MainActivity against a local user-info server that starts once per class as a child JVM.
 * Every test logs in as "good" unless it overrides this. The helpers tap a view and then drain the
 * main looper, or read the fragment that fills frame_content. The tests cover refused tokens, tab
 * show/hide and colours, restored state and ButterKnife binding.
 */
package com.sylavia.expressassistant;

import static com.sylavia.expressassistant.AppLauncher.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sylavia.expressassistant.dialog.LoadingDialog;
import com.sylavia.expressassistant.fragment.*;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The jobs that need the server: its stand-in runs at R.string.server_url, accepting "good". */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static Process server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs stubs/UserServer.java in source-file mode on port 8080, accepting only "good"; the
        // path is relative to the working directory, and stderr is merged into stdout.
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/UserServer.java",
                "8080", "good").redirectErrorStream(true).start();
        // Blocks until the server prints its listening line, so no test connects before the port
        // is bound.
        new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.destroy();
        // Waiting for the process to exit lets the port close before another test class runs.
        server.waitFor();
    }

    @Before
    public void loginAsGood() {
        login("good");
    }

    static void tap(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs whatever the click posted to the main thread before the caller checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_content);
    }

    @Test
    public void startsOnWorkPlaceAndLoadsAcceptedTokenBehindLoadingDialog() throws Exception {
        MainActivity activity = start();
        assertTrue(shown(activity) instanceof WorkPlaceFragment);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.hasError);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void refusedTokenShowsServerMessageThenBlocksTabs() throws Exception {
        // Overrides the @Before login before the activity starts, so the server answers 401 with
        // its message.
        login("bad");
        MainActivity activity = start();
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        tap(activity, R.id.ll_recharge);
        // After a failed load, a tab tap only shows a generic error and leaves WorkPlaceFragment
        // in place.
        assertEquals("数据或网络异常", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(activity) instanceof WorkPlaceFragment);
    }

    @Test
    public void eachTabShowsItsFragmentAndColoursItsWord() throws Exception {
        MainActivity activity = start();
        // Slot 0 holds the fragment present at start; the others stay null until their tab is
        // first tapped.
        Fragment[] tabs = {shown(activity), null, null, null};
        int[] layouts = {R.id.ll_work_place, R.id.ll_outstorehouse, R.id.ll_recharge, R.id.ll_me};
        // The sequence visits every tab and then returns to tabs whose fragments already exist.
        for (int selected : new int[]{1, 2, 3, 0, 2}) {
            tap(activity, layouts[selected]);
            tabs[selected] = tabs[selected] == null ? shown(activity) : tabs[selected];
            for (int i = 0; i < 4; i++) {
                // Every created fragment except the selected one must be hidden, and only the
                // selected tab's text is cpb_blue_dark.
                assertTrue(tabs[i] == null || tabs[i].isHidden() == (i != selected));
                assertEquals(activity.getResources().getColor(i == selected ? R.color.cpb_blue_dark : R.color.black),
                        ((TextView) activity.findViewById(activity.textViewIds[i])).getCurrentTextColor());
            }
        }
        assertTrue(tabs[1] instanceof OutStoreHouseFragment);
        assertTrue(tabs[2] instanceof RechargeFragment);
        assertTrue(tabs[3] instanceof MineFragment);
    }

    @Test
    public void afterRestoreEachTabOpensItsOwnFragment() throws Exception {
        // Selects recharge, saves state and builds a fresh activity from that Bundle; each tab
        // tapped afterwards must still show its own fragment type.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        tap(afterLoad(controller.get()), R.id.ll_recharge);
        Bundle state = new Bundle();
        controller.saveInstanceState(state);
        MainActivity activity = afterLoad(Robolectric.buildActivity(MainActivity.class).setup(state).get());
        tap(activity, R.id.ll_outstorehouse);
        assertTrue(shown(activity) instanceof OutStoreHouseFragment);
        tap(activity, R.id.ll_me);
        assertTrue(shown(activity) instanceof MineFragment);
    }

    @Test
    public void butterKnifeBindsViewsAndClicksUntilUnbound() throws Exception {
        MainActivity activity = start();
        // Unbinding this Unbinder nulls the bound fields and removes their click listeners; a
        // second unbind throws IllegalStateException.
        Unbinder unbinder = ButterKnife.bind(activity);
        assertSame(activity.findViewById(R.id.txt_round), activity.txt_round);
        tap(activity, R.id.ll_me);
        assertTrue(shown(activity) instanceof MineFragment);
        unbinder.unbind();
        assertNull(activity.ll_work_place);
        assertNull(activity.txt_round);
        assertFalse(activity.findViewById(R.id.ll_outstorehouse).hasOnClickListeners());
        try {
            unbinder.unbind();
            fail();
        } catch (IllegalStateException expected) {
        }
    }
}
