/*
 * Lets the user pick a gallery photo, grouped by MediaStore bucket, to stand in for one collage
 * image. On each resume getMediaAsync queries MediaStore on a background thread, builds one cover
 * per bucket in data and the matching image groups in Utils.imageUri at the same indexes, and
 * fills the bucket list. It then chains getMediaBasedOnTask, which fills the grid for the bucket
 * at index bucketid. The current choice lives in the shared list
 * PreferenceManager.Final_replace_Image: ReplaceselectImage swaps it for a single URI and shows a
 * thumbnail in the strip, and the delete listeners remove an entry and shrink its thumbnail away.
 * Next finishes with RESULT_OK, while Back first closes the grid and, from the list, clears the
 * choice.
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

import selviria.imageeditor.threedphotocollagemaker.adapter.GallaryPhotoListAdapter;
import selviria.imageeditor.threedphotocollagemaker.adapter.GallaryPhotoReplaceGridAdapter;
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

public class GallaryPhotoReplaceListActivity extends Activity {
	Context mContext;
	ImageLoader imageLoader;
	/**
	 * Bucket covers from getMedia, one per bucket in query order, each holding that bucket's
	 * newest image; getMediaAsync copies them into arraylist, and getMediaBasedOnTask empties the
	 * list afterwards.
	 */
	ArrayList<GallaryPhoto> data = null;
	/**
	 * Bucket ID of the group getMedia is currently collecting; when a cover with a different ID
	 * appears, the collected group is closed.
	 */
	String lastBucketID = "";
	/**
	 * Progress dialog of getMediaBasedOnTask, kept in a field so onStop can dismiss it if the
	 * activity stops in the middle of a load.
	 */
	ProgressDialog pdmedia = null;
	/**
	 * Group under construction in getMedia: selection receives a copy of albumdata when its bucket
	 * ends and is then added to Utils.imageUri.
	 */
	SelectBucketImage selection = null;
	ArrayList<AlbumImageSelect> albumdata = null;
	public static final String ARG_REVEAL_START_LOCATION = "reveal_start_location";
	/**
	 * Number of images in the shown bucket that are already in
	 * PreferenceManager.Final_replace_Image, passed to the grid adapter through setcount.
	 */
	int totalcount = 0;
	ImageButton ivBtnBack, ivBtnNext;
	/**
	 * Index of the shown bucket in Utils.imageUri and in the bucket list, not a MediaStore bucket
	 * ID; starts at 0 and is changed only by callBucketDisplay.
	 */
	int bucketid = 0;
	RevealBackgroundView vRevealBackground;
	public static ListView listview;
	PagerViewer hsList;
	LinearLayout flMoveArea;
	LinearLayout llHsList;
	AdRequest adRequest;
	public static GallaryPhotoReplaceGridAdapter gridadapter;
	int noofImages;
	View.OnClickListener onclickBack = new onclickBackclick();
	View.OnClickListener onclickDelate = new onclickDelateclick();
	View.OnClickListener onclickNext = new onclickNextclick();
	public static GallaryPhotoListAdapter adapter;

	/**
	 * Screen width in pixels minus 100 dp; the delete handlers compare the strip's total thumbnail
	 * width, imgsize times the row count, against it.
	 */
	int width;
	public static FrameLayout lnr_gridview;

	/**
	 * Static tag counter for strip thumbnails. Each added row and its delete button get the
	 * current value, so a delete click can still find its own row after earlier rows are gone.
	 */
	static int count = 0;

	public static GridView gridView;

	/**
	 * Static lists belong to the class, so they outlive one activity instance; onResume clears
	 * them before each reload.
	 */
	public static ArrayList<GallaryPhotoList> arraylist;
	public static ArrayList<GallaryPhotoGrid> gridlist;

	TextView textViewTotal, textViewselected;
	RelativeLayout rlParentView;
	/**
	 * Thumbnail size in pixels from R.dimen.imgsize, the full width from which a strip row starts
	 * shrinking.
	 */
	int imgsize;

	ImageView imageViewDelete, imageViewNext;

	ImageButton imgbtn_delete, imgbtn_next;

	TextView txtview_selected_size;
	public static int Listview_Selected_Pos = 0;

	/**
	 * Set by the delete handlers to the last row index whenever all rows fit within width.
	 */
	int scrollIndex = 0;
	View.OnClickListener onclickDelete = new onclickDeleteclick();
	/**
	 * Collage slot number from the starting intent's "position" extra; it is passed back to
	 * CollageMakerActivity under the same key.
	 */
	int position;
	View.OnClickListener onclickBtnFinal = new onclickBtnFinalclick();

	static {
		// The lists are created once, when the class loads; later resumes clear them rather than
		// replace them.
		arraylist = new ArrayList<GallaryPhotoList>();
		gridlist = new ArrayList<GallaryPhotoGrid>();
	}

	/**
	 * Interstitial loaded in onCreate and shown, if it has finished loading by then, when leaving
	 * through SaveImageAsync or going back from the list.
	 */
	private InterstitialAd iad;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_albumlist);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		mContext = this;

		// Ad setup failures are swallowed, so the picker still opens without an ad.
		try {
			iad = new InterstitialAd(this);
			iad.setAdUnitId(getString(R.string.full));
			AdRequest adRequest1 = new AdRequest.Builder().build();
			iad.loadAd(adRequest1);
		} catch (Exception e) {
		}
		position = getIntent().getIntExtra("position", 0);
		// noofframe sets the image count that the grid adapter and ValidImageToast work with; it
		// is 0 when the extra is missing.
		noofImages = getIntent().getIntExtra("noofframe", 0);
		initImageLoader();

		imgsize = (int) getResources().getDimension(R.dimen.imgsize);
		rlParentView = (RelativeLayout) findViewById(R.id.rlParentView);

		lnr_gridview = (FrameLayout) findViewById(R.id.lnr_gridview);

		listview = (ListView) findViewById(R.id.listview);
		gridView = (GridView) findViewById(R.id.gridView);
		textViewTotal = (TextView) findViewById(R.id.textViewTotal);
		// The total in this label is fixed at 1.
		textViewTotal.setText(" / " + 1 + " selected");
		hsList = (PagerViewer) findViewById(R.id.hsList);
		llHsList = (LinearLayout) findViewById(R.id.llHsList);

		width = this.getResources().getDisplayMetrics().widthPixels - Utils.dpToPx(100);

		flMoveArea = (LinearLayout) findViewById(R.id.flMoveArea);
		FindByID();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Called on every resume. The loader is a singleton, and Universal Image Loader ignores a
		// repeated init, so the configuration from the first init stays in effect.
		initImageLoader();
		// The static lists are emptied before the reload so that buckets from the previous visit
		// are not listed twice.
		arraylist.clear();
		gridlist.clear();
		Listview_Selected_Pos = 0;
		// The load runs on background threads, and the strip below is rebuilt on the UI thread at
		// once, without waiting for it. bucketid is not reset, so the grid reopens at the same
		// index in the newly built bucket list.
		new getMediaAsync().execute();
		if (PreferenceManager.Final_replace_Image.size() != 0) {
			// Old rows are dropped first so each selected URI appears only once; each selectImage
			// call appends one row and takes a new tag from count.
			llHsList.removeAllViews();

			for (int i = 0; i < PreferenceManager.Final_replace_Image.size(); i++) {
				selectImage(Uri.parse(PreferenceManager.Final_replace_Image.get(i).toString()), 0, 0, i);

			}
		}
	}

	private void setupRecyclerFeed() {
		new LayManager(mContext);
	}

	/**
	 * Linear layout manager that asks RecyclerView to lay out 300 extra pixels beyond the visible
	 * area, so rows just off screen are prepared before they scroll in.
	 */
	class LayManager extends LinearLayoutManager {

		@Override
		protected int getExtraLayoutSpace(RecyclerView.State state) {
			return 300;
		}

		public LayManager(Context context) {
			super(context);
		}
	}

	/**
	 * Sets up Universal Image Loader with a weak memory cache, memory and disk caching, RGB_565
	 * bitmaps at 2 bytes per pixel instead of 4, and a 400 ms fade-in.
	 */
	private void initImageLoader() {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
				.memoryCache(new WeakMemoryCache())
				.defaultDisplayImageOptions(new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
						.bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(400)).build())
				.build();
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);
	}

	/**
	 * Binds the header and footer buttons. ivBtnNext and imageViewNext share onclickNext, and
	 * imageViewDelete clears the choice without asking.
	 */
	private void FindByID() {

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

	/**
	 * First load step: getMedia fills data and Utils.imageUri off the UI thread, then
	 * onPostExecute builds the bucket list and chains getMediaBasedOnTask to build the grid.
	 */
	class getMediaAsync extends AsyncTask<Void, Void, String> {
		@Override
		protected void onPreExecute() {
			// A fresh list is made for each run, so getMedia always starts with no buckets.
			data = new ArrayList<GallaryPhoto>();
		}

		@Override
		protected String doInBackground(Void... params) {
			getMedia();
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (data.size() > 0) {
				for (int i = 0; i < data.size(); i++) {
					// This relies on data and Utils.imageUri sharing one order. getMedia adds a
					// cover and closes a group at the same bucket boundaries, so index i is the
					// same bucket in both. For bucket A with 2 images and bucket B with 1, data is
					// [A, B] and the groups hold 2 and 1 images.
					final int length = Utils.imageUri.get(i).imgUri.size();
					arraylist.add(new GallaryPhotoList(data.get(i).bucketId, data.get(i).bucketName, data.get(i).count,
							data.get(i).imgId, data.get(i).imgUri, length));
					Log.e("", "Size of Bucket " + length);
				}
				adapter = new GallaryPhotoListAdapter(GallaryPhotoReplaceListActivity.this, arraylist, imageLoader,
						true);
				listview.setAdapter(adapter);
				textViewTotal.setText(" / " + 1 + " selected");
				// Chained here so the grid is built only after Utils.imageUri has been filled.
				new getMediaBasedOnTask().execute();

			} else {
				Toast.makeText(GallaryPhotoReplaceListActivity.this, "No Media Record Found", Toast.LENGTH_SHORT).show();
			}

		}
	}

	/**
	 * Runs on the background thread. Rows are sorted by bucket name, bucket id (two buckets may
	 * share a name) and then newest id first, so each bucket's rows arrive together and a bucket's
	 * first row is its newest image, which becomes its cover in data.
	 */
	private void getMedia() {
		Uri images = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

		String[] projection = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
				MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT };

		// Bucket IDs that already have a cover; this keeps data at one entry per bucket.
		ArrayList<String> ids = new ArrayList<String>();
		// Cleared before filling so that group indexes line up with the new data list.
		Utils.imageUri.clear();
		// all images outside the app's own folder, grouped by bucket
		final Cursor cur = getContentResolver().query(images, projection,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " != ?",
				new String[] { getResources().getString(R.string.app_folder_name), }, "bucket_display_name ASC,bucket_id ASC,_id DESC");

		// moveToFirst returns false on an empty result, which skips the loop and leaves both lists
		// empty.
		if (cur.getCount() >= 0 && cur.moveToFirst()) {
			final int nameColumn = cur.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
			final int bucketColumn = cur.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
			final int idColumn = cur.getColumnIndex(MediaStore.Images.Media._ID);

			// Seeded from the first row, whose file may be missing. If every file is missing, the
			// end flush labels its empty group with this bucket.
			lastBucketID = cur.getString(bucketColumn);
			selection = new SelectBucketImage();
			albumdata = new ArrayList<AlbumImageSelect>();

			selection.bucketid = lastBucketID;
			do {
				final GallaryPhoto gallaryAlbum = new GallaryPhoto();
				gallaryAlbum.bucketName = cur.getString(nameColumn);
				gallaryAlbum.bucketId = cur.getString(bucketColumn);
				int imageID = cur.getInt(idColumn);
				Uri imguri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						Integer.toString(imageID));

				final String fpath = cur.getString(cur.getColumnIndex(MediaStore.Images.Media.DATA));

				// Rows whose file is no longer on disk are left out of both the covers and the
				// groups.
				if (new File(fpath).exists()) {

					// Width 0 and height 1 are kept when a size column cannot be parsed. If only
					// the height fails to parse, the parsed width stays.
					int w = 0;
					int h = 1;
					try {
						w = Integer.parseInt(cur.getString(cur.getColumnIndex(MediaStore.Images.Media.WIDTH)));
						h = Integer.parseInt(cur.getString(cur.getColumnIndex(MediaStore.Images.Media.HEIGHT)));
					} catch (Exception e) {

					}

					// First existing row of a bucket: it becomes the cover. For every cover after
					// the first, the previous bucket's group is closed.
					if (!ids.contains(gallaryAlbum.bucketId)) {
						ids.add(gallaryAlbum.bucketId);
						gallaryAlbum.imgUri = imguri;
						gallaryAlbum.imgId = imageID;
						data.add(gallaryAlbum);
						// The first cover starts the first group, also when the rows before it were
						// all of buckets whose files are gone.
						if (albumdata.isEmpty())
							lastBucketID = gallaryAlbum.bucketId;

						// Rows A1, A2, B1 give this trace: A1 opens group A, A2 joins it, and B1
						// closes A with [A1, A2] and opens B. The flush after the loop then closes
						// B with [B1].
						if (!lastBucketID.equals(gallaryAlbum.bucketId)) {
							selection.bucketid = lastBucketID;
							// The closed group gets its own copy, and the next bucket starts with
							// a new selection and albumdata, so later rows never land in the
							// closed group.
							selection.imgUri = new ArrayList<AlbumImageSelect>();
							selection.imgUri.addAll(albumdata);
							Utils.imageUri.add(selection);

							lastBucketID = gallaryAlbum.bucketId;
							selection = new SelectBucketImage();
							albumdata = new ArrayList<AlbumImageSelect>();
						}

					}
					// Every existing row joins the current group, with imgPos set to -1 as its
					// starting value.
					AlbumImageSelect albumimg = new AlbumImageSelect();
					albumimg.imgUri = imguri;
					albumimg.imgId = imageID;
					albumimg.imgPos = -1;

					albumimg.width = w;

					albumimg.height = h;

					albumdata.add(albumimg);
				}
			} while (cur.moveToNext());

			// The last bucket has no later cover to close it, so it is flushed here after the
			// loop.
			selection.bucketid = lastBucketID;
			selection.imgUri = new ArrayList<AlbumImageSelect>();
			selection.imgUri.addAll(albumdata);
			Utils.imageUri.add(selection);

		}
		cur.close();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Dismisses a load dialog that is still showing when the activity stops; onPostExecute
		// checks isShowing before its own dismiss.
		if (null != pdmedia) {
			pdmedia.dismiss();
		}

	}

	/**
	 * Builds the grid for the bucket at index bucketid and counts how many of its images are
	 * already chosen.
	 */
	private class getMediaBasedOnTask extends AsyncTask<Void, Void, Boolean> {
		// Filled off the UI thread, then handed to gridlist and the new adapter on it, so the shown
		// grid's list never changes under it.
		ArrayList<GallaryPhotoGrid> files = new ArrayList<GallaryPhotoGrid>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is not cancelable, so the user waits until the chosen bucket's grid is
			// ready.
			pdmedia = new ProgressDialog(mContext);
			pdmedia.setMessage("Loading...");
			pdmedia.setCancelable(false);
			pdmedia.show();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			// By this point the covers in data have already been copied into arraylist, so the
			// list is emptied here.
			if (data.size() > 0) {
				data.clear();
			}
			totalcount = 0;

			try {
				// An index past the end of Utils.imageUri, for example bucketid 5 after a reload
				// that found only 3 buckets, throws and lands in the catch, which returns false.
				final int length = Utils.imageUri.get(bucketid).imgUri.size();
				for (int i = 0; i < length; i++) {
					final AlbumImage album = new AlbumImage();
					final GallaryPhotoGrid gl_file = new GallaryPhotoGrid(
							Utils.imageUri.get(bucketid).imgUri.get(i).imgUri);

					// Matching uses the URI's string form, the same form that ReplaceselectImage
					// stores.
					if (PreferenceManager.Final_replace_Image
							.contains(Utils.imageUri.get(bucketid).imgUri.get(i).imgUri.toString())) {
						totalcount++;
					}
					files.add(gl_file);
				}

				return true;
			} catch (Exception e) {
				// On false the previous grid adapter stays in place, but the dialog is still
				// dismissed.
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (result) {
				// gridlist now refers to this task's list, and the new adapter receives noofImages
				// and the selected count.
				gridlist = files;
				gridadapter = new GallaryPhotoReplaceGridAdapter(GallaryPhotoReplaceListActivity.this, gridlist,
						imageLoader, noofImages);
				gridadapter.setcount(totalcount);
				gridView.setAdapter(gridadapter);
			}

			if ((null != pdmedia) && pdmedia.isShowing()) {
				pdmedia.dismiss();
			}

		}

	}

	/**
	 * Switches the grid to the bucket at the given list index: it records the index in bucketid,
	 * refreshes the bucket rows and the current grid, then reloads the grid in the background.
	 */
	public void callBucketDisplay(int position) {
		Log.e("", "Bucket position number" + position);
		gridlist.clear();
		bucketid = position;
		listview.invalidateViews();
		adapter.notifyDataSetChanged();
		gridadapter.notifyDataSetChanged();
		new getMediaBasedOnTask().execute();
	}

	/**
	 * Refreshes the selected-count text and the grid cells after any change to
	 * PreferenceManager.Final_replace_Image.
	 */
	public void GridDisplay() {
		textViewselected.setText(String.valueOf(PreferenceManager.Final_replace_Image.size()));
		gridView.invalidateViews();
		// On a phone with no photos no grid adapter is made.
		if (gridadapter != null) {
			gridadapter.notifyDataSetChanged();
		}
	}

	public void ValidImageToast() {
		Toast.makeText(mContext, "Select At Least " + noofImages + " Images ...", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Makes filepath the only choice. The strip and Final_replace_Image are emptied first, so at
	 * most one URI stays selected, and then one thumbnail row is added with a btndeleteclick
	 * handler.
	 */
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void ReplaceselectImage(Uri filepath, float left, float top, int tag) {
		llHsList.removeAllViews();
		PreferenceManager.Final_replace_Image.clear();

		PreferenceManager.Final_replace_Image.add(filepath.toString());

		GridDisplay();

		View inflatedView = View.inflate(mContext, R.layout.act_row_thumb, null);

		ImageView imageView = (ImageView) inflatedView.findViewById(R.id.ivThumb);
		imageView.setImageBitmap(MediaStore.Images.Thumbnails.getThumbnail(mContext.getContentResolver(),
				Integer.parseInt(filepath.toString().replace("content://media/external/images/media/", "")),
				MediaStore.Images.Thumbnails.MICRO_KIND, null));

		ImageButton btndelete = (ImageButton) inflatedView.findViewById(R.id.btnDelete);
		// The row and its button share the tag so the delete handler can match a clicked button to
		// its row.
		btndelete.setTag(count);
		inflatedView.setTag(count);
		count++;
		btndelete.setVisibility(View.VISIBLE);
		btndelete.setOnClickListener(new btndeleteclick(filepath));
		llHsList.addView(inflatedView);
		hsList.fullScrollOnLayout(View.FOCUS_RIGHT);
	}

	/**
	 * Decodes every chosen image at reduced size into Utils.listbitmap, then opens
	 * CollageMakerActivity.
	 */
	public class SaveImageAsync extends AsyncTask<Void, Void, Void> {

		public SaveImageAsync(Activity act, boolean doScale) {
			this.act = act;
			this.doScale = doScale;
		}

		ProgressDialog pd;
		Activity act;
		boolean doScale;

		@Override
		protected void onPreExecute() {
			pd = new ProgressDialog(act);
			pd.setMessage("Resizing images..");
			pd.setCancelable(false);
			pd.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {

			for (int i = 0; i < PreferenceManager.Final_replace_Image.size(); i++) {

				// The content URI is turned into a file path through the DATA column, because
				// BitmapFactory.decodeFile needs a path.
				String sPath = getRealPathFromURI(Uri.parse(PreferenceManager.Final_replace_Image.get(i)));

				BitmapFactory.Options opts = new BitmapFactory.Options();
				// The first pass reads only the image bounds, not the pixels, so the sample size
				// can be worked out before the real decode.
				opts.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(sPath, opts);

				int newWidth = Utils.getScreenWidth();

				// Sample size for a square target that is screen width on each side, based on the
				// bounds read above.
				opts.inSampleSize = BitmapCompression.calculateInSampleSize(opts, newWidth, newWidth);
				opts.inJustDecodeBounds = false;

				// Each decoded bitmap is adjusted for orientation from its file and appended to
				// Utils.listbitmap.
				Utils.listbitmap.add(BitmapCompression.adjustImageOrientation(new File(sPath), BitmapFactory.decodeFile(sPath, opts)));

			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			pd.dismiss();

			Intent i = new Intent(GallaryPhotoReplaceListActivity.this, CollageMakerActivity.class);
			// CLEAR_TOP brings an existing CollageMakerActivity in the task to the front and
			// closes the activities above it; position tells it which slot to fill.
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Bundle b = new Bundle();
			b.putInt("position", position);
			i.putExtras(b);
			startActivity(i);
			try {
			// The ad is shown only if it has finished loading, and any error is ignored.
			if (iad.isLoaded()) {
				iad.show();
			}
			} catch (Exception e) {
			}
			super.onPostExecute(result);

		}

		/**
		 * Returns null when the query finds no row.
		 */
		public String getRealPathFromURI(Uri contentUri) {
			String[] proj = { MediaStore.Images.Media.DATA };
			Cursor cursor = act.getContentResolver().query(contentUri, proj, null, null, null);

			String result = null;

			if (cursor.moveToFirst()) {
				int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				result = cursor.getString(column_index);
			}
			cursor.close();
			return result;
		}

		/**
		 * Context variant: it reads the first row without checking moveToFirst, and the finally
		 * block closes the cursor on every path, including a thrown exception.
		 */
		public String getRealPathFromURI(Context context, Uri contentUri) {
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

	/**
	 * Appends a thumbnail row for a URI that is already chosen, without changing
	 * Final_replace_Image. onResume uses it to rebuild the strip, and its rows get
	 * ThumbDeleteClick.
	 */
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void selectImage(Uri filepath, float left, float top, int tag) {
		View inflatedView = View.inflate(mContext, R.layout.act_row_thumb, null);

		ImageView imageView = (ImageView) inflatedView.findViewById(R.id.ivThumb);
		imageView.setImageBitmap(MediaStore.Images.Thumbnails.getThumbnail(mContext.getContentResolver(),
				Integer.parseInt(filepath.toString().replace("content://media/external/images/media/", "")),
				MediaStore.Images.Thumbnails.MICRO_KIND, null));

		ImageButton btndelete = (ImageButton) inflatedView.findViewById(R.id.btnDelete);
		btndelete.setTag(count);
		inflatedView.setTag(count);
		count++;
		btndelete.setVisibility(View.VISIBLE);
		btndelete.setOnClickListener(new ThumbDeleteClick(filepath));
		llHsList.addView(inflatedView);
		// The number shown is the list size, not the number of strip rows.
		textViewselected.setText(String.valueOf(PreferenceManager.Final_replace_Image.size()));
		hsList.fullScrollOnLayout(View.FOCUS_RIGHT);
	}

	/**
	 * Delete handler for thumbnails added by selectImage. It removes the URI from
	 * PreferenceManager.Final_replace_Image, then animates the row away.
	 */
	class ThumbDeleteClick implements View.OnClickListener {

		ThumbDeleteClick(Uri uri) {
			filepath = uri;
		}

		private final Uri filepath;

		public void onClick(View v) {

			// Removing by string matches the form in which URIs are stored; an entry that is not
			// present leaves the list unchanged.
			PreferenceManager.Final_replace_Image.remove(filepath.toString());

			GridDisplay();

			// The tag comes from count and is set on both the button and its row in selectImage.
			int viewtag = (Integer) v.getTag();
			int len = llHsList.getChildCount();

			// find the thumbnail with the clicked tag and shrink it away
			for (int i = 0; i < len; i++) {
				if ((Integer) llHsList.getChildAt(i).getTag() == viewtag) {

					LinearLayout linearLayout = (LinearLayout) llHsList.getChildAt(i);

					// Relies on the act_row_thumb layout: the row's first child is a FrameLayout
					// whose second child is the delete button. The button is hidden, so it cannot
					// be clicked during the shrink.
					ImageButton btndelete = (ImageButton) ((FrameLayout) linearLayout.getChildAt(0)).getChildAt(1);
					btndelete.setVisibility(View.GONE);
					final Handler handler = new Handler();
					// The shrink starts after 200 ms and no row is removed right away, so len
					// above still counts this row.
					handler.postDelayed(new ShrinkThumb(linearLayout, handler), 200);

					break;
				}
			}

			// len is the count before removal. With imgsize 100, width 780 and 5 rows, 500 is less
			// than 780, so scrollIndex becomes 4.
			if (imgsize * len < width) {
				scrollIndex = len - 1;
			}

		}

		/**
		 * Shrinks the row by 30 px per step, 100 ms apart, then removes it. With imgsize 100 the
		 * width starts at 70 in the constructor and runs go to 40, 10 and -20, at which point the
		 * row is removed, about 400 ms after the click. If imgsize is 30 or less, childwidth
		 * starts at 0 or below, run does nothing and the row stays.
		 */
		class ShrinkThumb implements Runnable {
			private final LinearLayout child;
			private final Handler handler;

			ShrinkThumb(LinearLayout linearLayout, Handler handler) {
				this.child = linearLayout;
				this.handler = handler;
				this.childwidth = imgsize - 30;
			}

			int childwidth;

			public void run() {
				if (childwidth > 0) {
					childwidth = childwidth - 30;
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
	 * Delete handler for the row added by ReplaceselectImage. It takes the same steps as
	 * ThumbDeleteClick: drop the URI from the choice, refresh the grid, then find the row by tag
	 * and shrink it with newDeleclick.
	 */
	class btndeleteclick implements View.OnClickListener {

		btndeleteclick(Uri uri) {
			filepath = uri;
		}

		private final Uri filepath;

		public void onClick(View v) {

			PreferenceManager.Final_replace_Image.remove(filepath.toString());

			GridDisplay();

			int viewtag = (Integer) v.getTag();
			int len = llHsList.getChildCount();

			// find the thumbnail with the clicked tag and shrink it away
			for (int i = 0; i < len; i++) {
				if ((Integer) llHsList.getChildAt(i).getTag() == viewtag) {

					LinearLayout linearLayout = (LinearLayout) llHsList.getChildAt(i);

					ImageButton btndelete = (ImageButton) ((FrameLayout) linearLayout.getChildAt(0)).getChildAt(1);
					btndelete.setVisibility(View.GONE);
					final Handler handler = new Handler();
					handler.postDelayed(new newDeleclick(linearLayout, handler), 200);

					break;
				}
			}

			if (imgsize * len < width) {
				scrollIndex = len - 1;
			}

		}

		/**
		 * Same shrink sequence as ShrinkThumb: 30 px every 100 ms until the width reaches 0.
		 */
		class newDeleclick implements Runnable {
			private final LinearLayout child;
			private final Handler handler;

			newDeleclick(LinearLayout linearLayout, Handler handler) {
				this.child = linearLayout;
				this.handler = handler;
				this.childwidth = imgsize - 30;
			}

			int childwidth;

			public void run() {
				if (childwidth > 0) {
					childwidth = childwidth - 30;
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
	 * Header back button: it first closes the grid and shows the bucket list, and from the list it
	 * goes through onBackPressed.
	 */
	class onclickBackclick implements android.view.View.OnClickListener {
		public void onClick(View v) {
			if (lnr_gridview.getVisibility() == View.VISIBLE) {
				lnr_gridview.setVisibility(View.INVISIBLE);
				listview.setVisibility(View.VISIBLE);
			} else {
				onBackPressed();
			}
		}
	}

	/**
	 * Leaving from the list clears Final_replace_Image, so a choice that was not confirmed with
	 * Next is dropped; the ad is shown before the activity finishes.
	 */
	@Override
	public void onBackPressed() {
		if (lnr_gridview.getVisibility() == View.VISIBLE) {
			lnr_gridview.setVisibility(View.INVISIBLE);
			listview.setVisibility(View.VISIBLE);

		} else {
			PreferenceManager.Final_replace_Image.clear();

			try {
				if (iad.isLoaded()) {
					iad.show();
				}
			} catch (Exception e) {
			}
			super.onBackPressed();
		}
	}

	/**
	 * Clears the choice after confirmation: the dialog's Ok button empties the list and the strip
	 * and refreshes the grid, while Cancel does nothing.
	 */
	class onclickDeleteclick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Both dialog buttons share one listener, which switches on the button that was
			// pressed.
			DialogInterface.OnClickListener dialogClickListener = new deleteClick();

			AlertDialog.Builder builder = new AlertDialog.Builder(GallaryPhotoReplaceListActivity.this);
			builder.setMessage("Are you sure you want to delete All this  Pictures ?")
					.setPositiveButton("Ok", dialogClickListener).setNegativeButton("Cancel", dialogClickListener)
					.show();
		}

		class deleteClick implements DialogInterface.OnClickListener {
			public void onClick(DialogInterface dialog, int which) {

				switch (which) {

				case DialogInterface.BUTTON_POSITIVE:

					PreferenceManager.Final_replace_Image.clear();
					llHsList.removeAllViews();

					GridDisplay();

					if (PreferenceManager.Final_replace_Image.size() == 0) {
						txtview_selected_size.setText("0");
					} else {
						txtview_selected_size.setText(String.valueOf(PreferenceManager.Final_replace_Image.size()));
					}
					dialog.dismiss();
					break;

				case DialogInterface.BUTTON_NEGATIVE:
					break;
				}
			}
		}

	}

	/**
	 * Clears the selection without confirmation.
	 */
	class onclickDelateclick implements android.view.View.OnClickListener {
		public void onClick(View v) {
			llHsList.removeAllViews();
			PreferenceManager.Final_replace_Image.clear();
			GridDisplay();
			textViewselected.setText("0");
			// setcount(0) resets the adapter's selected count to match the emptied list; the null
			// check covers a grid that was never built.
			if (gridadapter != null) {
				gridadapter.setcount(0);
			}
		}
	}

	/**
	 * Next requires a choice. The result intent carries no data, and the chosen URI stays in
	 * PreferenceManager.Final_replace_Image, which this path does not clear.
	 */
	class onclickNextclick implements android.view.View.OnClickListener {
		public void onClick(View v) {
			if (PreferenceManager.Final_replace_Image.size() == 0) {
				Toast.makeText(mContext, "Select At Least one Images ...", Toast.LENGTH_SHORT).show();
			} else {
				setResult(RESULT_OK, new Intent());
				finish();
			}
		}
	}

	/**
	 * Opens CollageMakerActivity for the same slot directly, without the resizing that
	 * SaveImageAsync does first.
	 */
	class onclickBtnFinalclick implements android.view.View.OnClickListener {
		public void onClick(View v) {

			Intent i = new Intent(GallaryPhotoReplaceListActivity.this, CollageMakerActivity.class);
			Bundle b = new Bundle();
			b.putInt("position", position);
			i.putExtras(b);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		}
	}
}
