/*
 * Lists photo albums with a thumbnail, name and photo count, highlighting the row whose position
 * equals the static GallaryPhotoListActivity.Listview_Selected_Pos. A tap waits 500 ms, then
 * records the position in that static field, hides the album list and shows the grid container of
 * the screen chosen by CollageMakerActivity.gal. It then asks the hosting activity to load that
 * album. fromReplace decides whether the context is cast to GallaryPhotoReplaceListActivity or
 * GallaryPhotoListActivity, so it must match the real host.
 */
package selviria.imageeditor.threedphotocollagemaker.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

import selviria.imageeditor.threedphotocollagemaker.CollageMakerActivity;
import selviria.imageeditor.threedphotocollagemaker.GallaryPhotoListActivity;
import selviria.imageeditor.threedphotocollagemaker.GallaryPhotoReplaceListActivity;
import selviria.imageeditor.threedphotocollagemaker.R;
import selviria.imageeditor.threedphotocollagemaker.model.GallaryPhotoList;

import java.util.ArrayList;
import java.util.List;

public class GallaryPhotoListAdapter extends BaseAdapter {

	// Declare Variables
	Context mContext;
	LayoutInflater inflater;
	private List<GallaryPhotoList> folderlist = null;
	private ArrayList<GallaryPhotoList> arraylist;
	ImageLoader imageLoader;

	/**
	 * Chooses the activity type the context is cast to in the delayed click; which screen's views
	 * are toggled is chosen separately by CollageMakerActivity.gal.
	 */
	boolean fromReplace;

	public GallaryPhotoListAdapter(Context context,
			List<GallaryPhotoList> folderlist, ImageLoader imageloader,
			boolean fromReplace) {
		mContext = context;
		// initImageLoader sets the global ImageLoader defaults, after which the field is replaced
		// by the loader passed in; arraylist keeps its own copy of the folder entries.
		initImageLoader();
		imageLoader = imageloader;
		this.folderlist = folderlist;
		inflater = LayoutInflater.from(mContext);
		this.arraylist = new ArrayList<GallaryPhotoList>();
		this.arraylist.addAll(folderlist);
		this.fromReplace = fromReplace;
	}

	public class ViewHolder {
		TextView title_list;
		ImageView ivAlbumPhoto, img_rightmark;
		RelativeLayout llGridCell, rev_al;
		TextView title_list_size;
	}

	@Override
	public int getCount() {
		return folderlist.size();
	}

	@Override
	public GallaryPhotoList getItem(int position) {
		return folderlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({ "ResourceAsColor", "NewApi" })
	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		final ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.row_album_listview, null);

			holder.ivAlbumPhoto = (ImageView) view
					.findViewById(R.id.ivAlbumPhoto);
			holder.title_list = (TextView) view.findViewById(R.id.title_list);
			holder.llGridCell = (RelativeLayout) view
					.findViewById(R.id.llGridCell);
			holder.img_rightmark = (ImageView) view
					.findViewById(R.id.img_rightmark);
			holder.rev_al	  = (RelativeLayout) view
					.findViewById(R.id.rev_al);
			holder.title_list_size = (TextView) view.findViewById(R.id.title_list_size);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// Every album thumbnail passes through AlbumPhotoProcess, which resizes it to 1000 x 1000.
		imageLoader.displayImage(folderlist.get(position)
				.getFile_imgUri().toString(), holder.ivAlbumPhoto,
				new DisplayImageOptions.Builder()
						.displayer(new RoundedBitmapDisplayer(0))
						.showImageOnLoading(android.R.color.transparent)
						.postProcessor(new AlbumPhotoProcess())
						.cacheInMemory(true).cacheOnDisk(true)
						.bitmapConfig(Bitmap.Config.RGB_565)
						.build());
		holder.title_list.setText(folderlist.get(position)
				.getFile_bucketName());
		
		// Photo count shown in brackets; e.g. a folder size of 42 displays as "(42)".
		holder.title_list_size.setText("("+String.valueOf(folderlist.get(position).get_Folder_Size())+")");

		// Rows other than the selected position are restyled here; the selected row gets the
		// row layout's look back, since a recycled view may have been restyled.
		if (position != GallaryPhotoListActivity.Listview_Selected_Pos) {
			holder.img_rightmark.setVisibility(View.INVISIBLE);
			holder.rev_al.setBackground(null);
			holder.title_list.setTextColor(Color.parseColor("#717171"));
			holder.title_list_size.setTextColor(Color.parseColor("#717171"));
		} else {
			holder.img_rightmark.setVisibility(View.VISIBLE);
			holder.rev_al.setBackgroundColor(Color.parseColor("#E3F2FD"));
			holder.title_list.setTextColor(Color.parseColor("#212121"));
			holder.title_list_size.setTextColor(Color.parseColor("#212121"));
		}
		// The listener is replaced on every bind so a recycled row reports its current position.
		view.setOnClickListener(new viewclick(position));

		return view;
	}

	class viewclick implements View.OnClickListener {
		private final int position;

		viewclick(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View arg0) {
			// The selection change runs 500 ms later through a Handler created here on the UI
			// thread, so run executes on that same thread.
			new Handler().postDelayed(new NewClick(position), 500);
		}

		class NewClick implements Runnable {
			private final int position;

			NewClick(int position) {
				this.position = position;
			}

			@Override
			public void run() {
				// Stored before the album loads, so any later redraw of the list highlights this
				// row.
				GallaryPhotoListActivity.Listview_Selected_Pos = position;
				// When gal is "x", the replace screen's static views are toggled, otherwise the
				// list screen's; INVISIBLE hides the album list but keeps its space in the layout.
				if (CollageMakerActivity.gal == "x") {
					GallaryPhotoReplaceListActivity.listview
							.setVisibility(View.INVISIBLE);
					GallaryPhotoReplaceListActivity.lnr_gridview
							.setVisibility(View.VISIBLE);
				} else {
					GallaryPhotoListActivity.listview
							.setVisibility(View.INVISIBLE);
					GallaryPhotoListActivity.lnr_gridview
							.setVisibility(View.VISIBLE);
				}
				if (fromReplace)
					((GallaryPhotoReplaceListActivity) mContext)
							.callBucketDisplay(position);
				else
					((GallaryPhotoListActivity) mContext)
							.callBucketDisplay(position);
			}
		}
	}

	/**
	 * Scales to exactly 1000 x 1000 without filtering and without keeping the aspect ratio; e.g. a
	 * 4000 x 3000 photo is squashed to a square and a 200 x 200 one is enlarged.
	 */
	class AlbumPhotoProcess implements BitmapProcessor {
		@Override
		public Bitmap process(Bitmap bmp) {
			return Bitmap.createScaledBitmap(bmp, 1000, 1000, false);
		}
	}

	/**
	 * The same scaling as AlbumPhotoProcess, used as the default post-processor in the global
	 * loader configuration.
	 */
	class BitProcess implements BitmapProcessor {
		@Override
		public Bitmap process(Bitmap bmp) {
			return Bitmap.createScaledBitmap(bmp, 1000, 1000, false);
		}
	}

	/**
	 * Global defaults: weak-reference memory cache, memory and disk caching, RGB_565 bitmaps,
	 * BitProcess scaling and a 400 ms fade-in; getView passes its own options for each thumbnail.
	 */
	private void initImageLoader() {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				mContext)
				.memoryCache(new WeakMemoryCache())
				.defaultDisplayImageOptions(
						new DisplayImageOptions.Builder().cacheInMemory(true)
								.cacheOnDisk(true)
								.bitmapConfig(Bitmap.Config.RGB_565)
								.postProcessor(new BitProcess())
								.displayer(new FadeInBitmapDisplayer(400))
								.build()).build();
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);
	}
}
