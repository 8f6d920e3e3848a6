/*
 * A portrait text-entry screen that edits a string passed in the "stringtext" extra and hands it
 * back to the caller. Cancel finishes with RESULT_CANCELED and Clear empties the field. Done
 * returns RESULT_OK with the edited text under "stringtext" and its longest line under
 * "rectstring".
 */
package selviria.imageeditor.threedphotocollagemaker.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import selviria.imageeditor.threedphotocollagemaker.R;

public class TEditTextActivity extends Activity
{
	EditText edText;
	OnClickListener onclickCancel = new CancelClickListener();
	OnClickListener onclickDone = new DoneClickListener();
	OnClickListener onclickClear = new ClearClickListener();
	
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Shows the keyboard on entry and resizes the window so the buttons stay visible above it.
        getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_VISIBLE | LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.edit_text_layout);
        
        // Null when the caller sent no extra; setText then shows an empty field.
        String stringtext = getIntent().getStringExtra("stringtext");
        
        edText = (EditText)findViewById(R.id.edText);
        edText.setText(stringtext);
        // Places the cursor at the end of the preloaded text.
        edText.setSelection(edText.getText().length());

        Button btnCancel = (Button)findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(onclickCancel);
        
        Button btnDone = (Button)findViewById(R.id.btn_done);
        btnDone.setOnClickListener(onclickDone);
        
        Button btnClear = (Button)findViewById(R.id.btn_clear);
        btnClear.setOnClickListener(onclickClear);
    }

    // Returns the longest line of the entered text
    public String getLines(TextView textview)
    {
        // Reads edText directly, not the textview argument. Splitting on "\n" gives one entry per
        // line, and split drops trailing empty strings, so "ab\n\n" yields just "ab".
        String[] strlines = edText.getText().toString().split("\n");
        int max=0;
        String maxstring ="";
        
        for (String strline : strlines) {
            // Strict greater-than keeps the first of several equally long lines, so "abc\nxyz"
            // returns "abc"; empty text returns "".
            if (strline.length() > max) {
                max = strline.length();
                maxstring = strline;
            }
        }
        return maxstring;
    }
 
    
    class CancelClickListener implements OnClickListener
    {
        @Override
        public void onClick(View v) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }
    
    class ClearClickListener implements OnClickListener
    {
        @Override
        public void onClick(View v) {
            edText.setText("");
        }
    }
     
    class DoneClickListener implements OnClickListener
    {
        @Override
        public void onClick(View v) {
            TextView textview = new TextView(TEditTextActivity.this);
            textview.setText(edText.getText());
            String rectstring = getLines(textview);
            
            Intent result = new Intent();
            // Stores the Editable itself as a CharSequence extra, not as a String.
            result.putExtra("stringtext", edText.getText());
            // The longest line from getLines; for example "Hi\nthere" gives "there".
            result.putExtra("rectstring", rectstring);
            setResult(RESULT_OK, result);
            finish();
        }
    }
}
