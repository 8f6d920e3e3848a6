/*
 * Supplies a Gallery with one small image view for each drawable resource id in the given array.
 * The count and the items come straight from the array. Each view is built fresh with a fixed size
 * and a blue padded background.
 */
package selviria.libs.Adpter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

public class FrameGalleryAdapter extends BaseAdapter{

		int[] ImgResources = null;
		Context _mcontext;
	    
		public FrameGalleryAdapter(Context context, int[] ImgResource)
		{
		    this._mcontext = context;
		    this.ImgResources = ImgResource;            
		}
		@Override
		public int getCount() {
		    return ImgResources.length;
		}

		@Override
		public Object getItem(int position) {
		    // Returns the resource id boxed as an Integer.
		    return ImgResources[position];
		}

		@Override
		public long getItemId(int position) {
		    return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
		    ImageView imageView = new ImageView(_mcontext);
		    imageView.setImageResource(ImgResources[position]);
		    imageView.setAdjustViewBounds(true);
		    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		    // The size is 80 by 60 raw pixels, not dp, so the images look smaller on dense
		    // screens.
		    imageView.setLayoutParams(new Gallery.LayoutParams(80, 60));
		    imageView.setBackgroundColor(Color.BLUE);
		    // With the blue background, the 2 px padding shows as a blue frame around the image.
		    imageView.setPadding(2, 2, 2, 2);
		    return imageView;
	    }
	

}
