/*
 * Shows a grid of collage frame thumbnails for the image count passed in the intent extra
 * "noofimages". It turns the tapped cell into a global frame number. loadData picks the ten
 * drawables for that count along with a base number, and a tap sends base plus cell index as
 * "position", together with "noofframe". If "fromcollage" is true, these go back as the activity
 * result to the caller. Otherwise they are used to launch CollageMakerActivity directly.
 */
package selviria.imageeditor.threedphotocollagemaker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import selviria.imageeditor.threedphotocollagemaker.adapter.FrameSelectAdapter;

import java.io.IOException;

public class CollageFrameSelectionActivity extends Activity{
ImageButton btn_back;
GridView grid;
FrameSelectAdapter adapter;
String[] FrameFolder;
int[] imageId;
int noofimages = 0;
/**
 * Base frame number for the current image count: 1, 11, 21 or 31. This gives each group of ten
 * frames its own consecutive range.
 */
int framePos;
boolean fromcollage=false;
@Override
public void onBackPressed() {
	super.onBackPressed();
	finish();
}
@Override
protected void onResume() {
	super.onResume();
	
}
/**
 * Any count other than 1 to 4 leaves imageId and framePos unchanged from their defaults: null and
 * 0.
 */
void loadData(int noofimg)
{
	switch (noofimg) {
		case 1:
			imageId = new int[] { R.drawable.frame_18, R.drawable.frame_19, R.drawable.frame_20, R.drawable.frame_21, R.drawable.frame_22, R.drawable.frame_23, R.drawable.frame_24, R.drawable.frame_25, R.drawable.frame_26, R.drawable.frame_27 };
			framePos = 1;
			break;

		case 2:
			imageId = new int[] { R.drawable.frame_1, R.drawable.frame_2, R.drawable.frame_3, R.drawable.frame_4, R.drawable.frame_5, R.drawable.frame_6, R.drawable.frame_7, R.drawable.frame_71, R.drawable.frame_72, R.drawable.frame_73 };
			framePos = 11;
			break;
			
		case 3:
			imageId = new int[] { R.drawable.frame_8, R.drawable.frame_9, R.drawable.frame_10, R.drawable.frame_11, R.drawable.frame_12, R.drawable.frame_13, R.drawable.frame_131, R.drawable.frame_132, R.drawable.frame_133, R.drawable.frame_134 }; 
			framePos = 21;
			break;
			
		case 4:
			imageId = new int[] { R.drawable.frame_14, R.drawable.frame_15, R.drawable.frame_16, R.drawable.frame_17, R.drawable.frame_171, R.drawable.frame_172, R.drawable.frame_176, R.drawable.frame_173, R.drawable.frame_174, R.drawable.frame_175 };
			framePos = 31;
			break;
	}
}
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN);
	setContentView(R.layout.lay_selectframe);
	try {
		AdRequest adRequest = new AdRequest.Builder().build();
		AdView mAdView = (AdView) findViewById(R.id.adView);
		mAdView.loadAd(adRequest);
	} catch (Exception e) {
	}
	btn_back=(ImageButton)findViewById(R.id.btnBack);
	
	// Defaults to 0 when the extra is absent, which falls outside every loadData case.
	noofimages = getIntent().getIntExtra("noofimages", 0);
	fromcollage = getIntent().getBooleanExtra("fromcollage", false);
	grid=(GridView)findViewById(R.id.grid);
	
	try {
        FrameFolder = getAssets().list("stickers");
    } catch (IOException e) {
    }
	// Must run before the adapter is built, since the adapter is handed imageId.
	loadData(noofimages);
	adapter=new FrameSelectAdapter(this,imageId);
	grid.setAdapter(adapter);
	btn_back.setOnClickListener(new ClickSelect());
	grid.setOnItemClickListener(new gridClick());
}

class ClickSelect implements View.OnClickListener{

	@Override
	public void onClick(View v) {
		finish();
	}
	
}
/**
 * Example: with three images, framePos is 21, so tapping the third cell (position 2) sends frame
 * 23.
 */
class gridClick implements AdapterView.OnItemClickListener{

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		if (fromcollage) {
			Intent in = new Intent();
			Bundle b=new Bundle();
			b.putInt("position",framePos+position);
			b.putInt("noofframe",noofimages);
			in.putExtras(b);
			setResult(RESULT_OK, in);
			finish();
		}
		else
		{
			// Finishing first removes this screen from the back stack, so backing out of
			// CollageMakerActivity does not return here.
			finish();
			Intent intent=new Intent(CollageFrameSelectionActivity.this,CollageMakerActivity.class);
			Bundle b=new Bundle();
			b.putInt("position",framePos+position);
			b.putInt("noofframe",noofimages);
			intent.putExtras(b);
			startActivity(intent);	
		}
	}
	
}

}
