/*
 * Grid adapter that shows one drawable resource per entry of an int array, as the background of
 * the inflated grid item's ImageView. It also offers a static helper that loads a PNG by name from
 * the assets "drawable-ldpi/" folder and wraps it as a Drawable. getView uses resource ids and
 * does not call that helper.
 */
package selviria.libs.Adpter;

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

import selviria.imageeditor.threedphotocollagemaker.R;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class SubGridLayoutSelectorAdpter extends BaseAdapter {

	int[] ImgResources = null;
	Context _mcontext;
	private LayoutInflater mInflater;

	public SubGridLayoutSelectorAdpter(Context context, int[] ImgResource) {
		this._mcontext = context;
		this.ImgResources = ImgResource;
		mInflater = LayoutInflater.from(context);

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

		// One grid cell for each resource id in the array.
		return ImgResources.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MenuViewHolder holder = new MenuViewHolder();
		convertView = mInflater.inflate(R.layout.custom_layout_gridselector,
				null);
		intialize(convertView, holder);
		
		// The drawable is set as a background, so it stretches to fill the view's bounds.
		holder.ImageView_item.setBackgroundResource(ImgResources[position]);

		return convertView;
	}

	public static Drawable getAssetImage(Context context, String filename)
			throws IOException {
		AssetManager assets = context.getResources().getAssets();

		InputStream buffer = new BufferedInputStream((assets
				.open("drawable-ldpi/" + filename + ".png")));
		// Decodes at full size with no sampling, unlike the helper in FreeGridSelectorAdpter.
		Bitmap bitmap = BitmapFactory.decodeStream(buffer);
		// The stream is closed before wrapping, since the decoded Bitmap no longer needs it.
		buffer.close();

		return new BitmapDrawable(context.getResources(), bitmap);
	}

}
