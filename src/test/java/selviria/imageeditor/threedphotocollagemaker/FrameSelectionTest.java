/*
 * Runs the frame choice screen under Robolectric with the extras its callers send, and checks
 * where a tapped frame leads. Opened as a fresh step, it starts the editor with the frame's
 * position and photo count and then finishes. With fromcollage set, it finishes with those same
 * values as its result and starts nothing. The position is ten per photo count above one, plus the
 * tapped index, plus one: two photos and the third frame give 13, and four photos and the first
 * frame give 31.
 */
package selviria.imageeditor.threedphotocollagemaker;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FrameSelectionTest {

	/**
	 * The screen from the last open call; the tests read its started intents, its result and
	 * whether it is finishing through its shadow.
	 */
	Activity act;

	// Opens the frame choice with the extras its callers send.
	GridView open(Intent extras) {
		Intent in = new Intent(RuntimeEnvironment.getApplication(), CollageFrameSelectionActivity.class).putExtras(extras);
		act = Robolectric.buildActivity(CollageFrameSelectionActivity.class, in).setup().get();
		// Runs what the screen posted to the main thread, so the grid has its adapter and child
		// views before a test reads them.
		shadowOf(getMainLooper()).idle();
		return act.findViewById(R.id.grid);
	}

	// For two photos the ten frames of that count show; the third opens the editor at
	// position 11 + 2.
	@Test
	public void tapOpensEditorAtFramePosition() {
		GridView grid = open(new Intent().putExtra("noofimages", 2));
		assertEquals(10, grid.getAdapter().getCount());
		ImageView third = grid.getChildAt(2).findViewById(R.id.grid_image);
		assertEquals(R.drawable.frame_3, shadowOf(third.getDrawable()).getCreatedFromResId());
		grid.performItemClick(grid.getChildAt(2), 2, 0);
		Intent next = shadowOf(act).getNextStartedActivity();
		assertEquals(CollageMakerActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(13, next.getIntExtra("position", 0));
		assertEquals(2, next.getIntExtra("noofframe", 0));
		assertTrue(act.isFinishing());
	}

	// Opened from the editor (fromcollage), the choice comes back as a result instead.
	@Test
	public void fromEditorReturnsPositionAsResult() {
		GridView grid = open(new Intent().putExtra("noofimages", 4).putExtra("fromcollage", true));
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		ShadowActivity shadow = shadowOf(act);
		assertTrue(act.isFinishing());
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		assertEquals(31, shadow.getResultIntent().getIntExtra("position", 0));
		assertEquals(4, shadow.getResultIntent().getIntExtra("noofframe", 0));
		assertNull(shadow.getNextStartedActivity());
	}
}
