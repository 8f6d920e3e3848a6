/*
 * Lets the user type a caption, pick a font from the asset folder "fontfile" and pick a colour,
 * with the result previewed live in output_autofit. The static fields Utils.typeface, Utils.clr
 * and Utils.text carry the choices between screens. The font and colour are read back when the
 * screen opens, and the preview text is written when the user confirms. For font positions listed
 * in Utils.arr, the grid-tap and typing handlers both refuse the font or the text whenever the
 * typed text contains a digit. Leaving the screen shows the interstitial ad first if it has
 * finished loading.
 */
package selviria.imageeditor.threedphotocollagemaker;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import selviria.imageeditor.threedphotocollagemaker.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CalliEditTextActivity extends Activity implements View.OnClickListener {

	String[] fontname;
	ImageButton btn_next, btn_back, btn_ok, btn_clr;
	CalliCustomeFontAdapter adpt;
	GridView fontgrid;	
	EditText edittext;
	TextView output_autofit;	
	Typeface typeface;
	AdRequest adRequest;
	private InterstitialAd iad;
	/**
	 * Grid position of the most recent font tap, whether or not that font was accepted. The text
	 * watcher reads it to apply the digit rule while typing; 0 until the first tap.
	 */
	int cnt_pos = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.calliactivity_edit_text);
		// Must run before any listener or typeface setup below, because those dereference the view
		// fields it fills.
		findById();
		// Banner and interstitial loads are wrapped so an ad failure cannot stop the editor from
		// opening. The interstitial is loaded here so it has time to be ready by onBackPressed.
		try {
			AdRequest adRequest = new AdRequest.Builder().build();
			AdView mAdView = (AdView) findViewById(R.id.adView);
			mAdView.loadAd(adRequest);
		} catch (Exception e) {
		}
		try {
			iad = new InterstitialAd(this);
			iad.setAdUnitId(getString(R.string.full));
			AdRequest adRequest1 = new AdRequest.Builder().build();
			iad.loadAd(adRequest1);

		} catch (Exception e) {
		}
		cnt_pos = 0;
		try {
			// The names are relative to "fontfile", so every use below rebuilds the asset path as
			// "fontfile/" + name. Grid position i maps to fontname[i].
			fontname = getImagefont("fontfile");
		} catch (IOException e) {

			e.printStackTrace();
		}
		// Restores the typeface and colour chosen on an earlier visit from Utils. If creating the
		// typeface throws, the rest of the block is skipped and the preview keeps its layout
		// defaults.
		try {
			output_autofit.setTypeface(Typeface.createFromAsset(
					getAssets(),
					Utils.typeface));
			output_autofit.setTextColor(Utils.clr);
		} catch (Exception e) {
		}
		adpt = new CalliCustomeFontAdapter(this, new ArrayList<String>(
				Arrays.asList(fontname)));
		fontgrid.setAdapter(adpt);
		fontgrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Utils.arr holds positions as strings, hence the ""+arg2 lookup. Example: the
				// text "Ab1" with a listed position shows the toast and leaves the typeface
				// unchanged; "Abc" applies it.
				if(Utils.arr.contains(""+arg2))
				{
					Pattern p = Pattern.compile("([0-9])");
					Matcher m = p.matcher(edittext.getText().toString());
					if(m.find())
					{
						Toast.makeText(getApplicationContext(),"Please Select another font style!!!",Toast.LENGTH_LONG).show();
					}
					else{
						Utils.typeface="fontfile/" + fontname[arg2];
						typeface = Typeface.createFromAsset(getAssets(),
								"fontfile/" + fontname[arg2]);
						output_autofit.setTypeface(typeface);
					}
				}
				else{
					Utils.typeface="fontfile/" + fontname[arg2];
					typeface = Typeface.createFromAsset(getAssets(),
							"fontfile/" + fontname[arg2]);
					output_autofit.setTypeface(typeface);
				}
				// Set even when the font was refused, so later typing is checked against this
				// position, not the font actually shown.
				cnt_pos = arg2;
			}
		});
		edittext.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Same digit rule as the grid tap. While it blocks, the preview keeps the last
				// accepted text instead of the current input.
				if(Utils.arr.contains(""+cnt_pos))
				{
					Pattern p = Pattern.compile("([0-9])");
					// Matches the whole field rather than s. Both hold the same content once the
					// change has been applied.
					Matcher m = p.matcher(edittext.getText().toString());
					if(m.find())
					{
						Toast.makeText(getApplicationContext(),"Please Select another font style!!!",Toast.LENGTH_LONG).show();
					}
					else{
						output_autofit.setText(s);
					}
				}
				else{
					output_autofit.setText(s);	
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				

			}

			@Override
			public void afterTextChanged(Editable s) {
			}

		});

		btn_back.setOnClickListener(this);
		btn_next.setOnClickListener(this);
		btn_ok.setOnClickListener(this);
		btn_clr.setOnClickListener(this);
	}

	/**
	 * Returns only the entry names under the folder, not full paths. An IOException is left to the
	 * caller.
	 */
	private String[] getImagefont(String folderName) throws IOException {
		AssetManager assetManager = getAssets();
		// return all images list in asset folder
		String[] files = assetManager.list(folderName);
		return files;
	}

	private void findById() {
		btn_back = (ImageButton) findViewById(R.id.btn_back);
		btn_next = (ImageButton) findViewById(R.id.btn_next);
		btn_ok = (ImageButton) findViewById(R.id.btn_ok);
		btn_clr = (ImageButton) findViewById(R.id.btn_clr);
		fontgrid = (GridView) findViewById(R.id.fontgrid);
		edittext = (EditText) findViewById(R.id.edittext);
		output_autofit = (TextView) findViewById(R.id.output_autofit);

	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.btn_back:
			onBackPressed();
			break;
		case R.id.btn_next:
			// The check is on the input field, but the value saved is the preview text. Under the
			// digit rule, that can be older than what was typed.
			if (edittext.getText().toString().length() > 0) {
				Utils.text = output_autofit.getText().toString();
				// The result is set before onBackPressed, which finishes the activity, so the
				// caller receives RESULT_OK with Utils.text already updated.
				setResult(RESULT_OK);
				onBackPressed();
			} else {
				Toast.makeText(getApplicationContext(),
						"Please Enter Text!", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.btn_ok:
			// Copies the input into the preview without the Utils.arr digit check, then hides the
			// soft keyboard.
			output_autofit.setText(edittext.getText().toString());	
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);

			break;
		case R.id.btn_clr:
			openColorDialog();
			break;
		}
	}
	@Override
	public void onBackPressed() {
		// The activity closes whether or not the ad is shown; any exception from the ad is
		// swallowed.
		try {
			if (iad.isLoaded()) {
				iad.show();
			}
		} catch (Exception e) {
		}

		super.onBackPressed();
	}

	private void openColorDialog() {
		// The colour wheel opens at opaque white with a manual hex entry field. Only the positive
		// button changes anything.
		ColorPickerDialogBuilder
				.with(this)
				.setTitle("Choose color")
				.initialColor(0xffffffff)
				.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
				.density(12)
				.setOnColorSelectedListener(new OnColorSelectedListener() {
					@Override
					public void onColorSelected(int selectedColor) {
					}
				})
				.setPositiveButton("ok", new ColorPickerClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int selectedColor, Integer[] allColors) {
						// The colour is saved to Utils.clr as well, so onCreate re-applies it the
						// next time this screen opens.
						output_autofit.setTextColor(selectedColor);
						Utils.clr = selectedColor;
						if (allColors != null) {
							StringBuilder sb = null;
							for (Integer color : allColors) {
								if (color != null) {
									if (sb == null) {
										sb = new StringBuilder("Color List:");
									}
									sb.append("\r\n#"
											+ Integer.toHexString(color)
													.toUpperCase());
								}
							}
						}
					}
				}).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).showColorEdit(true)
				.setColorEditTextColor(getResources().getColor(android.R.color.holo_blue_bright))
				.build().show();
	}
}
