/*
 * Supplies a grid of frame thumbnails from an array of drawable resource ids, each cell a square
 * one third of the screen width. The constructor reads the display width once, and getView reuses
 * it for every cell. The constructor casts the context to CollageFrameSelectionActivity, so the
 * adapter only works with that activity as host.
 */
package selviria.imageeditor.threedphotocollagemaker.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import selviria.imageeditor.threedphotocollagemaker.CollageFrameSelectionActivity;
import selviria.imageeditor.threedphotocollagemaker.R;

public class FrameSelectAdapter extends BaseAdapter {

	private final int[] Imageid;
	private Context mContext;

	int width;

	public FrameSelectAdapter(Context c, 

			int[] Imageid) {
		mContext = c;
		this.Imageid = Imageid;

		DisplayMetrics displayMetrics = new DisplayMetrics();
		((CollageFrameSelectionActivity) mContext).getWindowManager()
				.getDefaultDisplay().getMetrics(displayMetrics);
		// Screen width in pixels, captured once; e.g. a 1080-pixel display gives 360 x 360 cells.
		width = displayMetrics.widthPixels;

	}

	@Override
	public int getCount() {
		return Imageid.length;
	}

	@Override
	public Object getItem(int position) {
		return Imageid[position];
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater li = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A view is inflated only when no recycled one is offered; size and image are reset on
		// every call, since a recycled cell still shows its previous position.
		if (convertView == null) {
			convertView = li.inflate(R.layout.row_frame_select, null);
		}

		ImageView imageView = (ImageView) convertView
				.findViewById(R.id.grid_image);
		LinearLayout lnr_main = (LinearLayout) convertView
				.findViewById(R.id.lnr_main);
		lnr_main.getLayoutParams().width = width / 3;
		lnr_main.getLayoutParams().height = width / 3;

		imageView.setImageResource(Imageid[position]);

		return convertView;
	}

}
