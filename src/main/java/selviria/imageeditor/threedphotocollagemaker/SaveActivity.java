/*
 * Final editing screen of the collage flow: it shows Utils.collageBitmap in a StickerView inside
 * framemain, adds text or asset stickers returned by child activities (request codes 444 and 111),
 * and stacks DrawView brush layers on the same frame using the static btm to btm4 bitmaps set just
 * before each layer is added. Share and save both render framemain's drawing cache, so anything
 * not added to that frame is left out of the picture. Saving goes through the SaveImage task,
 * whose background thread calls save(); save() writes the JPEG and leaves its path in the file
 * field for onPostExecute. Leaving the screen, by back or after a save, clears
 * CollageMakerActivity.gal and PreferenceManager.Final_Selected_Image and also finishes
 * GallaryPhotoListActivity.act.
 */
package selviria.imageeditor.threedphotocollagemaker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.xiaopo.flying.sticker.StickerView;

import selviria.imageeditor.threedphotocollagemaker.utils.PreferenceManager;
import selviria.imageeditor.threedphotocollagemaker.utils.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class SaveActivity extends Activity {

	/**
	 * Every brush layer ever created is appended here, so list position 0 can take all of them off
	 * the frame; removing a view from the frame does not remove it from this list.
	 */
	ArrayList<DrawView> drawViews;
	StickerView imagemain;
	ImageButton share, save, back,text,brush,stiker;
	Bitmap icon;
	HorizontalListView hbrush;
	/**
	 * Replaced by the brush list each time a new DrawView is created, before that view is added to
	 * the frame; public static so code outside this class can read them.
	 */
	public static Bitmap btm, btm2, btm3, btm4;

	/**
	 * Written by save() on the background thread and read by SaveImage.onPostExecute; null there
	 * means nothing was written.
	 */
	File file;
	FrameLayout framemain;
	/**
	 * Asset folder listings of "sticker" and "paint"; both stay null if listing throws, since the
	 * IOException is swallowed.
	 */
	String [] StickerFolder,paint;
	private static final int FINAL_SAVE = 20;
	/**
	 * Newest brush layer; null until the first brush is picked, which is why the text and sticker
	 * buttons wrap setIs_touch in a try.
	 */
	DrawView image;
	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
		// Clearing the shared selection lets the next collage start with nothing picked; the photo
		// list held in the static act field is closed too, so back returns past it.
		CollageMakerActivity.gal = "";
		PreferenceManager.Final_Selected_Image.clear();
		finish();
		GallaryPhotoListActivity.act.finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Keep-screen-on and fullscreen flags are set before setContentView so the first layout
		// already uses the full window.
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_save);

		// Any failure to find or load the ad view is swallowed, so the editor works without it.
		try {
			AdRequest adRequest = new AdRequest.Builder().build();
			AdView adView = (AdView) findViewById(R.id.adView);
			adView.loadAd(adRequest);
		} catch (Exception e) {}
		drawViews = new ArrayList<DrawView>();
		imagemain = (StickerView) findViewById(R.id.imagemain);
		share = (ImageButton) findViewById(R.id.btnshare);
		save = (ImageButton) findViewById(R.id.btnsave);
		back = (ImageButton) findViewById(R.id.btnback);
		text=(ImageButton)findViewById(R.id.btntext);
		stiker=(ImageButton) findViewById(R.id.btnstiker);
		brush=(ImageButton) findViewById(R.id.btnbrush);
		hbrush=(HorizontalListView) findViewById(R.id.hbrush);
		framemain=(FrameLayout) findViewById(R.id.framemain);
		try {
			StickerFolder = getAssets().list("sticker");
			paint = getAssets().list("paint");
		} catch (IOException e) {
			
		}
		// The sizing runs on the main thread after onCreate has returned, delayed 50 ms.
		new Handler().postDelayed(new Runnable() {
			
			@SuppressWarnings("deprecation")
			@Override
			public void run() {
				
				 // Sizing the frame to the bitmap's pixel size makes the drawing cache used by
				 // save and share exactly the bitmap's size. Utils.collageBitmap must be set by the time this
				 // runs, 50 ms after onCreate.
				 RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(Utils.collageBitmap.getWidth(), Utils.collageBitmap.getHeight());
				framemain.setLayoutParams(mParams);
				imagemain.setImageBitmap(Utils.collageBitmap);
			
			}
		}, 50);
		
		share.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				share();

			}
		});
		text.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try{
				// Turns the current brush layer's touch flag off before leaving for the text
				// editor; the catch covers image still being null.
				image.setIs_touch("false");
				}catch(Exception e)
				{
					
				}
				Intent tattooIntent = new Intent(getApplicationContext(), CalliEditTextActivity.class);
				// Result code 444 is matched in onActivityResult, which builds the text sticker
				// from Utils.text, Utils.typeface and Utils.clr.
				startActivityForResult(tattooIntent,444);							}
		});
		
		brush.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				hbrush.setVisibility(View.VISIBLE);
				// One list entry per file name in the paint asset folder; the positions handled
				// below are 0 to 8.
				CustomeFrameAdapter adp=new CustomeFrameAdapter(getApplicationContext(), new ArrayList<String>(Arrays.asList(paint)), "paint");
				hbrush.setAdapter(adp);
				hbrush.setOnItemClickListener(new OnItemClickListener() {

					@SuppressLint("NewApi") 
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
							long arg3) {
						// Position 0 takes every brush layer off the frame; image still points at
						// the last one, so the next brush pick removes an already detached view,
						// which has no effect.
						if(arg2==0)
						{
							for (int i = 0; i < drawViews.size(); i++) {

								framemain.removeView(drawViews.get(i));

							
							}
						}
						if (arg2 == 1) {
							// Picking a new brush takes the previous layer off the frame, so only
							// the newest layer is shown; the old one stays in drawViews.
							framemain.removeView(image);
							// Only positions 1 and 2 reset DrawView.friendflag to 0; positions 3
							// to 8 leave it as it was.
							DrawView.friendflag = 0;

							image = new DrawView(getApplicationContext());
							image.setIs_touch("true");
							drawViews.add(image);

							btm = BitmapFactory.decodeResource(
									getResources(), R.drawable.h2);
							btm2 = BitmapFactory.decodeResource(
									getResources(), R.drawable.h1);
							btm3 = BitmapFactory.decodeResource(
									getResources(), R.drawable.h3);
							btm4 = BitmapFactory.decodeResource(
									getResources(), R.drawable.h4);

							// Scaling with filter false copies nearest pixels; for position 1 the
							// four bitmaps end up 40, 80, 20 and 60 pixels square.
							btm = Bitmap.createScaledBitmap(btm, 40, 40,
									false);
							btm2 = Bitmap
									.createScaledBitmap(btm2, 80, 80, false);
							btm3 = Bitmap.createScaledBitmap(btm3, 20, 20,
									false);
							btm4 = Bitmap.createScaledBitmap(btm4, 60, 60,
									false);
							
							framemain.addView(image);

							}
						if (arg2 == 2) {

							framemain.removeView(image);
							image = new DrawView(getApplicationContext());
							image.setIs_touch("true");
							DrawView.friendflag = 0;
							drawViews.add(image);

							btm = BitmapFactory.decodeResource(
									getResources(), R.drawable.b2);
							btm2 = BitmapFactory.decodeResource(
									getResources(), R.drawable.b1);
							btm3 = BitmapFactory.decodeResource(
									getResources(), R.drawable.b3);
							btm4 = BitmapFactory.decodeResource(
									getResources(), R.drawable.b4);

							// Position 2 uses larger sizes for its first and third bitmaps: 60,
							// 80, 60 and 60 pixels.
							btm = Bitmap
									.createScaledBitmap(btm, 60, 60, false);
							btm2 = Bitmap
									.createScaledBitmap(btm2, 80, 80, false);
							btm3 = Bitmap
									.createScaledBitmap(btm3, 60, 60, false);
							btm4 = Bitmap
									.createScaledBitmap(btm4, 60, 60, false);

							

							framemain.addView(image);

							}
						if (arg2 == 3) {

							framemain.removeView(image);

							image = new DrawView(getApplicationContext());
							image.setIs_touch("true");
							drawViews.add(image);

							btm = BitmapFactory.decodeResource(
									getResources(), R.drawable.s12);
							btm2 = BitmapFactory.decodeResource(
									getResources(), R.drawable.s13);
							btm3 = BitmapFactory.decodeResource(
									getResources(), R.drawable.s14);
							btm4 = BitmapFactory.decodeResource(
									getResources(), R.drawable.s15);

							btm = Bitmap.createScaledBitmap(btm, 40, 40,
									false);
							btm2 = Bitmap
									.createScaledBitmap(btm2, 80, 80, false);
							btm3 = Bitmap.createScaledBitmap(btm3, 20, 20,
									false);
							btm4 = Bitmap.createScaledBitmap(btm4, 60, 60,
									false);

							framemain.addView(image);

							}
						if (arg2 == 4) {

							framemain.removeView(image);

							image = new DrawView(getApplicationContext());
							image.setIs_touch("true");
							drawViews.add(image);

							btm = BitmapFactory.decodeResource(
									getResources(), R.drawable.ss1);
							btm2 = BitmapFactory.decodeResource(
									getResources(), R.drawable.ss2);
							btm3 = BitmapFactory.decodeResource(
									getResources(), R.drawable.ss3);
							btm4 = BitmapFactory.decodeResource(
									getResources(), R.drawable.ss4);


							btm = Bitmap.createScaledBitmap(btm, 40, 40,
									false);
							btm2 = Bitmap
									.createScaledBitmap(btm2, 80, 80, false);
							btm3 = Bitmap.createScaledBitmap(btm3, 20, 20,
									false);
							btm4 = Bitmap.createScaledBitmap(btm4, 60, 60,
									false);

							framemain.addView(image);

						}
						if (arg2 == 5) {

							framemain.removeView(image);
							image = new DrawView(getApplicationContext());
							image.setIs_touch("true");
							drawViews.add(image);
							btm = BitmapFactory.decodeResource(
									getResources(), R.drawable.f1);
							btm2 = BitmapFactory.decodeResource(
									getResources(), R.drawable.f2);
							btm3 = BitmapFactory.decodeResource(
									getResources(), R.drawable.f3);
							btm4 = BitmapFactory.decodeResource(
									getResources(), R.drawable.f4);

							btm = Bitmap.createScaledBitmap(btm, 40, 40,
									false);
							btm2 = Bitmap
									.createScaledBitmap(btm2, 80, 80, false);
							btm3 = Bitmap.createScaledBitmap(btm3, 20, 20,
									false);
							btm4 = Bitmap.createScaledBitmap(btm4, 60, 60,
									false);

							framemain.addView(image);

							}
						if (arg2 == 6) {

							framemain.removeView(image);

							image = new DrawView(getApplicationContext());
							drawViews.add(image);
							image.setIs_touch("true");

							btm = BitmapFactory.decodeResource(
									getResources(), R.drawable.flower1);
							btm2 = BitmapFactory.decodeResource(
									getResources(), R.drawable.m2);
							btm3 = BitmapFactory.decodeResource(
									getResources(), R.drawable.m3);
							btm4 = BitmapFactory.decodeResource(
									getResources(), R.drawable.m4);

							btm = Bitmap
									.createScaledBitmap(btm, 40, 40, false);
							btm2 = Bitmap
									.createScaledBitmap(btm2, 80, 80, false);
							// Position 6 differs from the common 40, 80, 20, 60 pattern only in
							// its third bitmap, scaled to 50 pixels.
							btm3 = Bitmap.createScaledBitmap(btm3, 50, 50,
									false);
							btm4 = Bitmap
									.createScaledBitmap(btm4, 60, 60, false);

							framemain.addView(image);

							}
						if (arg2 == 7) {

							framemain.removeView(image);

							image = new DrawView(getApplicationContext());
							image.setIs_touch("true");
							drawViews.add(image);

							btm = BitmapFactory.decodeResource(
									getResources(), R.drawable.but1);
							btm2 = BitmapFactory.decodeResource(
									getResources(), R.drawable.but2);
							btm3 = BitmapFactory.decodeResource(
									getResources(), R.drawable.but3);
							btm4 = BitmapFactory.decodeResource(
									getResources(), R.drawable.butterflymix);

							btm = Bitmap.createScaledBitmap(btm, 40, 40,
									false);
							btm2 = Bitmap
									.createScaledBitmap(btm2, 80, 80, false);
							btm3 = Bitmap.createScaledBitmap(btm3, 20, 20,
									false);
							btm4 = Bitmap.createScaledBitmap(btm4, 60, 60,
									false);

							framemain.addView(image);

							}
						if (arg2 == 8) {

							framemain.removeView(image);
							
							image = new DrawView(getApplicationContext());
							image.setIs_touch("true");
							drawViews.add(image);

							btm = BitmapFactory.decodeResource(
									getResources(), R.drawable.c10);
							btm2 = BitmapFactory.decodeResource(
									getResources(), R.drawable.c2);
							btm3 = BitmapFactory.decodeResource(
									getResources(), R.drawable.c3);
							btm4 = BitmapFactory.decodeResource(
									getResources(), R.drawable.c4);

							// Position 8 uses 50, 30, 40 and 60 pixels, the only brush whose
							// second bitmap is smaller than 80.
							btm = Bitmap
									.createScaledBitmap(btm, 50, 50, false);
							btm2 = Bitmap
									.createScaledBitmap(btm2, 30, 30, false);
							btm3 = Bitmap
									.createScaledBitmap(btm3, 40, 40, false);
							btm4 = Bitmap
									.createScaledBitmap(btm4, 60, 60, false);

							framemain.addView(image);
								}
						// The list is hidden after any pick, including positions above 8, which
						// change no layer.
						hbrush.setVisibility(View.GONE);
						
					}
				});
				
			}
		});
		
		stiker.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try{
					image.setIs_touch("false");
					}catch(Exception e)
					{
						
					}
				Intent it = new Intent(SaveActivity.this, StickerGridActivity.class);
				// The first entry of the sticker asset listing is passed as the folder; result
				// code 111 is matched in onActivityResult.
				it.putExtra("folderName", StickerFolder[0]);
				startActivityForResult(it,111);
			}
		});
		
		save.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
		
				// On API 11 and later the task goes to the thread pool instead of the default
				// serial executor; older platforms run execute, which is already parallel there.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
					new SaveImage().executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR);
				else
					new SaveImage().execute();

				
			}
		});

		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	private void share() {


		// The previous share bitmap is recycled before a new one is taken, so only one copy is
		// held at a time.
		if (icon != null) {
			icon.recycle();
			icon = null;
		}

		// The cache must be enabled before buildDrawingCache, and getDrawingCache then returns the
		// frame as currently drawn.
		framemain.setDrawingCacheEnabled(true);
		framemain.refreshDrawableState();
		framemain.buildDrawingCache();

		// A copy is taken because the cache bitmap is dropped when caching is turned off at the
		// end.
		icon = Bitmap.createBitmap(framemain.getDrawingCache());
		final Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/*");
		String appname = getResources().getString(R.string.app_name);
		String root = Environment.getExternalStorageDirectory().toString();
		File myDir = new File(root + "/" + appname);
		myDir.mkdirs();
		Random number = new Random();
		int newvalue = number.nextInt(1000);
		// The name is fixed, so each share overwrites the same PNG file in the app folder.
		String fname = "temp2" +".png";
		File file = new File(myDir, fname);
		// Deleting first makes the new stream start from an empty file.
		if (file.exists())
			file.delete();

		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		try {
			if (!icon.compress(Bitmap.CompressFormat.PNG, 100, out))
				throw new IOException("share image not written");
			out.flush();
			out.close();
		} catch (Exception e) {
			// A file that could not be opened (out is null) or written is not offered to share.
			System.err.println(e.toString());
			try { if (out != null) out.close(); } catch (IOException e2) {}
			framemain.setDrawingCacheEnabled(false);
			Toast.makeText(getApplicationContext(), "Image not shared", Toast.LENGTH_LONG).show();
			return;
		}

		// A file: Uri pointing at the written PNG is handed to whichever app the user picks in the
		// chooser.
		share.putExtra(Intent.EXTRA_STREAM,
				Uri.fromFile(file));

		startActivity(Intent.createChooser(share, "Share Image"));

		// Caching is turned off again after the chooser is started so later drawing does not keep
		// a stale cache.
		framemain.setDrawingCacheEnabled(false);
	}

	/**
	 * Runs on the SaveImage background thread and has the UI thread render the frame. The name is
	 * Image-N.jpg, N a random number under 10000 counted up past names already taken, so no
	 * earlier image is replaced. file is left null when the image could not be written.
	 */
	private void save() {
	
		// Views may only be drawn on the UI thread, so the capture is wrapped in a FutureTask,
		// posted with runOnUiThread, and get() blocks this background thread until the UI thread
		// has run it.
		FutureTask<Bitmap> capture = new FutureTask<Bitmap>(new Callable<Bitmap>() {
			@Override
			public Bitmap call() {
				imagemain.createBitmap();
				// Turning the cache off and on again drops any cache left by an earlier share, so
				// buildDrawingCache renders the current stickers and brush layers. The copy keeps
				// later redraws out of the picture being written.
				framemain.setDrawingCacheEnabled(false);
				framemain.setDrawingCacheEnabled(true);
				framemain.buildDrawingCache();
				return Bitmap.createBitmap(framemain.getDrawingCache());
			}
		});
		runOnUiThread(capture);
		Bitmap bmsave;
		try {
			// If the capture threw, nothing is written and the method returns.
			bmsave = capture.get();
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
	
		
		File myDir = new File(
				Environment.getExternalStorageDirectory().toString() + "/"
						+ getResources().getString(R.string.app_name));

		myDir.mkdirs();

		Random generator = new Random();
		// Example: if n is 9999 and Image-9999.jpg exists, the loop tries Image-10000.jpg next, so
		// names can pass 9999.
		int n = generator.nextInt(10000);
		file = new File(myDir, "Image-" + n + ".jpg");
		while (file.exists())
			file = new File(myDir, "Image-" + ++n + ".jpg");

		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// JPEG at quality 90; a failed write clears the file name, so nothing is registered.
			if (!bmsave.compress(Bitmap.CompressFormat.JPEG, 90, out))
				throw new IOException("image not written");
			out.flush();
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			try { if (out != null) out.close(); } catch (IOException e2) {}
			file = null;
			return;
		}
		try {
			// Both the scanner call and the scan broadcast ask the media index to pick up the new
			// file; any failure here is ignored because the file is already on disk.
			MediaScannerConnection.scanFile(getApplicationContext(),
					new String[] { file.getAbsolutePath() }, null, null);
			getApplicationContext().sendBroadcast(new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
		} catch (Exception e) {
		}
	}
	/**
	 * Adds a MediaStore row with the file path and a JPEG MIME type; every exception is swallowed,
	 * so a failed insert leaves the file saved but not listed.
	 */
	private void addImageGallery(File file) {

		try {
			ContentValues values = new ContentValues();

			values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
			values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
			try {
				this.getContentResolver().insert(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			} catch (Exception e) {
			}
		} catch (Exception e) {
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 111 && resultCode == RESULT_OK) {
			try {
				// The sticker is decoded from the asset path in Utils.SelectedTattooName; if
				// opening or decoding fails, the exception is swallowed and no sticker is added.
				Drawable drawable_sticker = new BitmapDrawable(
						BitmapFactory.decodeStream(getAssets().open(
								Utils.SelectedTattooName)));
				imagemain.addSticker(drawable_sticker);
			} catch (Exception e) {
			}
		}
		if (resultCode == RESULT_OK && requestCode == 444) {
			// The text sticker takes its font from the asset path in Utils.typeface, its text from
			// Utils.text and its color from Utils.clr, then goes on the same StickerView as image
			// stickers.
			CalliDialogDrawable dd = new CalliDialogDrawable();
			dd.setFontStyle(getApplicationContext(),
					Typeface.createFromAsset(getAssets(), Utils.typeface));
			dd.setTextData(Utils.text);
			dd.setTextColor(Utils.clr);

			imagemain.addSticker(dd);
		}
	}
	/**
	 * Shows a dialog while save() runs off the UI thread. It then registers the written file, clears
	 * the selection and closes this screen and the photo list.
	 */
	private class SaveImage extends AsyncTask<String, Void, String> {

		/**
		 * Created and shown in onPreExecute on the UI thread and dismissed in onPostExecute.
		 */
		ProgressDialog pd;

		@Override
		protected void onPreExecute() {

			pd = new ProgressDialog(SaveActivity.this,
					ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
			pd.setMessage("Saving Image...");
			pd.show();
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... params) {
			// save() reports its outcome through the file field, so the returned value is always
			// null.
			save();
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			pd.dismiss();

			try {
				// file is null if save() could not capture or write the image.
				if (file != null) {
					addImageGallery(file);
					Toast.makeText(getApplicationContext(),
							"Your Image Saved", Toast.LENGTH_LONG).show();
				} else
					Toast.makeText(getApplicationContext(),
							"Image not saved", Toast.LENGTH_LONG).show();
			} catch (Exception e) {
			}
			// This cleanup runs whether or not the image was written, so a failed save still
			// leaves the screen and the photo list.
			CollageMakerActivity.gal = "";
		
			PreferenceManager.Final_Selected_Image.clear();
			finish();
			GallaryPhotoListActivity.act.finish();

			super.onPostExecute(result);
		

		}
	}
}
