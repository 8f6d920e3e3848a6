/*
 * Shows a full-screen splash layout with the screen kept on, then after five seconds opens
 * PhotoCollegeMainActivity and finishes itself. That launch is a Runnable posted on a Handler made
 * in onCreate, and both back press and destruction remove it so it cannot fire once the splash is
 * gone.
 */
package selviria.imageeditor.threedphotocollagemaker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

public class SplashActivity extends Activity {

	Handler delayHandler;
	Runnable launchMainRunnable;

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// a splash destroyed within its delay (turned, say) drops its launch; a new one posts its own
		delayHandler.removeCallbacks(launchMainRunnable);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onBackPressed() {

		try {
			delayHandler.removeCallbacks(launchMainRunnable);
		} catch (Exception e) {
		}

		finish();
		// Back ends the whole process, not just this screen, so the app closes from the splash.
		System.exit(0);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_splash);

		// The no-argument Handler binds to this thread's Looper, here the main one, so the launch
		// runs on the UI thread.
		delayHandler = new Handler();
		launchMainRunnable = new Runnable() {
			@Override
			public void run() {
				startActivity(new Intent(SplashActivity.this, PhotoCollegeMainActivity.class));
				finish();
			}
		};
		// 5000 ms is the five-second wait, unless back or destruction cancels it first.
		delayHandler.postDelayed(launchMainRunnable, 5000);
	}

}
