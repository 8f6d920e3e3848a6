/*
 * Checks the app's launch path under Robolectric. The splash screen is driven by advancing the
 * main looper's clock. It must start the main screen only once its delay has passed, and then
 * finish. The main screen's start button must launch the photo picker. Each test builds a fresh
 * activity and reads the started intent from its shadow without launching it.
 */
package selviria.imageeditor.threedphotocollagemaker;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	// The splash waits its 5 s, then opens the main screen and finishes.
	@Test
	public void splashOpensMainScreenAfterItsDelay() {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// 4900 ms stops 100 ms short of the delay. peekNextStartedActivity only looks at the
		// queue, so an early start would still show up here.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(4900));
		assertNull(shadowOf(splash).peekNextStartedActivity());
		assertFalse(splash.isFinishing());
		// The extra 100 ms brings the clock to 5000 ms, so the splash's posted start runs within
		// this idle.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(PhotoCollegeMainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	// The main screen's button opens the photo picker.
	@Test
	public void mainButtonOpensPicker() {
		Activity main = Robolectric.buildActivity(PhotoCollegeMainActivity.class).setup().get();
		main.findViewById(R.id.btnStart).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(GallaryPhotoListActivity.class.getName(), next.getComponent().getClassName());
	}
}
