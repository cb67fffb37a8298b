/*
 * Entry screen that inflates its layout and makes the watch button open VideoPage; TrialPage
 * reuses this behaviour by extending it.
 */
package com.zalririx.siddhivinayaklive;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The home page and the app's launcher: its one button opens VideoPage.
 */
public class LandPage extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById runs, or the button lookup returns null.
        setContentView(R.layout.landpage);

        findViewById(R.id.watch).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(LandPage.this, VideoPage.class));
            }
        });
    }
}
