/*
 * Inflates activity_main and wires btnStart to start GallaryPhotoListActivity. This activity does
 * not finish itself, so it stays beneath the picker.
 */
package selviria.imageeditor.threedphotocollagemaker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The main screen: its Start button opens the photo picker.
 */
public class PhotoCollegeMainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		findViewById(R.id.btnStart).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(PhotoCollegeMainActivity.this, GallaryPhotoListActivity.class));
			}
		});
	}
}
