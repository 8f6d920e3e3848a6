/*
 * Shows the photos of one album as a two-column grid of square cells and lets the user pick up to
 * a set number of them. Selection state lives in the shared PreferenceManager.Final_Selected_Image
 * list of URI strings. getView reads that list to show or hide each cell's selected overlay. Both
 * click listeners add to it, increase the running count and report the pick, with its screen
 * position, to the hosting GallaryPhotoListActivity. The context is cast to that activity on every
 * pick, so the adapter only works inside it.
 */
package selviria.imageeditor.threedphotocollagemaker.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import selviria.imageeditor.threedphotocollagemaker.GallaryPhotoListActivity;
import selviria.imageeditor.threedphotocollagemaker.R;
import selviria.imageeditor.threedphotocollagemaker.model.GallaryPhotoGrid;
import selviria.imageeditor.threedphotocollagemaker.utils.PreferenceManager;
import selviria.imageeditor.threedphotocollagemaker.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class GallaryPhotoGridAdapter extends BaseAdapter {

	// Declare Variables
	Context mContext;
	LayoutInflater inflater;
	private List<GallaryPhotoGrid> photolist = null;
	private ArrayList<GallaryPhotoGrid> arraylist;
	ImageLoader imageLoader;
	/**
	 * Running number of picks made through this adapter, passed to selectImage; the adapter only
	 * ever increments it, and setcount lets the caller overwrite it.
	 */
	int count = 0;
	/**
	 * Upper limit on the size of the shared selection list; a pick is refused once the list holds
	 * this many entries, whoever added them.
	 */
	int nofimmages = 0;

	public void setcount(int count) {
		this.count=count;
	}

	/**
	 * initImageLoader configures the global ImageLoader singleton, and the field is then replaced
	 * by the loader passed in; photolist is kept by reference for display, while arraylist gets
	 * its own copy of the entries.
	 */
	public GallaryPhotoGridAdapter(Context context,
			List<GallaryPhotoGrid> photolist, ImageLoader imageloader,
			int nofimmages) {
		mContext = context;
		initImageLoader();
		imageLoader = imageloader;
		this.photolist = photolist;
		inflater = LayoutInflater.from(mContext);
		this.arraylist = new ArrayList<GallaryPhotoGrid>();
		this.arraylist.addAll(photolist);
		this.nofimmages = nofimmages;
	}

	public class ViewHolder {

		ImageView ivAlbumPhoto;
		FrameLayout flThumbContainer;
		LinearLayout lnr_background;
		RelativeLayout rev_selected;
		ImageButton imgbtn_select;

	}

	@Override
	public int getCount() {
		return photolist.size();
	}

	@Override
	public GallaryPhotoGrid getItem(int position) {
		return photolist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		final ViewHolder holder;

		if (view == null) {
			holder = new ViewHolder();

			view = inflater.inflate(R.layout.row_gridviewlist, null);
			// Two cells per row: the screen width less 88 dp is split in half; e.g. a 1080-pixel
			// screen where 88 dp is 264 px gives (1080 - 264) / 2 = 408 px square cells.
			int width = (Utils.getScreenWidth() - Utils.dpToPx(88)) / 2;
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width, width);

			holder.flThumbContainer = (FrameLayout) view
					.findViewById(R.id.flThumbContainer);
			holder.flThumbContainer.setLayoutParams(param);

			holder.ivAlbumPhoto = (ImageView) view
					.findViewById(R.id.ivAlbumPhoto);
			holder.ivAlbumPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);

			holder.rev_selected = (RelativeLayout) view
					.findViewById(R.id.rev_selected);
			holder.imgbtn_select = (ImageButton) view
					.findViewById(R.id.imgbtn_select);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// Options are rebuilt on each bind; RGB_565 stores two bytes per pixel, and the
		// transparent loading image replaces a recycled cell's old photo while the new one loads.
		DisplayImageOptions imgoptions = new DisplayImageOptions.Builder()
				.displayer(new RoundedBitmapDisplayer(0))
				.showImageOnLoading(android.R.color.transparent)
				.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		Log.e("","url=============>>>"+photolist.get(position).getFile_imgUri());;
		String url=photolist.get(position).getFile_imgUri().toString().replace("content://media/external/images/media/","");
		imageLoader.displayImage(photolist.get(position)
				.getFile_imgUri().toString(), holder.ivAlbumPhoto, imgoptions);
		

		// The overlay is set in both branches because a recycled view may still carry the previous
		// position's visibility.
		if (PreferenceManager.Final_Selected_Image
				.contains(photolist.get(position).getFile_imgUri()
						.toString()))
		{

			holder.rev_selected.setVisibility(View.VISIBLE);
		} else
		{

			holder.rev_selected.setVisibility(View.GONE);

		}

		// Listeners are replaced on every bind so a recycled view reports its current position and
		// holder, not those it was created with.
		view.setOnClickListener(new viewclick(position, holder));
		holder.imgbtn_select.setOnClickListener(new imgbtn_selectclick(position, holder));

		return view;
	}

	/**
	 * Tap on the whole cell. A photo already in the selection is ignored; otherwise it is added
	 * only while the shared list holds fewer than nofimmages entries, and at the limit the
	 * activity shows its toast instead.
	 */
	class viewclick implements View.OnClickListener {

		private final ViewHolder holder;
		private final int position;

		viewclick(int position, ViewHolder holder) {
			this.position = position;
			this.holder = holder;
		}

		@Override
		public void onClick(View v) {

			if (PreferenceManager.Final_Selected_Image
					.contains(photolist.get(position)
							.getFile_imgUri().toString())) {

			} else {
				if (PreferenceManager.Final_Selected_Image.size() < nofimmages) {
					int[] values = new int[2];
					count++;
					// selectImage gets the view's screen x and its top y minus its own height, one
					// cell height higher; e.g. a view at (40, 900) that is 408 px tall reports
					// (40, 492).
					v.getLocationOnScreen(values);
					// The URI string is added to the shared list before selectImage is called, so
					// the activity already sees it as selected.
					PreferenceManager.Final_Selected_Image
							.add(photolist.get(position)
									.getFile_imgUri().toString());
					((GallaryPhotoListActivity) mContext)
					.selectImage(photolist.get(position)
							.getFile_imgUri(), values[0], values[1]-v.getHeight(),count);
					
					
					holder.rev_selected.setVisibility(View.VISIBLE);
				} else {
					((GallaryPhotoListActivity) mContext).ValidImageToast();
				}

			}

			Log.e("",
					"Image Url"
							+ photolist.get(position).getFile_imgUri()
									.toString());

		}
	}
	
	
	
	/**
	 * Select-button path. Already-selected photos are ignored. As on a tap of the photo, the
	 * photo is added, counted and passed to selectImage only while fewer than nofimmages are
	 * selected; at the limit, a toast is shown instead.
	 */
	class imgbtn_selectclick implements View.OnClickListener {

		private final ViewHolder holder;
		private final int position;

		imgbtn_selectclick(int position, ViewHolder holder) {
			this.position = position;
			this.holder = holder;
		}

		@Override
		public void onClick(View v) {
			Log.e("","==== imgbtn ====");
			if (PreferenceManager.Final_Selected_Image
					.contains(photolist.get(position)
							.getFile_imgUri().toString())) {
				
			} else {
				int[] values = new int[2];
				// Unlike the cell tap, the button's position on screen is read before the limit
				// check, so it is read even when the pick is refused.
				v.getLocationOnScreen(values);
					
					
					if(PreferenceManager.Final_Selected_Image.size() < nofimmages){
						count++;
						PreferenceManager.Final_Selected_Image
						.add(photolist.get(position)
								.getFile_imgUri().toString());
						((GallaryPhotoListActivity) mContext)
						.selectImage(photolist.get(position)
								.getFile_imgUri(), values[0], values[1]-v.getHeight(),count);
						holder.rev_selected.setVisibility(View.VISIBLE);
					}
					else{
						((GallaryPhotoListActivity) mContext).ValidImageToast();
					}

			}

			

		}
	}

	/**
	 * Global defaults: weak-reference memory cache, memory and disk caching, RGB_565 bitmaps and a
	 * 400 ms fade-in; per-call options in getView override the displayer.
	 */
	private void initImageLoader() {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				mContext)
				.memoryCache(new WeakMemoryCache())
				.defaultDisplayImageOptions(
						new DisplayImageOptions.Builder().cacheInMemory(true)
								.cacheOnDisk(true)
								.bitmapConfig(Bitmap.Config.RGB_565)
								.displayer(new FadeInBitmapDisplayer(400))
								.build()).build();
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);
	}
}
