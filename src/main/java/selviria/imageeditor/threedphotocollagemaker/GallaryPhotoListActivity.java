/*
 * Lets the user pick up to noofImages photos for a collage: image folders appear in a list, the
 * chosen folder's images in a grid, and the picks as a strip of thumbnails. On each resume,
 * getMediaAsync runs getMedia to fill data (one cover per folder) and Utils.imageUri (all images
 * per folder, in the same order). getMediaBasedOnTask then builds the grid for folder bucketid.
 * Picks are kept as URI strings in PreferenceManager.Final_Selected_Image, which the strip, the
 * grid count and the delete and back handlers read or clear. The next buttons decode each pick
 * into Utils.listbitmap through SaveImageAsync and then open CollageFrameSelectionActivity.
 */
package selviria.imageeditor.threedphotocollagemaker;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import selviria.imageeditor.threedphotocollagemaker.adapter.GallaryPhotoGridAdapter;
import selviria.imageeditor.threedphotocollagemaker.adapter.GallaryPhotoListAdapter;
import selviria.imageeditor.threedphotocollagemaker.model.AlbumImage;
import selviria.imageeditor.threedphotocollagemaker.model.AlbumImageSelect;
import selviria.imageeditor.threedphotocollagemaker.model.GallaryPhoto;
import selviria.imageeditor.threedphotocollagemaker.model.GallaryPhotoGrid;
import selviria.imageeditor.threedphotocollagemaker.model.GallaryPhotoList;
import selviria.imageeditor.threedphotocollagemaker.model.SelectBucketImage;
import selviria.imageeditor.threedphotocollagemaker.utils.PagerViewer;
import selviria.imageeditor.threedphotocollagemaker.utils.PreferenceManager;
import selviria.imageeditor.threedphotocollagemaker.utils.RevealBackgroundView;
import selviria.imageeditor.threedphotocollagemaker.utils.Utils;
import selviria.libs.BitmapUtils.BitmapCompression;

import java.io.File;
import java.util.ArrayList;

public class GallaryPhotoListActivity extends Activity
{
	/**
	 * One entry per folder, built from data and Utils.imageUri; static and public, so it outlives
	 * this instance, and onResume clears it before getMediaAsync refills it.
	 */
	public static ArrayList<GallaryPhotoList> arraylist = new ArrayList<GallaryPhotoList>();
	/**
	 * Images of the folder at bucketid; getMediaBasedOnTask replaces it as a whole rather than
	 * filling it in place.
	 */
	public static ArrayList<GallaryPhotoGrid> gridlist = new ArrayList<GallaryPhotoGrid>();
	public static GallaryPhotoListAdapter adapter;
	public static GallaryPhotoGridAdapter gridadapter;
	public static ListView listview;
	public static FrameLayout lnr_gridview;
	/**
	 * Reset to 0 on each resume.
	 */
	public static int Listview_Selected_Pos = 0;
	/**
	 * Shared counter handed out as tags to strip thumbnails and their delete buttons; it is never
	 * reset, so each thumbnail made in the process gets its own tag.
	 */
	static int count = 0;
	public static GridView gridView;

	private InterstitialAd iad;
	/**
	 * Assigned only in onCreate, so being static it points at the most recently created instance.
	 */
	public static GallaryPhotoListActivity act;

	Context mContext;
	ImageLoader imageLoader;

	ImageView imageViewNext, imageViewDelete;
	TextView textViewselected;
	TextView txtview_selected_size;

	/**
	 * Upper limit of picks, set to 4 in onCreate; it drives the toasts and the total label and is
	 * passed to the grid adapter.
	 */
	int noofImages;

	public static final String ARG_REVEAL_START_LOCATION = "reveal_start_location";
	ArrayList<GallaryPhoto> data = null;
	/**
	 * Folder id of the run of rows being gathered in getMedia; a change in it flushes albumdata
	 * into Utils.imageUri.
	 */
	String lastBucketID = "";

	/**
	 * Thumbnail size in pixels from the imgsize dimension; used for the strip width check and the
	 * shrink animation in DeleteClick.
	 */
	int imgsize;

	ProgressDialog pdmedia = null;
	SelectBucketImage selection = null;
	ArrayList<AlbumImageSelect> albumdata = null;

	ImageButton imgbtn_delete, imgbtn_next;

	/**
	 * Screen width less 100 dp, the room the strip is measured against in btndeleteclick.
	 */
	int width;

	/**
	 * How many of the shown folder's images are already picked; counted in getMediaBasedOnTask and
	 * handed to the grid adapter.
	 */
	int totalcount = 0;
	/**
	 * Index into Utils.imageUri and arraylist of the folder whose grid is shown.
	 */
	int bucketid = 0;

	PagerViewer hsList;
	LinearLayout llHsList;
	AdRequest adRequest;

	int position;
	LinearLayout flMoveArea;
	RelativeLayout rlParentView;
	RevealBackgroundView vRevealBackground;
	TextView textViewTotal;
	ImageButton ivBtnBack;
	ImageButton ivBtnNext;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_albumlist);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Initialize Full Screen Ad

		try {
			/* Interstitial */
			iad = new InterstitialAd(this);
			// Any failure while setting up the ad is swallowed, which can leave iad null; each
			// later use of iad sits in its own try block, so a missing ad only means none is
			// shown.
			iad.setAdUnitId(getString(R.string.full));
			AdRequest adRequest = new AdRequest.Builder().build();
			iad.loadAd(adRequest);

		}
		catch (Exception e) {}

		act = GallaryPhotoListActivity.this;
		mContext = GallaryPhotoListActivity.this;
		// Defaults to 0 and is only passed on, by onclickBtnFinal, to CollageMakerActivity.
		position = getIntent().getIntExtra("position", 0);
		// Must be set before FindByID, which writes it into the total label.
		noofImages = 4;
		initImageLoader();
		FindByID();// Defined Controls Id
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// Rebuilds all folder and grid state from the MediaStore each time the activity comes to
		// the front, so photos added meanwhile appear.
		initImageLoader();
		arraylist.clear();
		gridlist.clear();

		Listview_Selected_Pos = 0;
		new getMediaAsync().execute();

		// Existing picks are redrawn as strip thumbnails; removeAllViews comes first because
		// selectImage only appends, so the strip would otherwise double.
		if (PreferenceManager.Final_Selected_Image.size() != 0) {
			llHsList.removeAllViews();
			for (int i = 0; i < PreferenceManager.Final_Selected_Image.size(); i++) {
				selectImage(Uri.parse(PreferenceManager.Final_Selected_Image.get(i).toString()), 0, 0, i);
			}
		}
	}

	/**
	 * Reports a fixed 300 pixels of extra layout space, so a RecyclerView using it lays out items
	 * that far beyond the visible area before they scroll in.
	 */
	class PreloadLinearLayoutManager extends LinearLayoutManager
	{
		PreloadLinearLayoutManager(Context context)
		{
			super(context);
		}

		@Override
		protected int getExtraLayoutSpace(RecyclerView.State state)
		{
			int extraSpace = 300;
			return extraSpace;
		}
	}

	private void setupRecyclerFeed()
	{
		PreloadLinearLayoutManager layoutManager = new PreloadLinearLayoutManager(mContext);
	}

	// initialization for loading images for Grid Adpater
	private void initImageLoader()
	{
		// WeakMemoryCache lets cached bitmaps be reclaimed under memory pressure; RGB_565 takes 2
		// bytes per pixel instead of 4 for ARGB_8888, and each image fades in over 400 ms.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
				.memoryCache(new WeakMemoryCache())
				.defaultDisplayImageOptions(new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
						.bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(400)).build())
				.build();

		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);
	}

	private void FindByID()
	{
		imgsize = (int) getResources().getDimension(R.dimen.imgsize);
		rlParentView = (RelativeLayout) findViewById(R.id.rlParentView);
		lnr_gridview = (FrameLayout) findViewById(R.id.lnr_gridview);
		listview = (ListView) findViewById(R.id.listview);
		gridView = (GridView) findViewById(R.id.gridView);
		textViewTotal = (TextView) findViewById(R.id.textViewTotal);
		// With noofImages 4 this reads " / 4 selected".
		textViewTotal.setText(" / " + noofImages + " selected");
		hsList = (PagerViewer) findViewById(R.id.hsList);
		llHsList = (LinearLayout) findViewById(R.id.llHsList);
		width = getResources().getDisplayMetrics().widthPixels - Utils.dpToPx(100);
		flMoveArea = (LinearLayout) findViewById(R.id.flMoveArea);
		ivBtnBack = (ImageButton) findViewById(R.id.ivBtnBack);
		ivBtnBack.setOnClickListener(onclickBack);
		ivBtnNext = (ImageButton) findViewById(R.id.ivBtnNext);
		ivBtnNext.setOnClickListener(onclickNext);

		imageViewDelete = (ImageView) findViewById(R.id.imageViewDelete);
		textViewselected = (TextView) findViewById(R.id.textViewselected);
		imageViewDelete.setOnClickListener(onclickDelate);

		imageViewNext = (ImageView) findViewById(R.id.imageViewNext);
		imageViewNext.setOnClickListener(onclickNext);

	}

	OnClickListener onclickBack = new onclickBackclick();

	class onclickBackclick implements OnClickListener
	{
		/**
		 * From the grid it returns to the folder list; from the list it drops every pick and calls
		 * onBackPressed, which then finds the grid hidden and so finishes the activity.
		 */
		public void onClick(View v)
		{
			if (lnr_gridview.getVisibility() == View.VISIBLE) {
				lnr_gridview.setVisibility(View.INVISIBLE);
				listview.setVisibility(View.VISIBLE);
			} else {
				PreferenceManager.Final_Selected_Image.clear();
				llHsList.removeAllViews();
				GridDisplay();
				onBackPressed();
			}

		}

	}

	OnClickListener onclickDelate = new onclickDelateclick();

	class onclickDelateclick implements OnClickListener
	{
		public void onClick(View v)
		{
			// Clears every pick at once, empties the strip without animation, and zeroes both the
			// shown count and the grid adapter's count so they agree with the empty list.
			llHsList.removeAllViews();
			PreferenceManager.Final_Selected_Image.clear();
			GridDisplay();
			textViewselected.setText("0");
			if (gridadapter != null) {
				gridadapter.setcount(0);
			}
		}
	}

	OnClickListener onclickNext = new onclickNextclick();

	class onclickNextclick implements OnClickListener
	{
		public void onClick(View v)
		{
			// Allows 1 to noofImages picks: with noofImages 4, 0 or 5 picks only show a toast,
			// while 3 picks start SaveImageAsync.
			int img_size = PreferenceManager.Final_Selected_Image.size();
			if (img_size < 1) {
				Toast.makeText(mContext, "Select At Least " + noofImages + "  Images ...", Toast.LENGTH_SHORT).show();
			} else if (img_size > noofImages) {
				Toast.makeText(mContext, "Select up to " + noofImages + "  Images ...", Toast.LENGTH_SHORT).show();
			} else {
				// Old bitmaps are dropped so that SaveImageAsync's appends line up one to one with
				// the current picks.
				if (Utils.listbitmap != null) {
					Utils.listbitmap.clear();
				}
				new SaveImageAsync(GallaryPhotoListActivity.this, false).execute();

			}
		}
	}

	// Get All Media from Device
	private void getMedia()
	{
		// Runs on the getMediaAsync worker thread. data gets one GallaryPhoto per folder, taken
		// from its first row whose file exists. Utils.imageUri gets one SelectBucketImage per
		// folder listing all its existing images. A folder's list is added only when the next
		// folder's cover appears, or after the loop for the last folder, so index i of both lists
		// names the same folder.
		final Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		final String[] projections = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "width", "height" };

		ArrayList<String> buckets = new ArrayList<String>();
		// Cleared here because every folder list below is appended, not set.
		Utils.imageUri.clear();

		// Skip images in the app's own folder
		String where = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " != ?";

		// Sorted by folder name, then folder id (two folders may share a name), then newest id
		// first, so one folder's rows come together and its first existing row, the newest image,
		// becomes the folder cover.
		Cursor cursor = getContentResolver().query(images, // Table to query
				projections, // Columns to return
				where,
				new String[] { getResources().getString(R.string.app_folder_name) },
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " ASC," + MediaStore.Images.Media.BUCKET_ID + " ASC,"
						+ MediaStore.Images.Media._ID + " DESC"); // Order

		if (cursor.getCount() >= 0) {

			// An empty cursor skips all of this, leaving data empty and Utils.imageUri cleared.
			if (cursor.moveToFirst()) {

				int nameCol = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
				int bucketCol = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
				int IdCol = cursor.getColumnIndex(MediaStore.Images.Media._ID);

				// Seeded from the first row, but reset below to the first folder whose file really
				// exists.
				lastBucketID = cursor.getString(bucketCol);

				selection = new SelectBucketImage();
				albumdata = new ArrayList<AlbumImageSelect>();
				selection.bucketid = lastBucketID;

				do {

					final GallaryPhoto gallaryAlbum = new GallaryPhoto();
					// Dimensions stay 0 by 1 when a size column is missing or not a number:
					// parseInt throws, and the catch keeps whatever was already read.
					int imgWidth = 0;
					int imgHeight = 1;
					gallaryAlbum.bucketName = cursor.getString(nameCol);
					gallaryAlbum.bucketId = cursor.getString(bucketCol);
					int id = cursor.getInt(IdCol);
					Uri imguri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Integer.toString(id));
					String file = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
					// Rows whose file no longer exists on disk are left out, both as covers and as
					// folder images.
					if (new File(file).exists()) {

						try {
							imgWidth = Integer.parseInt(cursor.getString(cursor.getColumnIndex("width")));
							imgHeight = Integer.parseInt(cursor.getString(cursor.getColumnIndex("height")));
						} catch (Exception e) {}

						// buckets holds the folder ids that already have a cover, so each folder
						// gets at most one data entry.
						if (!buckets.contains(gallaryAlbum.bucketId)) {
							buckets.add(gallaryAlbum.bucketId);
							gallaryAlbum.imgUri = imguri;
							gallaryAlbum.imgId = id;
							data.add(gallaryAlbum);
							// The first cover starts the first list, also when the rows before it
							// were all of folders whose files are gone.
							if (albumdata.isEmpty())
								lastBucketID = gallaryAlbum.bucketId;

							// Trace with folder A (2 images) then folder B (1 image): A's cover
							// sets lastBucketID to A and both A images go into albumdata. At B's
							// cover the ids differ, so A's list is added to Utils.imageUri,
							// albumdata restarts and B's image lands in it. The lines after the
							// loop then add B.
							if (!lastBucketID.equals(gallaryAlbum.bucketId)) {

								selection.bucketid = lastBucketID;
								selection.imgUri = new ArrayList<AlbumImageSelect>();
								selection.imgUri.addAll(albumdata);
								Utils.imageUri.add(selection);

								lastBucketID = gallaryAlbum.bucketId;
								selection = new SelectBucketImage();
								albumdata = new ArrayList<AlbumImageSelect>();
							}
						}

						AlbumImageSelect albumimg = new AlbumImageSelect();
						albumimg.imgUri = imguri;
						albumimg.imgId = id;
						albumimg.imgPos = -1;
						albumimg.width = imgWidth;
						albumimg.height = imgHeight;
						albumdata.add(albumimg);
					}
				} while (cursor.moveToNext());

				// Flushes the last folder, which no following cover would close.
				selection.bucketid = lastBucketID;
				selection.imgUri = new ArrayList<AlbumImageSelect>();
				selection.imgUri.addAll(albumdata);
				Utils.imageUri.add(selection);

			}
		}
		cursor.close();
	}

	@Override
	protected void onStop()
	{
		super.onStop();

		// Closes the loading dialog if the activity stops while getMediaBasedOnTask is still
		// running.
		if (pdmedia != null)
			pdmedia.dismiss();
	}

	// get Bucket Images List
	public void callBucketDisplay(int position)
	{
		// Switches the grid to folder position, an index into arraylist and Utils.imageUri:
		// gridlist is emptied and the views refreshed at once, then getMediaBasedOnTask rebuilds
		// the grid for the new bucketid in the background.
		Log.e("", "Bucket position number" + position);
		gridlist.clear();
		bucketid = position;
		listview.invalidateViews();
		adapter.notifyDataSetChanged();
		gridadapter.notifyDataSetChanged();
		new getMediaBasedOnTask().execute();
	}

	// Refreshes the grid of images
	public void GridDisplay()
	{
		gridView.invalidateViews();
		// On a phone with no photos no grid adapter is made.
		if (gridadapter != null) {
			gridadapter.notifyDataSetChanged();
		}
	}

	// Select Images Validation Count
	public void ValidImageToast()
	{

		Toast.makeText(mContext, "Select At Least " + noofImages + " Images ...", Toast.LENGTH_SHORT).show();
	}

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void selectImage(Uri filepath, float left, float top, int tag)
	{

		// Appends one thumbnail for filepath to the strip without touching Final_Selected_Image;
		// the count shown is that list's current size.
		final View inflatedView = View.inflate(mContext, R.layout.act_row_thumb, null);

		ImageView ivThumb = (ImageView) inflatedView.findViewById(R.id.ivThumb);

		ivThumb.setImageBitmap(MediaStore.Images.Thumbnails.getThumbnail(mContext.getContentResolver(),
				Integer.parseInt(filepath.toString().replace("content://media/external/images/media/", "")),
				MediaStore.Images.Thumbnails.MICRO_KIND, null));

		ImageButton btndelete = (ImageButton) inflatedView.findViewById(R.id.btnDelete);
		// Row and delete button share one tag, so btndeleteclick can map the tapped button back to
		// its row.
		btndelete.setTag(count);

		inflatedView.setTag(count);
		count++;
		btndelete.setVisibility(View.VISIBLE);

		btndelete.setOnClickListener(new btndeleteclick(filepath));

		llHsList.addView(inflatedView);
		textViewselected.setText(String.valueOf(PreferenceManager.Final_Selected_Image.size()));

		hsList.fullScrollOnLayout(View.FOCUS_RIGHT);

	}

	class btndeleteclick implements OnClickListener
	{

		/**
		 * URI of this thumbnail's image, matched by its string against Final_Selected_Image.
		 */
		private final Uri filepath;

		btndeleteclick(Uri filepath)
		{
			this.filepath = filepath;
		}

		public void onClick(final View v)
		{
			PreferenceManager.Final_Selected_Image.remove(filepath.toString());
			textViewselected.setText(String.valueOf(PreferenceManager.Final_Selected_Image.size()));
			GridDisplay();

			// Rows are found by tag rather than by index because earlier removals shift the child
			// positions.
			final int viewtag = (Integer) v.getTag();

			int length = llHsList.getChildCount();

			for (int i = 0; i < length; i++) {
				if ((Integer) llHsList.getChildAt(i).getTag() == viewtag) {
					final LinearLayout child = (LinearLayout) llHsList.getChildAt(i);

					// Assumes the act_row_thumb layout: a LinearLayout whose first child is a
					// FrameLayout holding the delete button as its second child; hiding the button
					// keeps it from being tapped again while the row shrinks.
					FrameLayout frame = (FrameLayout) child.getChildAt(0);
					ImageButton btndelete = (ImageButton) frame.getChildAt(1);
					btndelete.setVisibility(View.GONE);

					Handler handler = new Handler();
					// The shrink starts 200 ms after the tap and then steps every 100 ms.
					handler.postDelayed(new DeleteClick(child, handler), 200);
					break;
				}

			}
			// length is the child count before the row goes away. Example: imgsize 120, length 5
			// and width 780 give 600 < 780, so lastVisibleIndex becomes 4.
			if (imgsize * length < width) {
				lastVisibleIndex = length - 1;
			}

		}

		// Shrinks the thumbnail step by step and removes it when its width reaches zero
		class DeleteClick implements Runnable
		{

			private final LinearLayout child;
			int childwidth;
			private final Handler handler;

			DeleteClick(LinearLayout child, Handler handler)
			{
				this.child = child;
				this.handler = handler;
				// Starts one step below imgsize, and each run takes another 30 px off. With
				// imgsize 120 the width goes 90, then 60, 30 and 0, so the row is removed on the
				// third run, about 400 ms after the tap.
				childwidth = imgsize - 30;
			}

			public void run()
			{
				if (childwidth > 0) {
					childwidth = childwidth - 30;
					// Only the width narrows; the height stays at imgsize.
					child.setLayoutParams(new LinearLayout.LayoutParams(childwidth, imgsize));

					if (childwidth <= 0) {
						llHsList.removeView(child);
						handler.removeCallbacks(this);

					} else {
						handler.postDelayed(this, 100);
					}

				}

			}

		}
	}

	/**
	 * Index of the last strip thumbnail, set by btndeleteclick only when imgsize times the child
	 * count is below width.
	 */
	int lastVisibleIndex = 0;

	OnClickListener onclickDelete = new onclickDeleteclick();

	class onclickDeleteclick implements OnClickListener
	{

		public void onClick(View v)
		{

			// One listener serves both buttons; only BUTTON_POSITIVE acts, Cancel falls to
			// default, and AlertDialog closes itself after either button.
			android.content.DialogInterface.OnClickListener dialogClickListener = new DigClick();
			AlertDialog.Builder builder = new AlertDialog.Builder(GallaryPhotoListActivity.this);
			builder.setMessage("Are you sure you want to delete All this  Pictures ?")
					.setPositiveButton("Ok", dialogClickListener).setNegativeButton("Cancel", dialogClickListener).show();

		}

		class DigClick implements DialogInterface.OnClickListener
		{

			public void onClick(DialogInterface dialog, int which)
			{

				switch (which) {
				case DialogInterface.BUTTON_POSITIVE:

					// Clears all picks and the strip at once, as onclickDelate does, but only
					// after confirmation.
					PreferenceManager.Final_Selected_Image.clear();
					llHsList.removeAllViews();
					GridDisplay();

					if (PreferenceManager.Final_Selected_Image.size() == 0) {
						txtview_selected_size.setText("0");
					} else {
						txtview_selected_size.setText(String.valueOf(PreferenceManager.Final_Selected_Image.size()));

					}

					dialog.dismiss();

					break;

				default:
					break;
				}

			}
		}
	}

	class getMediaAsync extends AsyncTask<Void, Void, String>
	{
		@Override
		protected void onPreExecute()
		{
			// data is made fresh on the UI thread before getMedia fills it on the worker thread.
			data = new ArrayList<GallaryPhoto>();
		}

		protected String doInBackground(Void... uri)
		{
			getMedia();
			return null;
		}

		@Override
		protected void onPostExecute(String strFromDoInBg)
		{
			super.onPostExecute(strFromDoInBg);
			if (data.size() > 0) {
				int length;
				// Pairs folder i of data with list i of Utils.imageUri, which getMedia keeps in
				// the same order, and passes that list's size as the folder's image count.
				for (int i = 0; i < data.size(); i++) {
					length = Utils.imageUri.get(i).imgUri.size();

					arraylist.add(new GallaryPhotoList(data.get(i).bucketId, data.get(i).bucketName, data.get(i).count,
							data.get(i).imgId, data.get(i).imgUri, length));
					Log.e("", "Size of Bucket " + length);
				}

				adapter = new GallaryPhotoListAdapter(GallaryPhotoListActivity.this, arraylist, imageLoader, false);
				listview.setAdapter(adapter);
				textViewTotal.setText(" / " + noofImages + " selected");
				// The grid is built only after the folder list is in place, starting with folder
				// bucketid.
				new getMediaBasedOnTask().execute();
			} else {
				// No existing image file was found, so no adapter is set here.
				Toast.makeText(GallaryPhotoListActivity.this, "No Media Record Found", Toast.LENGTH_SHORT).show();
			}
		}
	}

	private class getMediaBasedOnTask extends AsyncTask<Void, Void, Boolean>
	{
		// Filled off the UI thread, then handed to gridlist and the new adapter on it, so the shown
		// grid's list never changes under it.
		ArrayList<GallaryPhotoGrid> files = new ArrayList<GallaryPhotoGrid>();

		protected void onPreExecute()
		{

			super.onPreExecute();
			// Not cancelable; it stays up until onPostExecute or onStop dismisses it.
			pdmedia = new ProgressDialog(mContext);
			pdmedia.setMessage("Loading...");
			pdmedia.setCancelable(false);
			pdmedia.show();
		}

		protected Boolean doInBackground(Void... uri)
		{
			// Drops the folder covers, which getMediaAsync has already copied into arraylist
			// before starting this task.
			if (data.size() > 0) {
				data.clear();
			}
			totalcount = 0;
			try {

				GallaryPhotoGrid gl_file;

				// An out-of-range bucketid or any other exception makes the task return false,
				// which leaves the current grid and adapter in place.
				int length = Utils.imageUri.get(bucketid).imgUri.size();

				for (int i = 0; i < length; i++) {
					final AlbumImage gallaryAlbum = new AlbumImage();

					gl_file = new GallaryPhotoGrid(Utils.imageUri.get(bucketid).imgUri.get(i).imgUri);
					// Example: a folder of 10 images with 2 of them in Final_Selected_Image gives
					// totalcount 2.
					if (PreferenceManager.Final_Selected_Image
							.contains(Utils.imageUri.get(bucketid).imgUri.get(i).imgUri.toString()))
						totalcount++;
					files.add(gl_file);
				}
				return true;
			} catch (Exception e) {
				return false;

			}
		}

		protected void onPostExecute(Boolean flag)
		{

			if (flag) {
				// gridlist now refers to the list built on the worker thread; the adapter and its
				// count are replaced together.
				gridlist = files;
				gridadapter = new GallaryPhotoGridAdapter(GallaryPhotoListActivity.this, gridlist, imageLoader, noofImages);
				gridadapter.setcount(totalcount);
				gridView.setAdapter(gridadapter);
			}
			if (pdmedia != null) {
				if (pdmedia.isShowing()) {
					pdmedia.dismiss();
				}
			}
		}
	}

	public class SaveImageAsync extends AsyncTask<Void, Void, Void>
	{

		ProgressDialog pd;
		boolean doScale;
		/**
		 * Activity given to the constructor; it shadows the static field act of the outer class.
		 */
		Activity act;

		public SaveImageAsync(Activity act1, boolean doScale1)
		{
			this.act = act1;
			this.doScale = doScale1;

		}

		@Override
		protected void onPreExecute()
		{

			pd = new ProgressDialog(act);
			pd.setMessage("Processing images..");
			pd.setCancelable(false);
			pd.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params)
		{

			// Runs on a worker thread and appends one bitmap per pick in pick order, so bitmap i
			// always matches entry i of Final_Selected_Image, even when a decode yields null.
			for (int i = 0; i < PreferenceManager.Final_Selected_Image.size(); i++) {
				String realPath = getRealPathFromURI(Uri.parse(PreferenceManager.Final_Selected_Image.get(i)));
				BitmapFactory.Options opts = new BitmapFactory.Options();
				// The first pass reads only the image size into opts; the second decodes pixels
				// with a sample size computed from it, aimed at a square of the screen width.
				opts.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(realPath, opts);
				int imgwidth = Utils.getScreenWidth();
				opts.inSampleSize = BitmapCompression.calculateInSampleSize(opts, imgwidth, imgwidth);
				opts.inJustDecodeBounds = false;
				Bitmap bmp = BitmapFactory.decodeFile(realPath, opts);
				Utils.listbitmap.add(bmp);

			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			pd.dismiss();

			Intent i = new Intent(GallaryPhotoListActivity.this, CollageFrameSelectionActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Bundle bundle = new Bundle();
			// The count equals the number of bitmaps just added to Utils.listbitmap.
			bundle.putInt("noofimages", PreferenceManager.Final_Selected_Image.size());
			i.putExtras(bundle);
			GallaryPhotoListActivity.this.startActivity(i);

			try {
				// The interstitial appears after the next screen has been started, and only if it
				// finished loading.
				if (iad.isLoaded()) {
					iad.show();
				}
			}

			catch (Exception e) {}

			super.onPostExecute(result);
		}

		/**
		 * Returns the file path in the DATA column of the URI's row, or null when the query finds
		 * no row.
		 */
		public String getRealPathFromURI(Uri contentUri)
		{

			String filePath = null;
			Cursor cursor = act.getContentResolver().query(contentUri, new String[] { MediaStore.Images.Media.DATA }, null,
					null, null);
			if (cursor.moveToFirst()) {
				int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				filePath = cursor.getString(columnIndex);
			}
			cursor.close();

			return filePath;

		}

		/**
		 * This variant closes the cursor through finally; on an empty result moveToFirst fails and
		 * getString throws, and the cursor is still closed.
		 */
		public String getRealPathFromURI(Context context, Uri contentUri)
		{
			Cursor cursor = null;
			try {
				String[] proj = { MediaStore.Images.Media.DATA };
				cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
				int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				cursor.moveToFirst();
				return cursor.getString(column_index);
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}

	}

	@Override
	public void onBackPressed()
	{

		// From the grid, Back only returns to the folder list.
		if (lnr_gridview.getVisibility() == View.VISIBLE) {
			lnr_gridview.setVisibility(View.INVISIBLE);
			listview.setVisibility(View.VISIBLE);
		} else {

			// super.onBackPressed finishes the activity first; the picks and strip are then
			// cleared so the next onResume rebuilds no thumbnails.
			super.onBackPressed();
			PreferenceManager.Final_Selected_Image.clear();
			llHsList.removeAllViews();
			GridDisplay();
			try {
				if (iad.isLoaded()) {
					iad.show();
				}
			}

			catch (Exception e) {}

		}
	}

	OnClickListener onclickBtnFinal = new onclickBtnFinalclick();

	class onclickBtnFinalclick implements OnClickListener
	{

		public void onClick(View v)
		{
			// Opens CollageMakerActivity, handing on the position this activity was started with.
			Intent intent = new Intent(GallaryPhotoListActivity.this, CollageMakerActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("position", position);
			intent.putExtras(bundle);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);

		}
	}

}
