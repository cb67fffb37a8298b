/*
 * Robolectric tests that drive LandPage and VideoPage through the launch, playback, error, cancel,
 * offline and back paths, firing VideoView listeners by hand through shadows instead of playing
 * media. Most tests end by checking which activity was started next through started(). Where a
 * dialog is involved, alert() checks its text before the test clicks its positive button.
 */
package com.zalririx.siddhivinayaklive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs pending main-looper tasks so posted starts take effect, then pops the next recorded
     * start intent. A second call sees the following intent, and if nothing was started,
     * getComponent fails.
     */
    private String started() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    private AlertDialog alert(String message) {
        // Takes the most recently shown dialog, so the expected alert must be the last one created
        // in the test.
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(alert).getMessage().toString());
        return alert;
    }

    @Test
    public void launcherOpensLandPageWhoseButtonOpensVideoPage() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LandPage.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(LandPage.class).setup().get().findViewById(R.id.watch).performClick();
        assertEquals(VideoPage.class.getName(), started());
    }

    @Test
    public void onlineStreamPlaysOncePrepared() {
        VideoPage page = Robolectric.buildActivity(VideoPage.class).setup().get();
        // The progress dialog is expected to stay up while the stream is still preparing.
        assertTrue(page.pDialog.isShowing());
        ShadowVideoView video = shadowOf((VideoView) page.findViewById(R.id.vid));
        assertEquals(app.getString(R.string.link), video.getVideoURIString());
        // Fires the prepared callback directly with a null player, so the listener must not touch
        // its argument.
        video.getOnPreparedListener().onPrepared(null);
        assertFalse(page.pDialog.isShowing());
        // The tracker builds its message from the activity's simple class name, so this ties
        // tracking to VideoPage.
        assertEquals("start tracking VideoPage", ShadowLog.getLogsForTag("EasyTracker").get(0).msg);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void streamErrorAlertLeadsToTrialPage() {
        VideoPage page = Robolectric.buildActivity(VideoPage.class).setup().get();
        // The error listener must return true, which tells VideoView that the error was handled.
        assertTrue(shadowOf((VideoView) page.findViewById(R.id.vid)).getOnErrorListener().onError(null, 1, 0));
        alert("Unfortunately, The Live Stream is temporarily unavailable. Please try after some time.")
                .getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(TrialPage.class.getName(), started());
        // VideoPage must finish, not just sit beneath TrialPage.
        assertTrue(page.isFinishing());
    }

    @Test
    public void cancelWhileConnectingLeadsToTrialPage() {
        Robolectric.buildActivity(VideoPage.class).setup().get().pDialog.cancel();
        assertEquals(TrialPage.class.getName(), started());
    }

    @Test
    public void offlineAlertLeadsHome() {
        // A null active network is how the offline case is simulated.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(VideoPage.class).setup();
        alert("No Internet Connection Found").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(LandPage.class.getName(), started());
    }

    @Test
    public void backWhilePlayingLeadsHome() {
        VideoPage page = Robolectric.buildActivity(VideoPage.class).setup().get();
        shadowOf((VideoView) page.findViewById(R.id.vid)).getOnPreparedListener().onPrepared(null);
        page.onBackPressed();
        assertEquals(LandPage.class.getName(), started());
        assertTrue(page.isFinishing());
    }
}
