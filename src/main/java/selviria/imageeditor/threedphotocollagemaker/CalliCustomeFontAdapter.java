/*
 * Backs a font-choice grid. Each position maps to a font file name in the list given at
 * construction, and getView renders "Abc" at size 24 in the typeface loaded from assets fontfile/
 * under that name. The adapter keeps the caller's list reference, so changes to that list show on
 * the next refresh.
 */
package selviria.imageeditor.threedphotocollagemaker;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One grid cell per font of assets fontfile/: a sample text in that font.
 */
public class CalliCustomeFontAdapter extends BaseAdapter {

	Context mContext;
	ArrayList<String> fontNames;

	public CalliCustomeFontAdapter(Context context, ArrayList<String> fontNames) {
		this.mContext = context;
		this.fontNames = fontNames;
	}

	@Override
	public int getCount() {
		return fontNames.size();
	}

	@Override
	public Object getItem(int position) {
		return fontNames.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so an id stays tied to a font only while the list order is
		// unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new TextView is built and the typeface reloaded from assets on every call; convertView
		// is ignored.
		TextView textView = new TextView(mContext);
		textView.setTypeface(Typeface.createFromAsset(mContext.getAssets(),
				"fontfile/" + fontNames.get(position)));
		textView.setText("Abc");
		textView.setTextSize(24);
		textView.setGravity(Gravity.CENTER);
		return textView;
	}
}
