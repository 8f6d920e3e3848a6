/*
 * Lists picture names under one assets folder. getView decodes the whole asset at folder/name into
 * a new ImageView on every call and never reuses convertView. A missing or unreadable asset yields
 * an empty ImageView instead of an error.
 */
package selviria.imageeditor.threedphotocollagemaker;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Shows the pictures assets/folder/name, one ImageView each. The items carry no LayoutParams, so
 * the adapter serves a Gallery and a GridView alike.
 */
public class CustomeFrameAdapter extends BaseAdapter {

	Context mContext;
	ArrayList<String> names;
	String folder;

	public CustomeFrameAdapter(Context context, ArrayList<String> names, String folder) {
		this.mContext = context;
		this.names = names;
		this.folder = folder;
	}

	@Override
	public int getCount() {
		return names.size();
	}

	@Override
	public Object getItem(int position) {
		return names.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = new ImageView(mContext);
		// Lets the view size itself to the bitmap's aspect ratio when one side is constrained.
		imageView.setAdjustViewBounds(true);
		// The IOException is swallowed, so the item still appears, only without an image.
		try {
			imageView.setImageBitmap(BitmapFactory.decodeStream(mContext.getAssets().open(
					folder + "/" + names.get(position))));
		} catch (IOException e) {
		}
		return imageView;
	}
}
