/*
 * Lets the user pick a sticker image from one of twelve asset folders and returns the pick to the
 * caller. Each category button stores its asset path in folder and calls setStickers, which lists
 * that folder's file names into tattooName and binds them to the grid through CustomeFrameAdapter.
 * Tapping a cell writes "folder/name" into the static Utils.SelectedTattooName, sets RESULT_OK and
 * finishes. The result carries no Intent data, so that static field is the only carrier of the
 * choice.
 */
package selviria.imageeditor.threedphotocollagemaker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import selviria.imageeditor.threedphotocollagemaker.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class StickerGridActivity extends Activity implements View.OnClickListener {
	GridView tattooGrid;
	HorizontalScrollView hlv_stickers;
	ImageButton back, btn_sticker1, btn_sticker2, btn_sticker3, btn_sticker4, btn_sticker5, btn_sticker6;
	ImageButton btn_sticker7, btn_sticker8, btn_sticker9, btn_sticker10, btn_sticker11, btn_sticker12;
	/**
	 * File names of the current folder, in the same order as grid positions; the item listener
	 * indexes it at tap time.
	 */
	String[] tattooName;
	TextView txt_title;
	/**
	 * Current asset folder path, reassigned by each category tap.
	 */
	String folder;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tattoo_grid);

		FindViews();
		
		// Any exception while loading the banner is dropped, so the screen opens without an ad.
		try {
			AdRequest adRequest = new AdRequest.Builder().build();
			AdView adView = (AdView) this.findViewById(R.id.adView);
			adView.loadAd(adRequest);
		} catch (Exception e) {
		}

		// Default category, so the grid is filled before any button is tapped.
		folder = "sticker/sticker1";
		txt_title.setText("Sticker");
		setStickers(folder);
		btn_sticker1.setOnClickListener(this);
		btn_sticker2.setOnClickListener(this);
		btn_sticker3.setOnClickListener(this);
		btn_sticker4.setOnClickListener(this);
		btn_sticker5.setOnClickListener(this);
		btn_sticker6.setOnClickListener(this);
		btn_sticker7.setOnClickListener(this);
		btn_sticker8.setOnClickListener(this);
		btn_sticker9.setOnClickListener(this);
		btn_sticker10.setOnClickListener(this);
		btn_sticker11.setOnClickListener(this);
		btn_sticker12.setOnClickListener(this);
		back.setOnClickListener(this);

	}

	private void FindViews() {
		tattooGrid = (GridView) findViewById(R.id.tattooGrid);
		back = (ImageButton) findViewById(R.id.btnBack);
		btn_sticker1 = (ImageButton) findViewById(R.id.btn_sticker1);
		btn_sticker2 = (ImageButton) findViewById(R.id.btn_sticker2);
		btn_sticker3 = (ImageButton) findViewById(R.id.btn_sticker3);
		btn_sticker4 = (ImageButton) findViewById(R.id.btn_sticker4);
		btn_sticker5 = (ImageButton) findViewById(R.id.btn_sticker5);
		btn_sticker6 = (ImageButton) findViewById(R.id.btn_sticker6);
		btn_sticker7 = (ImageButton) findViewById(R.id.btn_sticker7);
		btn_sticker8 = (ImageButton) findViewById(R.id.btn_sticker8);
		btn_sticker9 = (ImageButton) findViewById(R.id.btn_sticker9);
		btn_sticker10 = (ImageButton) findViewById(R.id.btn_sticker10);
		btn_sticker11 = (ImageButton) findViewById(R.id.btn_sticker11);
		btn_sticker12 = (ImageButton) findViewById(R.id.btn_sticker12);
		txt_title = (TextView) findViewById(R.id.txt_title);
		hlv_stickers = (HorizontalScrollView) findViewById(R.id.hlv_stickers);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * AssetManager.list gives bare entry names directly under the folder, not full paths; the path
	 * is joined later on tap.
	 */
	private String[] getImage(String _folder) throws IOException {
		AssetManager assetManager = getAssets();
		String[] files = assetManager.list(_folder);
		return files;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		// Each sticker button N maps to "sticker/stickerN"; ids not listed do nothing.
		switch (v.getId()) {
		case R.id.btnBack:
			// Back closes without setResult, so the caller gets the default canceled result and no
			// pick.
			onBackPressed();
			break;
		case R.id.btn_sticker1:
			folder = "sticker/sticker1";
			setStickers(folder);
			break;
		case R.id.btn_sticker2:
			folder = "sticker/sticker2";
			setStickers(folder);
			break;
		case R.id.btn_sticker3:
			folder = "sticker/sticker3";
			setStickers(folder);
			break;
		case R.id.btn_sticker4:
			folder = "sticker/sticker4";
			setStickers(folder);
			break;
		case R.id.btn_sticker5:
			folder = "sticker/sticker5";
			setStickers(folder);
			break;
		case R.id.btn_sticker6:
			folder = "sticker/sticker6";
			setStickers(folder);
			break;
		case R.id.btn_sticker7:
			folder = "sticker/sticker7";
			setStickers(folder);
			break;
		case R.id.btn_sticker8:
			folder = "sticker/sticker8";
			setStickers(folder);
			break;
		case R.id.btn_sticker9:
			folder = "sticker/sticker9";
			setStickers(folder);
			break;
		case R.id.btn_sticker10:
			folder = "sticker/sticker10";
			setStickers(folder);
			break;
		case R.id.btn_sticker11:
			folder = "sticker/sticker11";
			setStickers(folder);
			break;
		case R.id.btn_sticker12:
			folder = "sticker/sticker12";
			setStickers(folder);
			break;
		
		default:
			break;
		}
	}

	@SuppressLint("NewApi")
	private void setStickers(final String folder) {
		// On IOException the trace is printed and tattooName keeps its earlier value.
		try {
			tattooName = getImage(folder);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Each call builds a new adapter from a fresh ArrayList of the names, replacing the
		// previous grid contents.
		CustomeFrameAdapter mTattooAdapter = new CustomeFrameAdapter(getApplicationContext(), new ArrayList<String>(
				Arrays.asList(tattooName)), folder);
		tattooGrid.setAdapter(mTattooAdapter);
		// The listener is replaced on every call and captures the folder parameter, which shadows
		// the field.
		tattooGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// For folder "sticker/sticker2" and position 0 this stores "sticker/sticker2/"
				// plus the first listed name.
				Utils.SelectedTattooName = folder + "/" + tattooName[position];
				setResult(RESULT_OK);
				finish();
			}
		});
	}
}
