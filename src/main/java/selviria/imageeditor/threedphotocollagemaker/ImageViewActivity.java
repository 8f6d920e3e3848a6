/*
 * Decodes the file at the path from the "videopath" extra at full size and shows it in an
 * ImageView that is the whole content view. An unreadable path leaves the view blank.
 */
package selviria.imageeditor.threedphotocollagemaker;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the image file named by the "videopath" extra.
 */
public class ImageViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView imageView = new ImageView(this);
		imageView.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("videopath")));
		setContentView(imageView);
	}
}
