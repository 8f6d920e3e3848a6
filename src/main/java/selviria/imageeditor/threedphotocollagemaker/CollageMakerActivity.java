/*
 * Builds an editable photo collage from a chosen layout index. onCreate reads per-layout cell
 * coordinates from frame.json and border margins from collageBorderdata.json. It decodes a frame
 * overlay from one of four asset folders, then waits for the first draw pass so drawLayout can
 * size the cells against the measured container. Cells and their photos are tracked by index in
 * shared static lists on Utils and PreferenceManager, and in the ivFrame and button lists.
 * framePosition and picpo carry the tapped cell through the popup, gallery, filter and
 * layout-change flows. Each photo can be panned, zoomed and rotated through its own matrix, and
 * dragged onto another cell to swap. Done snapshots the container and hands the bitmap to
 * SaveActivity.
 */
package selviria.imageeditor.threedphotocollagemaker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.ParseException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.DragEvent;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import selviria.imageeditor.threedphotocollagemaker.json.BorderMainJson;
import selviria.imageeditor.threedphotocollagemaker.json.BorderModel;
import selviria.imageeditor.threedphotocollagemaker.json.CollageFrameJson;
import selviria.imageeditor.threedphotocollagemaker.json.CollageJson;
import selviria.imageeditor.threedphotocollagemaker.json.RatioModelinfoColumn;
import selviria.imageeditor.threedphotocollagemaker.json.RatioModelinfoRow;
import selviria.imageeditor.threedphotocollagemaker.model.CollageData;
import selviria.imageeditor.threedphotocollagemaker.model.IEditImageInfo;
import selviria.imageeditor.threedphotocollagemaker.stickers.StickerObj;
import selviria.imageeditor.threedphotocollagemaker.utils.DecodeUtils;
import selviria.imageeditor.threedphotocollagemaker.utils.PreferenceManager;
import selviria.imageeditor.threedphotocollagemaker.utils.RoundedCornerLayout;
import selviria.imageeditor.threedphotocollagemaker.utils.TEditTextActivity;
import selviria.imageeditor.threedphotocollagemaker.utils.Utils;
import selviria.libs.BitmapUtils.BitmapCompression;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import yuku.ambilwarna.AmbilWarnaDialog;
import yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener;

public class CollageMakerActivity extends Activity {
	/**
	 * Request codes sent with startActivityForResult. onActivityResult does real work only for
	 * RESULT_FROM_GALLERY (replace one cell's photo) and RESULT_FROM_SELECT_LAYOUT (rebuild every
	 * cell); RESULT_FROM_STICKER only calls setOriginalBgBtn.
	 */
	private static final int RESULT_FROM_CHANGEIMAGE = 14;
	public static final int RESULT_FROM_EDIT_TEXT = 12;
	public static final int RESULT_FROM_SELECT_LAYOUT = 20;

	public static final int RESULT_FROM_STICKER = 4;
	private static final int RESULT_FROM_GALLERY = 10;
	static String mediaUri = "";

	String frameKind;
	FrameLayout flContainer;
	FrameLayout flContainer1;
	FrameLayout flShowCase;
	public Bitmap newBmp;
	Bitmap b1;
	ImageView img7, img8, img9;
	FrameLayout flTextManager;
	/**
	 * position is the layout index from the intent. It indexes frame.json, the border and ratio
	 * tables and the frame asset folders. noofrc receives noofframe once in onCreate, and
	 * drawLayout uses it as the number of rows it builds.
	 */
	int position, noofframe, noofrc;
	Button btnDone, btnBack;
	/**
	 * picpo holds the cell index of the last popup action. The gallery result and the filter task
	 * use it to choose which preview view, img2 to img5, gets the new bitmap.
	 */
	int imgpo, picpo;
	Bitmap mask2;
	ImageView img, img2, img3, img4, img5, img6;
	/**
	 * Position and size of up to four cells, copied from the frame.json entry for position and
	 * shifted by density in getDimension. setImage then scales them into layout params for ll1 to
	 * ll4.
	 */
	int x_1, y_1, w_1, h_1, x_2, y_2, w_2, h_2, x_3, y_3, w_3, h_3, x_4, y_4,
			w_4, h_4;
	AbsoluteLayout absolute;
	/**
	 * Set in onCreate by scaling 1242 to the screen size, and used by setImage as the target space
	 * for the cell coordinates.
	 */
	int fl_height, fl_width;
	PopupWindow popupWindow;
	CollageFrameJson collageInfo = null;
	CollageJson collageFrameInfo = null;
	BorderMainJson borderjsoninfo = null;
	public static String gal;

	int backpage = 99;
	ArrayList<StickerObj> stickerarray = new ArrayList<StickerObj>();
	String[] StickerFolder;
	Context mContext;
	int screenHeight, screenWidth;
	int pos = 0;
	List<String> backgroundlist;
	/**
	 * Index of the cell currently being acted on. It is shared by the add, clear, replace, effect
	 * and editor handlers, the filter task and the gallery result, so each caller sets it before
	 * starting an action that reads it later.
	 */
	static int framePosition = 0;
	IEditImageInfo iEditInfo = new IEditImageInfo();
	private ImageFilter iFilter;

	/**
	 * Makes sure the app folder exists and then its TMPIMG child. mkdir creates only one level, so
	 * the parent has to be made first. An empty .nomedia file inside TMPIMG tells the Android
	 * media scanner to skip that folder. Return values of mkdir are ignored, and an IOException
	 * from createNewFile is only printed.
	 */
	void CreateFolder() {
		File f = new File(Environment.getExternalStorageDirectory()
				.getAbsoluteFile()
				+ "/"
				+ getResources().getString(R.string.app_folder_name));
		if (!f.exists()) {
			f.mkdir();
		}
		String path = Environment.getExternalStorageDirectory()
				.getAbsoluteFile()
				+ "/"
				+ getResources().getString(R.string.app_folder_name)
				+ "/TMPIMG";
		File filetemp = new File(path);
		if (!filetemp.exists()) {
			filetemp.mkdir();
		}
		try {
			File root = new File(path + "/.nomedia");
			if (root != null) {
				if (!root.exists()) {
					root.createNewFile();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	LinearLayout slide_effect;
	ImageButton btnLayout;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, which Android enforces by
		// throwing otherwise. That is why every window flag is set at the top of onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Intent in = getIntent();
		// Both extras default to 0 when absent, and position is also published to Utils.position
		// for other screens.
		position = in.getIntExtra("position", 0);
		noofframe = in.getIntExtra("noofframe", 0);
		Utils.position = position;
		noofrc = noofframe;
		setContentView(R.layout.lay_collagemaker);
		try{
		// Any exception while finding or loading the ad view is swallowed, so a failed ad never
		// stops the collage screen from opening.
		AdRequest adRequest = new AdRequest.Builder().build();
		AdView adview = (AdView)findViewById(R.id.adView);
		adview.loadAd(adRequest);
		}
		catch(Exception e)
		{
			
		}
		// Stale cell records from an earlier collage are dropped here. drawLayout also clears this
		// list before appending one record per cell.
		if (Utils.collageData.size() > 0) {
			Utils.collageData.clear();
		}
		mContext = this;
		try {
			StickerFolder = getAssets().list("stickers");
		} catch (IOException e) {

		}
		String[] files = null;

		try {
			// Background asset names, in listing order. Thumbnail 0 in the background strip is the
			// colour picker, so thumbnail k shows backgroundlist.get(k - 1).
			files = getAssets().list("background");
		} catch (IOException e) {
			e.printStackTrace();
		}
		backgroundlist = Arrays.asList(files);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		// 1242 is scaled to the screen, multiplying before dividing so integer division loses
		// less. On a 1080 x 1920 screen fl_height = 1242 * 1920 / 1280 = 1863 and fl_width = 1242
		// * 1080 / 720 = 1863. On 720 x 1280 both stay 1242.
		fl_height = 1242;
		fl_width = 1242;
		fl_height = (fl_height * screenHeight) / 1280;
		fl_width = (fl_width * screenWidth) / 720;

		try {
			// Counts of files in frame/f1 to frame/f4. Layout positions are numbered across these
			// folders one after another, starting at 1.
			pipdata0 = getApplicationContext().getAssets().list("frame/f1");
			pipCount1 = pipdata0.length;

			pipdata = getApplicationContext().getAssets().list("frame/f2");
			pipCount2 = pipdata.length;
			pipdata1 = getApplicationContext().getAssets().list("frame/f3");
			pipCount3 = pipdata1.length;
			pipdata2 = getApplicationContext().getAssets().list("frame/f4");
			pipCount4 = pipdata2.length;
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		try {
			// Maps the 1-based position to a folder and a file. For example, with pipCount1 = 10
			// and pipCount2 = 8, position 5 opens f1 entry 4, and position 12 gives data1 = 2 and
			// opens f2 entry 1. f3 and f4 both set frameKind to z.
			if (position < (pipCount1 + 1)) {
				frameKind = "x";
				bmp = BitmapFactory.decodeStream(getApplicationContext()
						.getAssets()
						.open("frame/f1/" + pipdata0[position - 1]));
			} else if (position > pipCount1
					&& position < (pipCount1 + pipCount2 + 1)) {
				frameKind = "y";
				data1 = (position - pipCount1);
				bmp = BitmapFactory.decodeStream(getApplicationContext()
						.getAssets().open("frame/f2/" + pipdata[data1 - 1]));
			} else if (position > (pipCount1 + pipCount2)
					&& position < (pipCount1 + pipCount2 + pipCount3 + 1)) {
				frameKind = "z";
				data2 = (position - (pipCount1 + pipCount2));
				bmp = BitmapFactory.decodeStream(getApplicationContext()
						.getAssets().open("frame/f3/" + pipdata1[data2 - 1]));
			} else if (position > (pipCount1 + pipCount2 + pipCount3)) {
				frameKind = "z";
				data2 = (position - (pipCount1 + pipCount2 + pipCount3));
				bmp = BitmapFactory.decodeStream(getApplicationContext()
						.getAssets().open("frame/f4/" + pipdata2[data2 - 1]));
			}
			// The source size is recorded before the frame is stretched to a 1242 by 1242 square
			// without filtering.
			frameSrcWidth = bmp.getWidth();
			frameSrcHeight = bmp.getHeight();
			bmp = Bitmap.createScaledBitmap(bmp, 1242, 1242, false);
		} catch (IOException e) {
			e.printStackTrace();
		}

		Gson gson = new Gson();
		collageFrameInfo = gson.fromJson(loadJSONFromAsset(),
				new TypeToken<CollageJson>() {
				}.getType());
		// Order matters. getDimension needs collageFrameInfo, just parsed. FindByID calls
		// setImage, which needs those dimensions and the decoded frame in bmp.
		getDimension();
		FindByID();
		CreateFolder();
		Gson borderGson = new Gson();
		borderjsoninfo = borderGson.fromJson(loadBorderJSONFromAsset(),
				new TypeToken<BorderMainJson>() {
				}.getType());
		// Created here because drawLayout, which runs later in the pre-draw callback, clears these
		// lists and refills them through createFrameLayout.
		ivFrame = new ArrayList<ImageView>();
		btnFrameAdd = new ArrayList<Button>();
		btnFrameEdit = new ArrayList<Button>();
		btnFrameClear = new ArrayList<Button>();

		// The drawing container is a square as wide as the screen.
		flContainer1.setLayoutParams(new LinearLayout.LayoutParams(
				screenWidth, screenWidth));
		// Widths and heights are zero until layout, so the cells are built just before the first
		// draw. The listener removes itself first, because each run adds another AbsoluteLayout
		// and text layer to flContainer1.
		flContainer1.getViewTreeObserver().addOnPreDrawListener(
				new ViewTreeObserver.OnPreDrawListener() {

					@SuppressWarnings({ "deprecation" })
					@SuppressLint("NewApi")
					@Override
					public boolean onPreDraw() {
						flContainer.getViewTreeObserver()
								.removeOnPreDrawListener(this);
						// Measured size of flContainer. drawLayout divides it among the cells by
						// their ratios.
						drawScreenWidth = flContainer.getWidth();
						drawScreenHeight = flContainer.getHeight();
						absolute = new AbsoluteLayout(getApplicationContext());
						
						// A screenWidth-square LinearLayout at 0,0 becomes the first child of
						// absolute. drawLayout adds the cells after it, and a layout change
						// removes it together with the cells.
						LinearLayout view = new LinearLayout(getApplicationContext());
		                view.setLayoutParams (new ViewGroup.LayoutParams (screenWidth,
		                                                                  screenWidth));
		                view.setGravity (Gravity.CENTER);
		              
		                view.setX(0);
		                view.setY(0);
		                absolute.addView(view);
						flContainer1.addView(absolute);
						drawLayout(position);
						// Added after absolute, so the text layer is drawn above every cell.
						addTextManagerView(drawScreenWidth, drawScreenHeight);
						return true;
					}
				});
	}
int drawScreenWidth, drawScreenHeight;
	
	/**
	 * Re-reads all sixteen values from the JSON entry before adding density offsets, so repeated
	 * calls after a layout change do not stack. Low and medium density add 140 to each height,
	 * high adds 50, extra-high adds 50 and moves y_4 up by 50, and extra-extra-high adds 30 and
	 * moves y_4 up by 50. Other densities keep the JSON values; for example, h_1 = 100 becomes 150
	 * on an extra-high screen.
	 */
	private void getDimension() {
		x_1 = collageFrameInfo.imgInfo.get(position).frame_1_x;
		y_1 = collageFrameInfo.imgInfo.get(position).frame_1_y;
		w_1 = collageFrameInfo.imgInfo.get(position).frame_1_w;
		h_1 = collageFrameInfo.imgInfo.get(position).frame_1_h;
		x_2 = collageFrameInfo.imgInfo.get(position).frame_2_x;
		y_2 = collageFrameInfo.imgInfo.get(position).frame_2_y;
		w_2 = collageFrameInfo.imgInfo.get(position).frame_2_w;
		h_2 = collageFrameInfo.imgInfo.get(position).frame_2_h;
		x_3 = collageFrameInfo.imgInfo.get(position).frame_3_x;
		y_3 = collageFrameInfo.imgInfo.get(position).frame_3_y;
		w_3 = collageFrameInfo.imgInfo.get(position).frame_3_w;
		h_3 = collageFrameInfo.imgInfo.get(position).frame_3_h;
		x_4 = collageFrameInfo.imgInfo.get(position).frame_4_x;
		y_4 = collageFrameInfo.imgInfo.get(position).frame_4_y;
		w_4 = collageFrameInfo.imgInfo.get(position).frame_4_w;
		h_4 = collageFrameInfo.imgInfo.get(position).frame_4_h;

		DisplayMetrics dm = getResources().getDisplayMetrics();
		int densityDpi = dm.densityDpi;

		switch (densityDpi) {

		case DisplayMetrics.DENSITY_LOW:
			Addvalueh(140);
			break;

		case DisplayMetrics.DENSITY_MEDIUM:
			Addvalueh(140);
			break;

		case DisplayMetrics.DENSITY_HIGH:
			Addvalueh(50);
			break;

		case DisplayMetrics.DENSITY_XHIGH:
			Addvalueh(50);
			minusvaluey(50);
			break;

		case DisplayMetrics.DENSITY_XXHIGH:
			Addvalueh(30);
			minusvaluey(50);
			break;

		default:
			break;
		}

	}

	/**
	 * Adds the same offset to every coordinate and size of all four cells.
	 */
	public void Addvalue(int i) {
		x_1 = x_1 + i;
		y_1 = y_1 + i;
		w_1 = w_1 + i;
		h_1 = h_1 + i;
		x_2 = x_2 + i;
		y_2 = y_2 + i;
		w_2 = w_2 + i;
		h_2 = h_2 + i;
		x_3 = x_3 + i;
		y_3 = y_3 + i;
		w_3 = w_3 + i;
		h_3 = h_3 + i;
		x_4 = x_4 + i;
		y_4 = y_4 + i;
		w_4 = w_4 + i;
		h_4 = h_4 + i;

	}

	/**
	 * The next three helpers shift only heights, or only y_4, by a fixed amount.
	 */
	public void minusheight(int j) {

		h_1 = h_1 - j;
		h_2 = h_2 - j;
		h_3 = h_3 - j;
		h_4 = h_4 - j;

	}

	public void Addvalueh(int j) {

		h_1 = h_1 + j;
		h_2 = h_2 + j;
		h_3 = h_3 + j;
		h_4 = h_4 + j;

	}

	public void minusvaluey(int q) {

		y_4 = y_4 - q;

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * Scales dp by densityDpi / 160 and truncates, so 10 dp at 480 dpi gives 30 px and 3 dp at 120
	 * dpi gives 2 px.
	 */
	public static int convertDpToPixel(int dp, Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return (int) (dp * (metrics.densityDpi / 160f));
	}

	/**
	 * Binds views and click handlers. It also shows the frame overlay and runs setImage, which is
	 * why onCreate decodes bmp and calls getDimension first.
	 */
	private void FindByID() {
		flContainer = (FrameLayout) findViewById(R.id.flContainer);
		flContainer1 = (FrameLayout) findViewById(R.id.flContainer1);
		btnDone = (Button) findViewById(R.id.btnDone);
		btnDone.setOnClickListener(onclickDone);
		btnBack = (Button) findViewById(R.id.btnBack);
		img = (ImageView) findViewById(R.id.imageView1);
		ll1 = (LinearLayout) findViewById(R.id.ll1);
		ll2 = (LinearLayout) findViewById(R.id.ll2);
		ll3 = (LinearLayout) findViewById(R.id.ll3);
		ll4 = (LinearLayout) findViewById(R.id.ll4);
		img.setImageBitmap(bmp);
		Utils.listbitmap.size();
		setImage();
		btnBack.setOnClickListener(onclickBack);
		btnLayout = (ImageButton) findViewById(R.id.btnLayout);
		btnLayout.setOnClickListener(onclickLayout);

		iv_effectclose = (ImageButton) findViewById(R.id.iv_effectclose);
		iv_effectclose.setOnClickListener(onClickEffectClose);
		effectLayout = (LinearLayout) findViewById(R.id.effectLayout);
		slide_effect = (LinearLayout) findViewById(R.id.slide_effect);
		findViewById(R.id.btnBackground).setOnClickListener(onclickBackground);
		findViewById(R.id.btnBorder).setOnClickListener(onclickBorder);

	}

	/**
	 * Index-aligned per cell: entry i of ivFrame and of each button list belongs to cell i, in the
	 * order createFrameLayout registered them.
	 */
	ArrayList<ImageView> ivFrame;
	static ArrayList<Button> btnFrameAdd;
	static ArrayList<Button> btnFrameEdit;
	static ArrayList<Button> btnFrameClear;
	LinearLayout ll1, ll2, ll3, ll4;

	/**
	 * Shows up to four bitmaps from Utils.listbitmap in img2 to img5 and places ll1 to ll4. Any
	 * bitmap past the fourth is ignored. With fl_width 1863 and w_1 = 800, the width is (int)(1863
	 * * 500.0 / 1242) = 750. With x_1 = 100 the left margin is 1863 * 50 / 1242 = 75. x_1 / 2 is
	 * integer division, so 101 also gives 50.
	 */
	private void setImage() {
		for (int i = 0; i < Utils.listbitmap.size(); i++) {
			((BitmapDrawable) getResources()
					.getDrawable(R.drawable.white)).getBitmap();
			Bitmap temp = Utils.listbitmap.get(i);

			if (i == 0) {
				img2 = (ImageView) findViewById(R.id.imageView2);
				// The tag is read back as a cell index by the popup listeners when this preview is
				// tapped.
				img2.setTag(pos);
				Utils.Imag = 1;
				img2.setImageBitmap(temp);
				img2.setOnTouchListener(new ImageViewTouchListener(mContext));
				FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT,
						FrameLayout.LayoutParams.WRAP_CONTENT);
				lp.width = (int) (fl_width * (w_1 / 1.6) / 1242);
				lp.height = (int) (fl_height * (h_1 / 1.6) / 1242);
				lp.leftMargin = (fl_width * (x_1 / 2) / 1242);
				lp.topMargin = (fl_height * (y_1 / 2) / 1242);
				ll1.setLayoutParams(lp);
			}
			if (i == 1) {
				img3 = (ImageView) findViewById(R.id.imageView3);
				img3.setTag(pos + 1);
				Utils.Imag = 2;
				img3.setImageBitmap(temp);
				img3.setOnTouchListener(new ImageViewTouchListener(mContext));
				FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT,
						FrameLayout.LayoutParams.WRAP_CONTENT);
				lp.width = (int) (fl_width * (w_2 / 1.6) / 1242);
				lp.height = (int) (fl_height * (h_2 / 1.6) / 1242);
				lp.leftMargin = (fl_width * (x_2 / 2) / 1242);
				lp.topMargin = (fl_height * (y_2 / 2) / 1242);
				ll2.setLayoutParams(lp);
			}
			if (i == 2) {
				img4 = (ImageView) findViewById(R.id.imageView4);
				img4.setTag(pos + 2);
				Utils.Imag = 2;
				img4.setImageBitmap(temp);
				img4.setOnTouchListener(new ImageViewTouchListener(mContext));
				FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT,
						FrameLayout.LayoutParams.WRAP_CONTENT);
				lp.width = (int) (fl_width * (w_3 / 1.6) / 1242);
				lp.height = (int) (fl_height * (h_3 / 1.6) / 1242);
				lp.leftMargin = (fl_width * (x_3 / 2) / 1242);
				lp.topMargin = (fl_height * (y_3 / 2) / 1242);
				ll3.setLayoutParams(lp);
			}
			if (i == 3) {
				img5 = (ImageView) findViewById(R.id.imageView5);
				img5.setTag(pos + 3);
				Utils.Imag = 2;
				img5.setImageBitmap(temp);
				img5.setOnTouchListener(new ImageViewTouchListener(mContext));
				FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT,
						FrameLayout.LayoutParams.WRAP_CONTENT);
				lp.width = (int) (fl_width * (w_4 / 1.6) / 1242);
				lp.height = (int) (fl_height * (h_4 / 1.6) / 1242);
				lp.leftMargin = (fl_width * (x_4 / 2) / 1242);
				lp.topMargin = (fl_height * (y_4 / 2) / 1242);
				ll4.setLayoutParams(lp);
			}
		}
	}

	/**
	 * One listener object is shared by every cell's button, and each finds its cell from the
	 * clicked button's tag.
	 */
	View.OnClickListener onclickAdd = new onclickAddclick();

	private void setOriginalBgBtn() {
	}

	/**
	 * Hides the horizontal strip that holds background or filter thumbnails.
	 */
	private void setOriginaHidellayout() {
		slide_effect.setVisibility(View.GONE);
	}

	View.OnClickListener onclickEdit = new onclickEditclick();

	View.OnClickListener onclickClear = new onclickClearclick();

	View.OnClickListener onclickBack = new onclickBackclick();

	View.OnClickListener onclickLayout = new onclickLayoutclick();

	View.OnClickListener onclickBorder = new onclickBorderclick();

	void removeTextLayoutView() {
		setOriginalBgBtn();
		setOriginaHidellayout();
	}

	View.OnClickListener onClickEffectClose = new onClickEffectCloseclick();

	View.OnClickListener onclickText = new onclickTextclick();

	View.OnClickListener onclickBackground = new onclickBackgroundclick();

	void addTextLayoutView() {
		setOriginaHidellayout();
	}

	/**
	 * The text layer is a square of side w laid over the cells inside flContainer1.
	 */
	private void addTextManagerView(final int w, final int h) {
		flTextManager = new FrameLayout(this);
		flTextManager.setLayoutParams(new FrameLayout.LayoutParams(w,w));
		flContainer1.addView(flTextManager);
	}

	private void addText() {
	}

	public void onTextDoneClick() {
		onBackPressed();
	}

	public void onTextColorChange(int color) {
	}

	public void onTextFontChange(Typeface tf, String typeface) {
	}

	/**
	 * Paints an opaque rounded rectangle of radius pixels, then draws the bitmap with SRC_IN. The
	 * bitmap therefore survives only where the rectangle has alpha, and the corners come out
	 * transparent. The output is ARGB_8888 and the same size as the input.
	 */
	private Bitmap getRoundedCornerBitmap(Bitmap bitmap, int pixels) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final int color = 0xff000000;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);
		final float roundPx = pixels;

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}

	/**
	 * Decodes one file from the background asset folder. BitmapFactory returns null when the
	 * stream is not a decodable image.
	 */
	private Bitmap getBitmapFromAsset(String strName) throws IOException {
		AssetManager assetManager = getAssets();

		InputStream istr = assetManager.open("background/" + strName);
		Bitmap bitmap = BitmapFactory.decodeStream(istr);
		istr.close();
		return bitmap;
	}

	class onclickAddclick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
		 // The button's tag is the cell index set in createFrameLayout, and the gallery flow reads
		 // framePosition when it returns.
		 framePosition = (Integer) v.getTag();
			getImagefromGallery(framePosition);
		}
	}

	class onclickEditclick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			framePosition = (Integer) v.getTag();
			boolean isImage = Utils.collageData.get(framePosition).getIsImage();

		}
	}

	/**
	 * Empties one cell and shows its add button again. Utils.listbitmap gets null at that index
	 * instead of a removal, so later cells keep their indices, and the filter task returns null
	 * for this cell.
	 */
	class onclickClearclick implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			framePosition = (Integer) v.getTag();

			ivFrame.get(framePosition).setImageBitmap(null);

			ivFrame.get(framePosition).setBackgroundColor(Color.TRANSPARENT);

			ivFrame.get(framePosition).setImageMatrix(null);
			ivFrame.get(framePosition).setOnTouchListener(null);

			btnFrameAdd.get(framePosition).setVisibility(View.VISIBLE);
			btnFrameEdit.get(framePosition).setVisibility(View.GONE);
			btnFrameClear.get(framePosition).setVisibility(View.GONE);
			Utils.listbitmap.set(framePosition, null);
			Utils.collageData.get(framePosition).setVideoUrl(null);
			Utils.collageData.get(framePosition).setIsImage(false);

		}
	}

	ImageButton iv_effectclose;
	LinearLayout effectLayout;
	class onclickBackclick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			onBackPressed();
		}
	}

	class onclickLayoutclick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// The chosen layout comes back under RESULT_FROM_SELECT_LAYOUT and rebuilds every
			// cell.
			setOriginalBgBtn();
			setOriginaHidellayout();
			btnLayout.setImageResource(R.drawable.layout_presed);
			Intent it = new Intent(CollageMakerActivity.this,
					CollageFrameSelectionActivity.class);
			it.putExtra("noofimages", noofframe);
			it.putExtra("fromcollage", true);
			startActivityForResult(it, RESULT_FROM_SELECT_LAYOUT);

		}
	}

	/**
	 * Applies border margins for the current layout. Each side of JSON entry p is multiplied by
	 * Utils.borderProgress and set on the p-th cell's draw layer; with borderProgress 5, left = 2
	 * gives a 10 px margin. The JSON list for position must not have more entries than there are
	 * cells.
	 */
	class onclickBorderclick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			setOriginalBgBtn();
			setOriginaHidellayout();
			int p = 0;

			for (BorderModel imgInfo : borderjsoninfo.borderListInfo.get(
					position).borderinfo) {
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT);

				param.setMargins(imgInfo.left * Utils.borderProgress,
						imgInfo.top * Utils.borderProgress,
						imgInfo.right * Utils.borderProgress,
						imgInfo.bottom * Utils.borderProgress);
				Utils.flDrawLayout.get(p).setLayoutParams(param);
				p++;
			}
		}
	}

	class onClickEffectCloseclick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// The effect button is reset only once a popup has been created, because btn_effect is
			// bound inside showPopupWindow.
			if (popupWindow != null) {
				btn_effect.setBackgroundResource(R.drawable.effect_unpresed);
				popupWindow.dismiss();
			}
			removeTextLayoutView();
		}
	}

	class onclickTextclick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			setOriginalBgBtn();
			setOriginaHidellayout();
			addTextLayoutView();
			addText();

		}

	}

	class onclickBackgroundclick implements View.OnClickListener {

		@SuppressLint("NewApi")
		@Override
		public void onClick(View v) {
			setOriginalBgBtn();
			setOriginaHidellayout();
			// From Honeycomb on, the task runs on the thread pool executor instead of the default
			// serial executor, so it does not wait behind other AsyncTasks.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				new addBackgroundThumbToHs().executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);
			} else {
				new addBackgroundThumbToHs().execute((Void[]) null);
			}

		}
	}

	private void colorDialog() {

		// The picker opens on blue. OK removes any tiled background image first, so the chosen
		// colour is what shows behind the cells.
		AmbilWarnaDialog dialog = new AmbilWarnaDialog(mContext, Color.BLUE,
				new OnAmbilWarnaListener() {
					@SuppressLint("NewApi")
					@Override
					public void onOk(AmbilWarnaDialog dialog, int color) {
						flContainer.setBackground(null);
						flContainer.setBackgroundColor(color);
					}

					@Override
					public void onCancel(AmbilWarnaDialog dialog) {
					}
				});
		dialog.show();
	}

	Button btnShowCaseOk;

	View.OnClickListener onclickDone = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			// The bitmap is copied from the drawing cache before destroyDrawingCache releases that
			// cache. The copy, not the cache, is what is handed to SaveActivity through Utils.collageBitmap.
			flContainer1.setDrawingCacheEnabled(true);
			flContainer1.buildDrawingCache();
			Bitmap bm = Bitmap.createBitmap(flContainer1.getDrawingCache());
			flContainer1.destroyDrawingCache();
			Utils.collageBitmap = bm;
			PreferenceManager.Final_replace_Image.clear();
			Intent intent = new Intent(getApplicationContext(),
					SaveActivity.class);
			startActivity(intent);
			finish();
		}
	};

	View.OnClickListener ThumbFilterClick = new View.OnClickListener() {
		@Override
		public void onClick(final View v) {

			new AsyncTask<Void, Void, Bitmap>() {
				ProgressDialog pd;

				@Override
				protected void onPreExecute() {
					pd = new ProgressDialog(CollageMakerActivity.this);
					pd.setMessage("Loading...");
					pd.setCancelable(false);
					pd.show();
				}

				@Override
				protected Bitmap doInBackground(Void... arg0) {
					// The worker thread gets a Looper if it has none before the filter is built on
					// it.
					if (Looper.myLooper() == null)
						Looper.prepare();
					// framePosition was set by callEffectClick; a cleared cell holds null here,
					// and then nothing is shown.
					Bitmap b = Utils.listbitmap.get(framePosition);
					if (b != null) {
						b = new ImageFilter(CollageMakerActivity.this, b)
								.applyStyle((Integer) v.getTag());
						return b;
					}
					return null;
				}

				@Override
				protected void onPostExecute(Bitmap result) {
					// picpo selects which preview, img2..img5, receives the filtered bitmap. The
					// bitmap is scaled to that cell's w_/h_ size. The tapped cell shows it too.
					if (result != null)
						ivFrame.get(framePosition).setImageBitmap(result);
					if (result != null && picpo == 0)
						img2.setImageBitmap(Bitmap.createScaledBitmap(
								result, w_1, h_1, false));
					if (result != null && picpo == 1)
						img3.setImageBitmap(Bitmap.createScaledBitmap(
								result, w_2, h_2, false));
					if (result != null && picpo == 2)
						img4.setImageBitmap(Bitmap.createScaledBitmap(
								result, w_3, h_3, false));
					if (result != null && picpo == 3)
						img5.setImageBitmap(Bitmap.createScaledBitmap(
								result, w_4, h_4, false));
					pd.dismiss();
				}
			}.execute();
		}
	};

	/**
	 * Shows a non-cancellable progress dialog as soon as it is constructed on the UI thread.
	 * doInBackground resets pos to 0 and posts one UI runnable for the colour thumbnail plus one
	 * per background, size + 1 in all. The runnables run in posting order, so the first sees pos 0
	 * and each one advances pos for the next. onPostExecute is queued after them, so the dialog
	 * closes once every thumbnail has been added.
	 */
	private class addBackgroundThumbToHs extends
			AsyncTask<Void, Void, Bitmap> {
		public addBackgroundThumbToHs() {
			pd = new ProgressDialog(CollageMakerActivity.this);
			pd.setMessage("Loading...");
			pd.setCancelable(false);
			pd.show();
		}

		@Override
		protected void onPreExecute() {
			// Clearing both lists keeps ll_backgrond index-aligned with the thumbnail tags used by
			// ThumbBackgroundClick.
			ll_backgrond.clear();
			effectLayout.removeAllViews();
			slide_effect.setVisibility(View.VISIBLE);
		}
		@Override
		protected Bitmap doInBackground(Void... arg0) {
			pos = 0;
			{
				for (int i = 0; i <= backgroundlist.size(); i++) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (pos == 0) {
								LinearLayout ll = new LinearLayout(
										getApplicationContext());
								// Thumbnails are 100 px square, or 200 px on screens wider than
								// 720 px. Each sits in a holder 3 px larger, with 1 px padding, so
								// the selection background shows as a frame.
								int w = 100;
								if (screenWidth > 720) {
									w = 200;
								}

								LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
										w + 3, w + 3);
								lp.setMargins(2, 2, 2, 2);

								ll.setLayoutParams(lp);

								ll.setGravity(Gravity.CENTER);

								ll.setPadding(1, 1, 1, 1);

								ImageView imageView = new ImageView(
										getApplicationContext());
								imageView
										.setLayoutParams(new ViewGroup.LayoutParams(w, w));
								imageView.setScaleType(ImageView.ScaleType.FIT_XY);
								imageView.setImageResource(R.drawable.color_icon_bg);
								imageView.setTag(pos++);
								ll.addView(imageView);
								imageView
										.setOnClickListener(ThumbBackgroundClick);
								ll_backgrond.add(ll);
								effectLayout.addView(ll);
							} else {
								LinearLayout ll = new LinearLayout(
										getApplicationContext());

								int w = 100;
								if (screenWidth > 720) {
									w = 200;
								}

								LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
										w + 3, w + 3);
								lp.setMargins(2, 2, 2, 2);

								ll.setLayoutParams(lp);

								ll.setGravity(Gravity.CENTER);

								ll.setPadding(1, 1, 1, 1);

								ImageView imageView = new ImageView(
										getApplicationContext());
								imageView
										.setLayoutParams(new ViewGroup.LayoutParams(w, w));
								imageView.setScaleType(ImageView.ScaleType.FIT_XY);

								try {
									imageView
											.setImageBitmap(getBitmapFromAsset(backgroundlist
													.get(pos - 1)));
									imageView.setTag(pos++);
									ll.addView(imageView);
									imageView
											.setOnClickListener(ThumbBackgroundClick);
									ll_backgrond.add(ll);
									effectLayout.addView(ll);
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
						}
					});
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			pd.dismiss();
		}
	}

	/**
	 * Builds sixteen filter previews by applying each style to iFilter, which callEffectClick sets
	 * before starting this task. Each preview is posted to the UI thread with its style index as
	 * the tag.
	 */
	private class addFilterThumbToHs extends AsyncTask<Void, Void, Bitmap> {
		Bitmap bmp;

		public addFilterThumbToHs(Bitmap bmp) {
			this.bmp = bmp;
		}

		@Override
		protected void onPreExecute() {
			effectLayout.removeAllViewsInLayout();
			effectLayout.refreshDrawableState();
		}

		@Override
		protected Bitmap doInBackground(Void... arg0) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			for (int i = 0; i < 16; i++) {
				// The runnable needs an effectively final copy of the loop index to tag its
				// thumbnail.
				final int pos = i;
				final Bitmap b = iFilter.applyStyle(i);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						LinearLayout ll = new LinearLayout(
								getApplicationContext());
						int w = 100;
						if (screenWidth > 720) {
							w = 200;
						}

						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w + 3,
								w + 3);
						lp.setMargins(2, 2, 2, 2);

						ll.setLayoutParams(lp);

						ll.setGravity(Gravity.CENTER);

						ll.setPadding(1, 1, 1, 1);

						ImageView imageView2 = new ImageView(
								getApplicationContext());
						imageView2.setLayoutParams(new ViewGroup.LayoutParams(w, w));
						imageView2.setScaleType(ImageView.ScaleType.FIT_XY);

						imageView2.setImageBitmap(b);
						imageView2.setTag(pos);
						ll.addView(imageView2);
						imageView2.setOnClickListener(ThumbFilterClick);
						effectLayout.addView(ll);

					}
				});

			}
			return null;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
		}
	}

	/**
	 * Loads frame.json as UTF-8. The buffer is sized from available() and filled with a single
	 * read. The method returns null when the asset cannot be opened or read.
	 */
	public String loadJSONFromAsset() {
		String json = null;
		try {
			InputStream is = getAssets().open("frame.json");
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			json = new String(buffer, "UTF-8");
		} catch (IOException ex) {
			ex.printStackTrace();
			return null;
		}
		return json;
	}

	/**
	 * Same loading steps as loadJSONFromAsset, for the border margins file.
	 */
	public String loadBorderJSONFromAsset() {
		String json = null;
		try {
			InputStream is = getAssets().open("collageBorderdata.json");
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			json = new String(buffer, "UTF-8");
		} catch (IOException ex) {
			ex.printStackTrace();
			return null;
		}
		return json;
	}

	/**
	 * True when the next tap on a photo should open the popup, and false while it is open.
	 */
	boolean isShow = true;

	/**
	 * Builds the popup for the tapped photo view iv. Each of its three buttons keeps iv, so the
	 * action works on that cell's tag. On older Android versions a background drawable is needed
	 * for outside touches to dismiss a PopupWindow, hence the empty BitmapDrawable.
	 */
	private void showPopupWindow(final View iv) {
		LayoutInflater layoutInflater = (LayoutInflater) getBaseContext()
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		View popupView = layoutInflater.inflate(R.layout.select_popupwindow,null);
		popupWindow = new PopupWindow(popupView,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// However the popup closes (a button, a touch outside it), the next tap on a photo opens it.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				isShow = true;
			}
		});
		ImageButton btnReplaceImage = (ImageButton) popupView
				.findViewById(R.id.btn_replaceimage);

		btnReplaceImage.setOnClickListener(new ReplaceImageClickListener(iv));

		// Stored in a field so the effect-close handler can reset this button's image later.
		btn_effect = (ImageButton) popupView.findViewById(R.id.btn_effect);

		btn_effect.setOnClickListener(new EffectClickListener(iv));

		ImageButton btnEditor = (ImageButton) popupView
				.findViewById(R.id.btn_editor);

		btnEditor.setOnClickListener(new EditorClickListener(iv));

		// Anchored 50 px to the right of and 200 px above the photo view's bottom-left corner.
		popupWindow.showAsDropDown(iv, 50, -200);

	}

	ImageButton btn_effect;

	/**
	 * One instance per photo view, each with its own matrix that starts as identity. When the
	 * gallery result attaches a fresh listener it also sets an identity matrix, so the view and
	 * the listener start from the same state. Taps, long presses and flings go to a
	 * GestureDetector fed from onTouch.
	 */
	public class ImageViewTouchListener implements View.OnTouchListener {
		private final GestureDetector mGestureDetector;
		Context ctx;

		@SuppressWarnings("deprecation")
		public ImageViewTouchListener(Context context) {
			this.ctx = context;
			this.mGestureDetector = new GestureDetector(context,
					new GestureListener(this));
		}

		ImageView view1;
		// These matrices will be used to scale points of the image
		private Matrix matrix = new Matrix();
		private Matrix savedMatrix = new Matrix();

		// The 3 states (events) which the user is trying to perform
		private static final int NONE = 0;
		private static final int DRAG = 1;
		private static final int ZOOM = 2;
		private int mode = NONE;

		// these PointF objects are used to record the point(s) the user is
		// touching
		private PointF start = new PointF();
		private PointF mid = new PointF();
		private float oldDist = 1f;
		private float startRotation = 0f;
		private float[] lastEvent = null;

		private float newRot = 0f;
		ImageView view;

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			// The listener is attached only to ImageViews, and the cast view is what the popup and
			// the drag read later.
			view = (ImageView) v;

			// Handle touch events here...
			switch (event.getAction() & MotionEvent.ACTION_MASK) {

			case MotionEvent.ACTION_DOWN:
				// Moves are applied to a copy of the matrix saved at touch-down, so each drag
				// offset counts from where the finger first landed.
				savedMatrix.set(matrix);
				start.set(event.getX(), event.getY());
				mode = DRAG;

				lastEvent = null;

				break;

			case MotionEvent.ACTION_POINTER_DOWN:
				oldDist = spacing(event);

				// Zoom starts only when the fingers are more than 10 px apart, which keeps newDist
				// / oldDist away from a tiny divisor.
				if (oldDist > 10f) {
					savedMatrix.set(matrix);
					midPoint(mid, event);
					mode = ZOOM;
				}

				// Recording the pointers here marks that a two-finger gesture began, and rotation
				// is measured from startRotation.
				lastEvent = new float[4];
				lastEvent[0] = event.getX(0);
				lastEvent[1] = event.getX(1);
				lastEvent[2] = event.getY(0);
				lastEvent[3] = event.getY(1);
				startRotation = rotation(event);
				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:

				// Lifting any finger ends the gesture. A finger still down does not resume a drag
				// until the next ACTION_DOWN.
				mode = NONE;

				lastEvent = null;
				break;

			case MotionEvent.ACTION_MOVE:

				// Once a finger has lifted, the photo stays as the gesture left it until a new touch.
				if (mode == NONE) {
					break;
				}
				if (mode == ZOOM) {
					float newDist = spacing(event);
					if (newDist > 10f) {
						matrix.set(savedMatrix);
						// scale > 1 zooms in, scale < 1 zooms out
						float scale = (newDist / oldDist);
						matrix.postScale(scale, scale, mid.x, mid.y);
					}

					if (lastEvent != null && event.getPointerCount() == 2) {
						newRot = rotation(event);
						// Rotation is the angle change since the second finger landed. The pivot
						// is the translation plus half the view size scaled by sx, used for both
						// axes. The break skips the drag step below.
						float r = newRot - startRotation;
						float[] values = new float[9];
						matrix.getValues(values);
						float tx = values[2];
						float ty = values[5];
						float sx = values[0];
						// width / 2 is integer division, so a 301 px view gives 150 before
						// scaling.
						float xc = (view.getWidth() / 2) * sx;
						float yc = (view.getHeight() / 2) * sx;
						matrix.postRotate(r, tx + xc, ty + yc);
						break;
					}
				}
				// otherwise the gesture is handled as a drag
				matrix.set(savedMatrix);
				matrix.postTranslate(event.getX() - start.x, event.getY()
						- start.y);
				break;

			}

			// The matrix is applied on every event. The event is then passed to the gesture
			// detector, whose onDown returns true so this view keeps receiving the rest of the
			// gesture.
			view.setImageMatrix(matrix);
			return mGestureDetector.onTouchEvent(event);
		}

		/** Determine the space between the first two fingers */
		private float spacing(MotionEvent event) {
			float x = event.getX(0) - event.getX(1);
			float y = event.getY(0) - event.getY(1);
			return (float) Math.sqrt(x * x + y * y);
		}

		/** Calculate the mid point of the first two fingers */
		private void midPoint(PointF point, MotionEvent event) {
			float x = event.getX(0) + event.getX(1);
			float y = event.getY(0) + event.getY(1);
			point.set(x / 2, y / 2);
		}

		/** Calculate the degree to be rotated by. */
		private float rotation(MotionEvent event) {
			double delta_x = (event.getX(0) - event.getX(1));
			double delta_y = (event.getY(0) - event.getY(1));
			double radians = Math.atan2(delta_y, delta_x);
			return (float) Math.toDegrees(radians);
		}

		/**
		 * A single tap toggles the popup, and closing it by any other path resets isShow through
		 * the dismiss listener.
		 */
		public void onClick() {
			if (isShow) {

				showPopupWindow(view);

				isShow = false;
			} else {
				if (popupWindow != null) {
					popupWindow.dismiss();
					isShow = true;
				}
			}
		}

		public void onDoubleTap() {
		}

		public void onSwipeTop() {
		}

		public void onSwipeRight() {
		}

		public void onSwipeLeft() {
		}

		public void onSwipeBottom() {
		}

		private final class GestureListener extends
				GestureDetector.SimpleOnGestureListener {

			/**
			 * A fling counts as a swipe only beyond 100 px of travel and 100 px per second along
			 * its dominant axis.
			 */
			private static final int SWIPE_THRESHOLD = 100;
			private static final int SWIPE_VELOCITY_THRESHOLD = 100;
			private ImageViewTouchListener mHelper;

			public GestureListener(ImageViewTouchListener helper) {
				this.mHelper = helper;
			}

			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				mHelper.onClick();
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				mHelper.onDoubleTap();
				return true;
			}

			@Override
			@SuppressLint("NewApi")
			public void onLongPress(MotionEvent e) {
				// The dragged view is passed as local state, and MyDragListener reads it on drop.
				// view is the image last touched through this listener.
				ClipData data = ClipData.newPlainText("", "");
				View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
						view);
				view.startDrag(data, // the data to be dragged
						shadowBuilder, // the drag shadow builder
						view, // the dragged view itself as local state
						0
				);
				view.setVisibility(View.VISIBLE);
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2,
					float velocityX, float velocityY) {
				try {
					float deltaY = e2.getY() - e1.getY();
					float deltaX = e2.getX() - e1.getX();
					// The larger axis decides the direction. For example dx = 150, dy = 40 and vx
					// = 500 is a right swipe, while dx = 80 is ignored even when fast.
					if (Math.abs(deltaX) > Math.abs(deltaY)) {
						if (Math.abs(deltaX) > SWIPE_THRESHOLD
								&& Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
							if (deltaX > 0) {
								mHelper.onSwipeRight();
							} else {
								mHelper.onSwipeLeft();
							}
						}
					} else {
						if (Math.abs(deltaY) > SWIPE_THRESHOLD
								&& Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
							if (deltaY > 0) {
								mHelper.onSwipeBottom();
							} else {
								mHelper.onSwipeTop();
							}
						}
					}
				} catch (Exception exception) {
					exception.printStackTrace();
				}
				return false;
			}
		}
	}

	/**
	 * Drop target on each cell's ll_container. The target must be a LinearLayout whose first child
	 * is a RoundedCornerLayout. On drop, the dragged view leaves its parent, the target's current
	 * photo moves into that parent, and the dragged view goes into the target, swapping the two.
	 * It returns true for every event, including ACTION_DRAG_STARTED, which Android requires
	 * before it sends a view later drag events.
	 */
	class MyDragListener implements View.OnDragListener {

		/**
		 * Each listener loads its own highlight and normal drawables when constructed.
		 */
		Drawable enterShape = getResources().getDrawable(
				R.drawable.shape_droptarget);
		Drawable normalShape = getResources().getDrawable(R.drawable.shape);

		@SuppressLint("NewApi")
		@Override
		public boolean onDrag(View targetView, DragEvent event) {

			int action = event.getAction();
			switch (event.getAction()) {
			case DragEvent.ACTION_DRAG_ENTERED:
				targetView.setBackgroundDrawable(enterShape);
				break;
			case DragEvent.ACTION_DRAG_EXITED:
				targetView.setBackgroundDrawable(normalShape);
				break;
			case DragEvent.ACTION_DROP:
				// Dropped, swap the dragged view with the target's content
				View view = (View) event.getLocalState();

				ViewGroup owner = (ViewGroup) view.getParent();
				owner.removeView(view);
				LinearLayout containerivview = (LinearLayout) targetView;
				RoundedCornerLayout container = (RoundedCornerLayout) containerivview
						.getChildAt(0);
				View ivframe = container.getChildAt(0);
				if (ivframe != null) {
					container.removeAllViews();
					((RoundedCornerLayout) owner).addView(ivframe);
				}

				container.addView(view);

				break;
			case DragEvent.ACTION_DRAG_ENDED:
				targetView.setBackgroundDrawable(normalShape);
				break;
			default:
				break;
			}
			return true;
		}

	}

	private class DividerTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// The divider's tag is its index k, and rebuildView reads the cells on either side of
			// it.
			int k = Integer.parseInt(v.getTag().toString());
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				rebuildView(event.getRawX(), k);
				break;

			case MotionEvent.ACTION_MOVE:
				rebuildView(event.getRawX(), k);
				break;

			default:
				break;
			}
			return true;
		}
	}

	@SuppressLint("NewApi")
	private void rebuildView(float draggedToX, int k) {

		// Reads the position and size of cells k - 1 and k from ll_addmain, so k must be at least
		// 1 and below the list size.
		LinearLayout ll1 = ll_addmain.get(k - 1);
		float ll1_x = ll1.getX();
		float ll1_y = ll1.getY();
		int ll1_h = ll1.getHeight();
		int ll1_w = ll1.getWidth();
		ViewGroup.LayoutParams lprams = ll1.getLayoutParams();
		LinearLayout ll2 = ll_addmain.get(k);
		float ll2_x = ll2.getX();
		float ll2_y = ll2.getY();
		int ll2_h = ll2.getHeight();
		int ll2_w = ll2.getWidth();

	}

	/**
	 * Rebuilds every cell for the given layout. The shared lists are cleared so indices restart at
	 * 0, and the border and corner defaults are reset to 5 and 15. s is always r, so the row
	 * branch runs: noofrc rows of one cell, each as wide as the drawing area. Row heights follow
	 * the ratios against drawScreenHeight, and the stored CollageData sizes follow the same ratios
	 * against screenWidth. PreferenceManager.Final_Selected_Image and Utils.listbitmap need at
	 * least noofrc entries, one per cell.
	 */
	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	private void drawLayout(int position) {
		if (Utils.roundlayout.size() > 0) {
			Utils.roundlayout.clear();
		}
		if (Utils.flDrawLayout.size() > 0) {
			Utils.flDrawLayout.clear();
		}

		ll_addmain = new ArrayList<LinearLayout>();
		Utils.collageData.clear();
		ivFrame.clear();
		btnFrameAdd.clear();
		btnFrameEdit.clear();
		btnFrameClear.clear();

		Utils.borderProgress = 5;
		Utils.roundProgress = 15;

		RatioModelinfoColumn ratioInfomodel = new RatioModelinfoColumn();
		RatioModelinfoRow ratioInfomodelRow = new RatioModelinfoRow();
		String s = "r";

		int cratio = 0, rratio = 0, cw = 0, rh = 0;
		int ratiopos = 0;
		int x = 0, y = 0, vx = 0, vy = 0;
		if (s.equals("r")) {
			ratiopos = 0;
			// Rows share the drawing height by their ratios. For example, ratios {1, 2} sum to 3,
			// so with drawScreenHeight 900 the rows are 300 and 600 high. With no rows the divisor
			// is 1.
			if (noofrc >= 1) {
				for (int i = 0; i < noofrc; i++) {
					rratio = rratio
							+ ratioInfomodelRow.ratioinfo.get(position).ratio[i];
				}
			} else {
				rratio = 1;
			}
			int width = 0;
			for (int j = 0; j < noofrc; j++) {
				// The same ratio against screenWidth gives the geometry stored in CollageData:
				// ratios {1, 2} on a 1080 px screen give 360 and 720.
				int vheight = (ratioInfomodelRow.ratioinfo.get(position).ratio[j] * screenWidth)
						/ rratio;
				
				int height = (ratioInfomodelRow.ratioinfo.get(position).ratio[j] * drawScreenHeight)
						/ rratio;
				cw = 1;
				for (int i = 0; i < cw; i++) {
					// A row's cells share its width by their ratios; each row has one cell.
					int r = ratioInfomodel.ratioinfo.get(position).ratio[ratiopos];
					int vwidth = (ratioInfomodel.ratioinfo.get(position).ratio[ratiopos] * screenWidth)
							/ r;
					 // Dividing the cell's ratio by itself gives the full drawScreenWidth, since
					 // each row holds exactly one cell.
					 width = (ratioInfomodel.ratioinfo.get(position).ratio[ratiopos]* drawScreenWidth)/ r;
					
					LinearLayout ll = new LinearLayout(
							getApplicationContext());
					ViewGroup.LayoutParams p1 = new ViewGroup.LayoutParams(
							width, height);
					ll.setLayoutParams(p1);
					View inflatedView = createFrameLayout(ll, ratiopos,
							position);
					ll.addView(inflatedView);
					ll.setX(x);
					ll.setY(y);

					absolute.addView(ll);
					ll_addmain.add(ll);

					CollageData obj = new CollageData();
					obj.setWidth(vwidth);
					obj.setHeight(vheight);
					// Stored points are offset by one, so with heights 360 and 720 the rows record
					// y = 1 and y = 361.
					obj.setXPoint(vx + 1);
					obj.setYPoint(vy + 1);
					obj.setIsImage(true);

					// The cell's file path comes from the media store row of the URI the user
					// picked for this index.
					String selectedImagePath = getRealPathFromURI(Uri
							.parse(PreferenceManager.Final_Selected_Image
									.get(ratiopos)));

					obj.setVideoUrl(selectedImagePath);

					Utils.collageData.add(obj);

					ratiopos = ratiopos + 1;
					x = x + width;
					vx = vx + vwidth;

				}
				x = 0;
				vx = 0;
				y = y + height;
				vy = vy + vheight;
			}
		} else {
			ratiopos = 0;
			// Column layout: the widths follow the column ratios, and each column holds one cell
			// whose height is its row ratio times drawScreenHeight.
			if (noofrc >= 2) {
				for (int i = 0; i < noofrc; i++) {
					cratio = cratio
							+ ratioInfomodel.ratioinfo.get(position).ratio[i];
				}
			} else {
				cratio = 1;
			}

			int height = 0;
			for (int j = 0; j < noofrc; j++) {
				int vwidth = (ratioInfomodel.ratioinfo.get(position).ratio[j] * screenWidth)
						/ cratio;

				int width = (ratioInfomodel.ratioinfo.get(position).ratio[j] * drawScreenWidth)
						/ cratio;
				rh = 1;
				for (int i = 0; i < rh; i++) {
					int r = 1;
					height = (ratioInfomodelRow.ratioinfo.get(position).ratio[ratiopos] * drawScreenHeight)
							/ r;
					int vheight = (ratioInfomodelRow.ratioinfo.get(position).ratio[ratiopos] * screenWidth)
							/ r;
					LinearLayout ll = new LinearLayout(getApplicationContext());
					ViewGroup.LayoutParams p1 = new ViewGroup.LayoutParams(
							width, height);
					ll.setLayoutParams(p1);
					View inflatedView = createFrameLayout(ll, ratiopos,
							position);
					ll.addView(inflatedView);

					ll.setX(x);
					ll.setY(y);

					absolute.addView(ll);

					CollageData obj = new CollageData();
					obj.setWidth(vwidth);
					obj.setHeight(vheight);
					obj.setXPoint(vx + 1);
					obj.setYPoint(vy + 1);
					obj.setIsImage(true);

					String selectedImagePath = getRealPathFromURI(Uri
							.parse(PreferenceManager.Final_Selected_Image
									.get(ratiopos)));

					obj.setVideoUrl(selectedImagePath);

					Utils.collageData.add(obj);

					ratiopos = ratiopos + 1;
					y = y + height;
					vy = vy + vheight;

				}
				y = 0;
				vy = 0;
				x = x + width;
				vx = vx + vwidth;
			}

		}

	}
	/**
	 * Highlights the tapped thumbnail and clears the others by walking ll_backgrond in tag order.
	 * The local pos is the thumbnail's tag and shadows the field used while the thumbnails are
	 * built. Tag 0 opens the colour picker. Any other tag tiles background pos - 1 across
	 * flContainer in both directions.
	 */
	View.OnClickListener ThumbBackgroundClick = new View.OnClickListener() {
		@SuppressLint("NewApi")
		@Override
		public void onClick(View v) {
			int j = 0;
			int pos = (Integer) v.getTag();
			for (LinearLayout lltmp : ll_backgrond) {
				if (j == pos) {
					lltmp.setBackgroundResource(R.drawable.color_select);
				} else {
					lltmp.setBackground(null);
				}
				j++;
			}
			if (pos == 0) {
				colorDialog();
			} else {
				try {
					BitmapDrawable bgImg = new BitmapDrawable(
							getApplicationContext().getResources(),
							getBitmapFromAsset(backgroundlist.get(pos - 1)));
					bgImg.setTileModeX(Shader.TileMode.REPEAT);
					bgImg.setTileModeY(Shader.TileMode.REPEAT);
					flContainer.setBackground(bgImg);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}
	};
	static ArrayList<LinearLayout> ll_addmain;
	ArrayList<LinearLayout> ll_backgrond = new ArrayList<LinearLayout>();

	/**
	 * Inflates one cell. Passing li with attachToRoot false gives the view li's layout params
	 * without adding it, which the caller then does. The round layout, draw layer, photo view and
	 * its three buttons are appended to their lists in call order. With j rising from 0 in
	 * drawLayout, entry j of every list is cell j. The buttons start hidden, the photo gets matrix
	 * gestures, and the container accepts drops.
	 */
	@SuppressLint("NewApi")
	private View createFrameLayout(LinearLayout li, int j, int framepos) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View inflatedView = inflater.inflate(R.layout.frame_container_layout,
				li, false);

		RoundedCornerLayout container = (RoundedCornerLayout) inflatedView
				.findViewById(R.id.flRoundlayout);
		Utils.roundlayout.add(container);

		FrameLayout flDrawview = (FrameLayout) inflatedView
				.findViewById(R.id.fl_drawview);
		flDrawview.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		Utils.flDrawLayout.add(flDrawview);
		LinearLayout ll_container = (LinearLayout) inflatedView
				.findViewById(R.id.ll_container);
		Button btnAdd = (Button) inflatedView.findViewById(R.id.btnAdd);

		Button btnEdit = (Button) inflatedView.findViewById(R.id.btnEdit);

		Button btnClear = (Button) inflatedView.findViewById(R.id.btnClear);
		ImageView ivThumbImage = (ImageView) inflatedView
				.findViewById(R.id.ivThumbImage);
		ivThumbImage.setImageBitmap(Utils.listbitmap.get(j));
		ivThumbImage.setTag(j);
		btnAdd.setTag(j);
		btnEdit.setTag(j);
		btnClear.setTag(j);

		ivFrame.add(ivThumbImage);
		btnFrameAdd.add(btnAdd);
		btnFrameEdit.add(btnEdit);
		btnFrameClear.add(btnClear);
		btnAdd.setOnClickListener(onclickAdd);
		btnEdit.setOnClickListener(onclickEdit);
		btnClear.setOnClickListener(onclickClear);

		ivThumbImage.setScaleType(ImageView.ScaleType.MATRIX);
		ivThumbImage.setOnTouchListener(new ImageViewTouchListener(
				mContext));
		ll_container.setOnDragListener(new MyDragListener());
		btnAdd.setVisibility(View.GONE);
		btnEdit.setVisibility(View.GONE);
		btnClear.setVisibility(View.GONE);
		return inflatedView;
	}

	AlertDialog alertDialog;

	/**
	 * Returns the DATA column of the first row for the URI, or null when the query finds no rows.
	 * The cursor is closed before returning.
	 */
	public String getRealPathFromURI(Uri contentUri) {
		String res = null;
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = getContentResolver().query(contentUri, proj, null,
				null, null);
		if (cursor.moveToFirst()) {
			int column_index = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			res = cursor.getString(column_index);
		}
		cursor.close();
		return res;
	}

	ProgressDialog pd = null;
	String videoName = "";
	Handler handler = new Handler();
	String imgPath = "";
	@SuppressLint({ "DefaultLocale", "NewApi" })
	public static String formatTimeUnit(long millis) throws ParseException {
		return String.format(
				"%02d:%02d",
				TimeUnit.MILLISECONDS.toMinutes(millis),
				TimeUnit.MILLISECONDS.toSeconds(millis)
						- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
								.toMinutes(millis)));
	}
	/**
	 * Empties TMPIMG, closes the shared progress dialog if shown, and opens ImageViewActivity with
	 * the path in imgPath.
	 */
	Runnable runnablei = new Runnable() {

		@Override
		public void run() {

			deleteFileFromTemp();

			if (pd != null && pd.isShowing()) {
				pd.dismiss();
			}

			final Intent intent = new Intent(CollageMakerActivity.this,
					ImageViewActivity.class);
			intent.putExtra("videopath", imgPath);
			startActivity(intent);
			System.exit(0);
			finish();

		}
	};
	/**
	 * Opens the replace picker for one image. Final_replace_Image is reset to hold only the
	 * current URI of the cell at the framePosition field, so callers set framePosition first. The
	 * result handler reads the chosen URI back from index 0 of that list.
	 */
	private void getImagefromGallery(int Position) {

		Intent go = new Intent(this, GallaryPhotoReplaceListActivity.class);
		gal="x";
		Bundle extras = new Bundle();
		
		PreferenceManager.Final_replace_Image.clear();
		PreferenceManager.Final_replace_Image.add(PreferenceManager.Final_Selected_Image.get(framePosition));
		extras.putInt("position", Position);
		extras.putInt("noofframe", 1);
		go.putExtras(extras);
		startActivityForResult(go, RESULT_FROM_GALLERY);

	}

	/**
	 * Reads the first column of the first row for the URI and keeps the text after its last colon
	 * as an id; "video:42" gives "42". It then returns the DATA path of the external video row
	 * with that _ID.
	 */
	public String getImagePathForKitKat(Uri contentUri) {
		final String[] column = { MediaStore.Images.Media.DATA };
		final String videoColumnId = MediaStore.Video.Media._ID;

		Cursor photo = getContentResolver().query(contentUri, null, null, null,
				null);
		photo.moveToFirst();
		String videoFileId = photo.getString(0);

		videoFileId = videoFileId.substring(videoFileId.lastIndexOf(":") + 1);
		photo.close();
		photo = getContentResolver().query(
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
				videoColumnId + " = ? ", new String[] { videoFileId }, null);
		photo.moveToFirst();
		String selectedImagePath = photo.getString(photo
				.getColumnIndex(column[0]));

		photo.close();
		return selectedImagePath;
	}

	/**
	 * Finds external videos whose path contains name, newest _ID first, and returns the mini
	 * thumbnail of the first match, or null when none match. managedQuery ties the cursor to the
	 * activity's lifecycle.
	 */
	public Bitmap SearchVideoBitmap(Context c, String name) {

		Bitmap bitmap = null;
		String[] parameter = new String[] { MediaStore.Video.Media.DATA,
				MediaStore.Video.Media._ID };

		Cursor searchCursor = managedQuery(
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI, parameter,
				MediaStore.Video.Media.DATA + "  like ?",
				new String[] { "%" + name + "%" },
				" " + MediaStore.Video.Media._ID + " DESC");

		int actualImageCursorCount = searchCursor.getCount();
		Log.e("", "count" + actualImageCursorCount);
		if (actualImageCursorCount > 0) {
			searchCursor.moveToFirst();
			int idcol = searchCursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
			long imageId = searchCursor.getLong(idcol);

			bitmap = MediaStore.Video.Thumbnails.getThumbnail(
					getContentResolver(), imageId,
					MediaStore.Video.Thumbnails.MINI_KIND, null);

		}
		return bitmap;
	}

	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == RESULT_FROM_STICKER) {
			if (resultCode == RESULT_OK) {
				setOriginalBgBtn();
			} else {
				setOriginalBgBtn();
			}
		} else if (requestCode == RESULT_FROM_GALLERY) {
			if (resultCode == RESULT_OK) {
				String[] mediaColumns = { MediaStore.Video.Media.DATA };
				Uri selectedUri = Uri.parse(PreferenceManager.Final_replace_Image
						.get(0));

				if (isImageMimeType(selectedUri)) {
					Cursor cursor = getContentResolver().query(selectedUri,
							mediaColumns, null, null, null);
					cursor.moveToFirst();

					String document_id = cursor.getString(cursor
							.getColumnIndex(MediaStore.Images.Media.DATA));
					cursor.close();
					String selectedImagePath = "";
					try {
						// The new record copies the old cell's geometry. The old entries in
						// collageData and Final_Selected_Image are removed and the new ones
						// inserted at the same index, so no other cell's index shifts.
						CollageData obj = new CollageData();
						obj.setWidth(Utils.collageData.get(framePosition)
								.getWidth());
						obj.setHeight(Utils.collageData.get(framePosition)
								.getHeight());
						obj.setXPoint(Utils.collageData.get(framePosition)
								.getXPoint());
						obj.setYPoint(Utils.collageData.get(framePosition)
								.getYPoint());
						selectedImagePath = getRealPathFromURI(selectedUri);
						PreferenceManager.Final_Selected_Image
								.remove(framePosition);
						PreferenceManager.Final_Selected_Image.add(
								framePosition,
								PreferenceManager.Final_replace_Image.get(0));
						obj.setVideoUrl(selectedImagePath);
						obj.setIsImage(true);
						Utils.collageData.remove(framePosition);
						Utils.collageData.add(framePosition, obj);
						BitmapFactory.Options options = new BitmapFactory.Options();
						// The first decode reads only the size. The sample size computed from it
						// against the screen width then limits memory for the real decode.
						options.inJustDecodeBounds = true;
						Bitmap bmp = BitmapFactory.decodeFile(
								selectedImagePath, options);
						int requiredSize = Utils.getScreenWidth();
						options.inSampleSize = BitmapCompression
								.calculateInSampleSize(options, requiredSize,
										requiredSize);
						options.inJustDecodeBounds = false;
						bmp = BitmapFactory.decodeFile(selectedImagePath,
								options);
						// The decoded bitmap is rotated to match the file's orientation before it
						// is shown.
						bmp = BitmapCompression.adjustImageOrientation(new File(
								selectedImagePath), bmp);
						ivFrame.get(framePosition).setImageBitmap(
								bmp);
						

						
						Utils.listbitmap.set(framePosition, bmp);
						
						// picpo, set by the replace listener, selects which preview view among
						// img2 to img5 shows the new photo.
						if(picpo==0)
						{
							
							 newBmp = Bitmap.createScaledBitmap(
									bmp, w_1, h_1, false);
							img2.setImageBitmap(bmp);

						}
						if(picpo==1)
						{
							
							Bitmap newBmp2 = Bitmap.createScaledBitmap(
									bmp, w_2, h_2, false);
							img3.setImageBitmap(bmp);
						}
						if(picpo==2)
						{
							
							Bitmap newBmp3 = Bitmap.createScaledBitmap(
									bmp, w_3, h_3, false);
							img4.setImageBitmap(bmp);
						}
						if(picpo==3)
						{
							
							Bitmap newBmp4 = Bitmap.createScaledBitmap(
									bmp, w_4, h_4, false);
							img5.setImageBitmap(bmp);
						}

						// The view gets an identity matrix and a fresh gesture listener, so pan,
						// zoom and rotation from the previous photo do not carry over.
						ivFrame.get(framePosition).setScaleType(ImageView.ScaleType.MATRIX);
						ivFrame.get(framePosition).setImageMatrix(new Matrix());
						ivFrame.get(framePosition).setOnTouchListener(
								new ImageViewTouchListener(mContext));
						btnFrameAdd.get(framePosition).setVisibility(View.GONE);
						btnFrameEdit.get(framePosition).setVisibility(
								View.GONE);
						btnFrameClear.get(framePosition).setVisibility(
								View.GONE);

					} catch (OutOfMemoryError memoryError) {
					} catch (Exception e) {
					}
				}

			}
		} else if (requestCode == RESULT_FROM_SELECT_LAYOUT) {
			if (resultCode == RESULT_OK) {
				btnLayout.setImageResource(R.drawable.layout_unpresed);
				// Everything is redrawn for the new layout. Old cells leave absolute first,
				// drawLayout rebuilds the cells, and getDimension re-reads coordinates. The frame
				// is decoded with the same folder mapping as onCreate, and setImage re-places the
				// previews.
				position = data.getIntExtra("position", 0);
				noofframe = data.getIntExtra("noofframe", 0);
				absolute.removeAllViews();
				 drawLayout(position);
				 
				 
					getDimension();
					 try {
						if (position < (pipCount1 + 1)) {
							frameKind = "x";
							bmp = BitmapFactory.decodeStream(getApplicationContext()
									.getAssets()
									.open("frame/f1/" + pipdata0[position - 1]));
						} else  if (position > pipCount1
								&& position < (pipCount1 + pipCount2 + 1)) {
							frameKind = "y";
							data1 = (position - pipCount1);
							bmp = BitmapFactory.decodeStream(getApplicationContext()
									.getAssets().open("frame/f2/" + pipdata[data1 - 1]));
						}  else  if (position > (pipCount1 + pipCount2)
								&& position < (pipCount1 + pipCount2 + pipCount3 + 1)) {
							frameKind = "z";
							data2 = (position - (pipCount1 + pipCount2));
							bmp = BitmapFactory.decodeStream(getApplicationContext()
									.getAssets().open("frame/f3/" + pipdata1[data2 - 1]));
						} else  if (position > (pipCount1 + pipCount2 + pipCount3)) {
							frameKind = "z";
							data2 = (position - (pipCount1 + pipCount2+pipCount3));
							bmp = BitmapFactory.decodeStream(getApplicationContext()
									.getAssets().open("frame/f4/" + pipdata2[data2 - 1]));
						}
						frameSrcWidth = bmp.getWidth();
						frameSrcHeight = bmp.getHeight();
					    bmp = Bitmap.createScaledBitmap(bmp, 1242, 1242, false);
						} catch (IOException ex) {
						ex.printStackTrace();
					}
				img.setImageBitmap(bmp);
				setImage();
			}
		}

	}
	 /**
	  * Shows the filter strip for one cell. The previews are built from the fixed thumb_filter
	  * drawable, not the cell's photo. iFilter is assigned before the task starts because its
	  * doInBackground reads it.
	  */
	 @SuppressLint("NewApi")
	 public void callEffectClick(int position1) {
			setOriginaHidellayout();
			setOriginalBgBtn();
			slide_effect.setVisibility(View.VISIBLE);
		      Bitmap bmp = BitmapFactory.decodeResource (getResources(), R.drawable.thumb_filter);
		      framePosition = position1;
		      
		    		  iFilter = new ImageFilter(this, bmp);
		             if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
		            	 new addFilterThumbToHs(ThumbnailUtils.extractThumbnail(bmp, 100, 100))
							.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
									(Void[]) null);
		             }
		             else{
		            	 new addFilterThumbToHs(ThumbnailUtils.extractThumbnail(bmp, 100, 100))
							.execute((Void[]) null);
		             }
		}

	/**
	 * Create Bitmap from Uri
	 */
	Bitmap createBitmap(Uri selectedUri, int width, int height) {
		int widthx = 0, heightx = 0;
		if (height > width) {
			widthx = screenHeight + 200;
			heightx = screenWidth + 200;
		} else if (width > height) {
			widthx = screenHeight + 200;
			heightx = screenWidth + 200;
		} else {
			widthx = screenWidth + 200;
			heightx = screenWidth + 200;
		}
		return DecodeUtils.decode(CollageMakerActivity.this, selectedUri,
				screenHeight + 200, screenWidth + 200);
	}

	/**
	 * Deletes each entry directly inside TMPIMG, including the .nomedia marker. File.delete does
	 * not remove a non-empty folder, so nested contents stay.
	 */
	private void deleteFileFromTemp() {
		String path = Environment.getExternalStorageDirectory()
				.getAbsoluteFile()
				+ "/"
				+ getResources().getString(R.string.app_folder_name)
				+ "/TMPIMG";
		File tempf = new File(path);
		if (tempf.exists()) {
			for (File uri : tempf.listFiles()) {
				if (uri.exists()) {
					uri.delete();
				}
			}
		}
	}

	/**
	 * Draws the view into a new ARGB_8888 bitmap of the given size. Anything outside that size is
	 * clipped, and an unlaid-out view draws nothing.
	 */
	public static Bitmap viewToBitmap(View view, int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		view.draw(canvas);
		return bitmap;
	}

	/**
	 * Writes the bitmap as a JPEG at quality 70 to COLLIMG_<current millis>.jpg in the app folder.
	 * Each exit path, success or failure, scans the file, inserts a MediaStore row and returns the
	 * path.
	 */
	private String saveImage(Bitmap bitmap) {
		String fullPath = Environment.getExternalStorageDirectory()
				.getAbsoluteFile()
				+ "/"
				+ getResources().getString(R.string.app_folder_name);
		File dir = new File(fullPath);
		if (!dir.exists()) {
			dir.mkdir();
		}
		File file = new File(dir, "COLLIMG_" + System.currentTimeMillis()
				+ ".jpg");

		FileOutputStream fOut;
		try {
			fOut = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fOut);
				fOut.flush();
				fOut.close();
			} catch (Exception ex) {
				ex.printStackTrace();
				MediaScannerConnection.scanFile(this,
						new String[] { file.getAbsolutePath() },
						new String[] { "image/jpeg" }, null);
				addImageToGallery(file.getAbsolutePath(),
						getApplicationContext());
				return file.getAbsolutePath();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			MediaScannerConnection.scanFile(this,
					new String[] { file.getAbsolutePath() },
					new String[] { "image/jpeg" }, null);
			addImageToGallery(file.getAbsolutePath(), getApplicationContext());
			return file.getAbsolutePath();
		}
		MediaScannerConnection
				.scanFile(this, new String[] { file.getAbsolutePath() },
						new String[] { "image/jpeg" }, null);
		addImageToGallery(file.getAbsolutePath(), getApplicationContext());

		return file.getAbsolutePath();
	}

	/**
	 * Inserts a row into the external images table with the current time as DATE_TAKEN, the MIME
	 * type image/jpeg and the file path.
	 */
	public static void addImageToGallery(final String filePath,
			final Context context) {

		ContentValues values = new ContentValues();

		values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		values.put(MediaStore.MediaColumns.DATA, filePath);

		context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				values);
	}

	/**
	 * Compares the resolver's MIME type with the regex image/.*, which must match the whole
	 * string: image/png matches and video/mp4 does not.
	 */
	public Boolean isImageMimeType(Uri uri) {

		String mimetype = "xxx/xxx";
		ContentResolver resolver = getContentResolver();

		mimetype = resolver.getType(uri);
		if (mimetype.matches("image/.*")) {
			return true; // mime type is image

		} else
			return false;
	}

	/**
	 * bmp is the frame overlay scaled to 1242 square and shown in img. frameSrcWidth and
	 * frameSrcHeight keep its size before scaling.
	 */
	Bitmap bmp;
	int frameSrcWidth, frameSrcHeight;

	/**
	 * pipCount1 to pipCount4 are the file counts per frame folder. data1 and data2 are the
	 * position converted to a 1-based index inside its folder.
	 */
	int pipCount1, pipCount2, pipCount3, pipCount4, data1, data2;
	private String[] pipdata, pipdata0, pipdata1, pipdata2;
	
	@Override
	protected void onResume() {

		super.onResume();
	}

	@Override
	protected void onPause() {

		super.onPause();
	}

	@Override
	public void onBackPressed() {

		// The popup or effect strip is closed first, but the screen is left either way. Selected
		// images are cleared and this activity and GallaryPhotoListActivity.act are finished, so
		// that static reference must be set.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		} else if (slide_effect != null
				&& slide_effect.getVisibility() == View.VISIBLE) {
			removeTextLayoutView();

		}
		gal="";
		PreferenceManager.Final_Selected_Image.clear();
		finish();
		GallaryPhotoListActivity.act.finish();
	}

	@Override
	protected void onDestroy() {
		// Undoes the keep-screen-on flag added in onCreate.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onDestroy();
	}

	public void onTapListener(View v) {
	}

	public void onSingleTapOnTextView() {
		// Opens the text editor with empty starting text under RESULT_FROM_EDIT_TEXT.
		Intent edittext = new Intent(this, TEditTextActivity.class);
		String value = "";
		edittext.putExtra("stringtext", value);
		startActivityForResult(edittext, RESULT_FROM_EDIT_TEXT);
	}

	public void onDoubleTapOnTextView() {
	}

	public void onLayoutParamsTvModified(FrameLayout.LayoutParams layoutParams) {
	}

	/**
	 * Remembers the cell's tag in picpo so the filter result updates the matching preview, then
	 * opens the filter strip for that cell. Parsing the tag's string form accepts either Integer
	 * or String tags.
	 */
	class EffectClickListener implements View.OnClickListener {
		private final View ivview;

		EffectClickListener(View iv) {
			this.ivview = iv;
		}

		@Override
		public void onClick(View v) {
			popupWindow.dismiss();
			int pos = Integer.parseInt(ivview.getTag().toString());
			picpo = pos;
			btn_effect.setBackgroundResource(R.drawable.effect_presed);
			callEffectClick(pos);
		}
	}

	/**
	 * Sets framePosition and picpo before opening the picker, because the gallery result uses both
	 * to choose the cell and the preview. The tag must be an Integer for the cast to succeed.
	 */
	class ReplaceImageClickListener implements View.OnClickListener {
		private final View ivview;

		ReplaceImageClickListener(View iv) {
			this.ivview = iv;
		}

		@Override
		public void onClick(View v) {
			
			framePosition = (Integer) ivview.getTag();
			imgpo = (Integer) ivview.getTag();
			picpo = imgpo;
            getImagefromGallery(framePosition);
			popupWindow.dismiss();
		}
	}

	/**
	 * Records the tapped cell in framePosition and picpo, reads whether it holds an image, and
	 * closes the popup.
	 */
	class EditorClickListener implements View.OnClickListener {
		private final View ivview;

		EditorClickListener(View iv) {
			this.ivview = iv;
		}

		@Override
		public void onClick(View v) {
			framePosition = (Integer) ivview.getTag();
			imgpo = (Integer) ivview.getTag();
			picpo = imgpo;
			boolean isImage = Utils.collageData.get(framePosition)
					.getIsImage();

			popupWindow.dismiss();
		}
	}
}
