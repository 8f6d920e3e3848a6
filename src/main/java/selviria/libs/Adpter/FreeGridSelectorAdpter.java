/*
 * Grid adapter that shows images from the app's assets "images/" folder, one for each file name in
 * the list. getView inflates the grid item layout, finds its ImageView through the holder and sets
 * as its background a Drawable from getAssetImage. That helper first reads only the image bounds,
 * then picks a power-of-two sample size and decodes a reduced bitmap. getAssetImage uses the
 * static context set by the most recent constructor call.
 */
package selviria.libs.Adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import selviria.imageeditor.threedphotocollagemaker.R;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class FreeGridSelectorAdpter extends BaseAdapter {

	List<String> ImgResources = null;
	/**
	 * Static so that the static getAssetImage can reach resources; each new adapter overwrites it.
	 */
	static Context _mcontext;
	private LayoutInflater mInflater;
	int val = 0;

	public FreeGridSelectorAdpter(Context context, List<String> ImgResource) {
		this._mcontext = context;
		this.ImgResources = ImgResource;
		mInflater = LayoutInflater.from(context);
		this.val = val;

	}

	class MenuViewHolder {

		ImageView ImageView_item;

	}

	private void intialize(View convertView, MenuViewHolder holder) {
		holder.ImageView_item = (ImageView) convertView
				.findViewById(R.id.gridView);

	}

	@Override
	public int getCount() {

		return ImgResources.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		
		MenuViewHolder holder = new MenuViewHolder();
		convertView = mInflater.inflate(R.layout.custom_layout_gridselector,
				null);
		intialize(convertView, holder);

		try {
			String str = ImgResources.get(position);
			// getAssetImage throws IOException if the asset cannot be opened; the catch below then
			// leaves that item without an image.
			holder.ImageView_item.setBackground(getAssetImage(str));
	
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
					120, 160);
			param.setMargins(10, 10, 10, 10);
			holder.ImageView_item.setLayoutParams(param);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return convertView;
	}

	public static Drawable getAssetImage(String filename) throws IOException {

		AssetManager assets = _mcontext.getResources().getAssets();
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// This first pass decodes only the dimensions, not the pixels.
		options.inJustDecodeBounds = true;

		InputStream buffer = new BufferedInputStream(
				(assets.open("images/" + filename)));
		BitmapFactory.decodeStream(buffer, null, options);
		// The stream is used up by the bounds pass, so the asset is opened again below for the
		// real decode.
		buffer.close();

		int scale = 1;
		int width_tmp = options.outWidth, height_tmp = options.outHeight;
		// Halves both sides while both halves stay at least 100 px. For example, 800x600 goes to
		// 400x300 (scale 2), then to 200x150 (scale 4), and stops there because 75 is under 100.
		while (true) {
			if (width_tmp / 2 < 100 || height_tmp / 2 < 100) {
				break;
			}
			width_tmp /= 2;
			height_tmp /= 2;
			scale *= 2;
		}
		
		// Steps back one power of two, so the 800x600 example decodes with sample size 2 at
		// 400x300, one step larger than the loop's result.
		if(scale>=2){
			scale/=2;	
		}

		// decode with inSampleSize
		BitmapFactory.Options options2 = new BitmapFactory.Options();
		options2.inSampleSize = scale;

		buffer = new BufferedInputStream(assets.open("images/" + filename));
		Bitmap b = BitmapFactory.decodeStream(buffer, null, options2);

		buffer.close();
		return new BitmapDrawable(_mcontext.getResources(), b);
	}
}
