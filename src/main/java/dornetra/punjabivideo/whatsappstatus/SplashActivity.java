package dornetra.punjabivideo.whatsappstatus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Timer;
import java.util.TimerTask;

import kajal.agarwal.photos.hd.R;

public class SplashActivity extends Activity {

    /**
     * Delay in milliseconds before MainActivity opens.
     */
    private final int SPLASH_DELAY =2000;
    private Timer splashTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
    }

    /**
     * The countdown starts on each resume, so returning to the splash screen starts it again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        splashTimer = new Timer();

        splashTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on a background thread; starting an activity and finishing must
                // happen on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                        finish();
                    }
                });
            }
        }, SPLASH_DELAY);
    }

    /**
     * Cancelling on pause stops MainActivity from opening after the user has left the splash
     * screen; a cancelled Timer cannot be reused, so onResume makes a new one.
     */
    @Override
    public void onPause() {
        splashTimer.cancel();
        super.onPause();
    }
}
