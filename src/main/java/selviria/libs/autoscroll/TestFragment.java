/*
 * A ViewPager page that shows one image, given by a path or URI string, through a caller-supplied
 * ImageLoader. When tapped, it opens the store listing whose package id is that image's file name.
 * setListData must run before onActivityCreated, because the image is loaded only there and only
 * when a loader was supplied.
 */
package selviria.libs.autoscroll;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import selviria.libs.adsbanner.Constants;

import java.io.File;

public final class TestFragment extends Fragment
{


	 private ImageView imgv;
	 String gridItems;
	 ImageLoader imageLoader;
	
 /**
  * Kept in plain fields, not in the arguments bundle, so a fragment the system recreates has null
  * values and shows no image.
  */
 public void setListData(String gridItems2, ImageLoader imgloader) 
 {
	 this.gridItems = gridItems2;
	 this.imageLoader = imgloader;
	}

/**
 * The content argument is not used; the returned fragment stays empty until setListData is called.
 */
public static TestFragment newInstance(String content)
 {
     TestFragment fragment = new TestFragment();
     return fragment;
 }
    
 @Override
 public void onCreate(Bundle savedInstanceState)
 {
     super.onCreate(savedInstanceState);
 }

 @Override
 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
 {
    

     View v = inflater.inflate(selviria.imageeditor.threedphotocollagemaker.R.layout.fegment, container, false);
     imgv = (ImageView) v.findViewById(selviria.imageeditor.threedphotocollagemaker.R.id.imageView1);
     v.setOnClickListener(new viewclick());
     return v;
 }

 @Override
 public void onActivityCreated(Bundle savedInstanceState)
 {
	 super.onActivityCreated(savedInstanceState);
	 // Rebuilds the shared static options each time a page reaches this point, so all pages end up
	 // using the last built instance. An empty URI or a failed load shows the transparent color,
	 // and RGB_565 stores 2 bytes per pixel against 4 for ARGB_8888.
	 Constants.options = new DisplayImageOptions.Builder().showImageForEmptyUri(selviria.imageeditor.threedphotocollagemaker.R.color.trans) // resource
	 .showImageOnFail(selviria.imageeditor.threedphotocollagemaker.R.color.trans) // resource
	 .cacheInMemory()
	 .cacheOnDisc()
	 .bitmapConfig(Bitmap.Config.RGB_565)
	 .build();
	 // Without a loader from setListData, the page keeps an empty ImageView.
	 if(imageLoader!=null)
	 {
	 	imageLoader.displayImage(gridItems, imgv,Constants.options );
	 }
 }

 @Override
 public void onSaveInstanceState(Bundle outState)
 {
	 super.onSaveInstanceState(outState);
 }
 
 class viewclick implements View.OnClickListener
 {

	@Override
	public void onClick(View v)
	{
		// the image file name is the package name of the app to open in the store
		File imageFile = new File(gridItems);
  		// For example, "/sdcard/banner/com.example.app.jpg" gives "com.example.app"; replace
  		// removes every ".jpg" in the name, not just a trailing one.
  		String packname = imageFile.getName().replace(".jpg", "");
  		Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("market://details?id="+packname));
        // With no installed app to handle market: URIs the tap does nothing.
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {
        }
		
	}
	  
 }
}
