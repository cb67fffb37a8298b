/*
 * Plays a live video stream full screen, with a cancelable progress dialog shown until the stream
 * is ready. onCreate checks connectivity first: when offline it shows an alert that leads to
 * LandPage, and when online it points the VideoView at the stream and registers this activity as
 * its prepared and error listener. onPrepared dismisses the dialog, starts analytics tracking and
 * starts playback, while onError swaps the dialog for an alert that leads to TrialPage. The
 * tracking flag is shared by onBackPressed, onStop and onDestroy, so activityStop runs only after
 * an activityStart and not twice for one start.
 */
package com.zalririx.siddhivinayaklive;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.VideoView;

import com.google.analytics.tracking.android.EasyTracker;

public class VideoPage extends Activity implements MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

    VideoView videoview;
    private  String errorMsg;
    ProgressDialog pDialog;
    /**
     * True from activityStart in onPrepared until the first activityStop; it stays false if the
     * stream never prepares.
     */
    boolean tracking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // for full screen

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Comes after requestWindowFeature, because the framework rejects window features
        // requested once content has been set.
        setContentView(R.layout.videopage);

        // For loading

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Connecting to Live Stream...");
        pDialog.setIndeterminate(false);
        // Cancelable, so pressing back while the dialog is up cancels it and fires the listener
        // below instead of onBackPressed.
        pDialog.setCancelable(true);

        pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                    Intent live_page;

                    live_page = new Intent(getApplicationContext(),TrialPage.class);
                    // CLEAR_TOP removes activities above an existing TrialPage, so this page is
                    // not left on the back stack.
                    live_page.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(live_page);
                    finish();
            }
        });
        pDialog.show();

        // check Internet Connection
        // When offline, the video view is never set up, so neither listener fires and the progress
        // dialog stays under this alert.
        if(!isOnline()){
        AlertDialog.Builder altDialog = new AlertDialog.Builder(this);
        altDialog.setMessage("No Internet Connection Found");

        altDialog.setPositiveButton("Go to Home Page", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                Intent live_page;

                live_page = new Intent(getApplicationContext(),LandPage.class);
                live_page.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(live_page);
                pDialog.dismiss();
                finish();
            }
        });
        altDialog.show();
        }
        else{

            // The stream address comes from a string resource; an unplayable address is reported
            // later through onError, not here.
            Uri video = Uri.parse(getString(R.string.link));
            videoview = findViewById(R.id.vid);
            videoview.setVideoURI(video);
            // Keeps the display awake while the view is shown, since a live stream can run with no
            // user input.
            videoview.setKeepScreenOn(true);

            videoview.setOnErrorListener(this);
            videoview.setOnPreparedListener(this);
            videoview.requestFocus();
        }

    }

    /**
     * Called once the player has loaded enough of the stream to begin, so tracking starts only for
     * streams that actually play.
     */
    public void onPrepared(MediaPlayer mp) {
        pDialog.dismiss();
        EasyTracker.getInstance(this).activityStart(this);
        tracking = true;
        videoview.start();
    }

    public boolean onError(MediaPlayer mp, int what, int extra) {
        errorMsg = "Unfortunately, The Live Stream is temporarily unavailable. Please try after some time.";
        pDialog.dismiss();
        alert(errorMsg);
        // Returning true marks the error as handled, so the VideoView shows no error dialog of its
        // own on top of this alert.
        return true;
    }

    // for Alert Dailoag

    void alert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(message);
        bld.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                Intent live_page;

                live_page = new Intent(getApplicationContext(),TrialPage.class);
                live_page.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(live_page);
                finish();

            }
        });
        bld.create().show();

    }

    // check internet connection function

    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A null result means there is no default network; a network that is still connecting
        // counts as online.
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {

        pDialog.dismiss();

        // Stops the tracker only if it was started, then clears the flag so onStop and onDestroy
        // do not stop it again.
        if (tracking) EasyTracker.getInstance(this).activityStop(this);
        tracking = false;

        Intent setIntent = new Intent(VideoPage.this,LandPage.class);
        setIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        setIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(setIntent);
        finish();

        return;

    }

    @Override
    protected void onStop() {
        // onStop runs when the user leaves the activity in any way, not just by pressing back, so
        // tracking ends here as well.
        if (tracking) EasyTracker.getInstance(this).activityStop(this);
        tracking = false;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (tracking) EasyTracker.getInstance(this).activityStop(this);
        tracking = false;
        super.onDestroy();
    }
}
