/*
 * Backs a grid of gallery photos for a replace-photo screen. Each cell shows a square thumbnail
 * loaded through Universal Image Loader from the photo's content URI, plus a selection overlay
 * that is visible when that URI string is in the static PreferenceManager.Final_replace_Image
 * list. Tapping a cell or its select button adds the URI to that shared list while it holds fewer
 * than nofimmages entries, and reports the pick to GallaryPhotoReplaceListActivity with the tap's
 * screen position and a running count. The context must be that activity, because both listeners
 * cast mContext to it.
 */
package selviria.imageeditor.threedphotocollagemaker.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import selviria.imageeditor.threedphotocollagemaker.GallaryPhotoReplaceListActivity;
import selviria.imageeditor.threedphotocollagemaker.R;
import selviria.imageeditor.threedphotocollagemaker.model.GallaryPhotoGrid;
import selviria.imageeditor.threedphotocollagemaker.utils.PreferenceManager;
import selviria.imageeditor.threedphotocollagemaker.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class GallaryPhotoReplaceGridAdapter extends BaseAdapter {
    /**
     * The list that getCount, getItem, getView and both listeners index by position; a listener
     * reads it at click time, not at bind time.
     */
    private List<GallaryPhotoGrid> photolist = null;
    Context mContext;
    ImageLoader imageLoader;
    LayoutInflater inflater;
    /**
     * Running number of taps passed on to the activity, sent as the last argument of selectImage
     * or ReplaceselectImage; setcount overwrites it from outside.
     */
    int count = 0;
    /**
     * Snapshot of the list taken in the constructor. getCount and getView read
     * photolist, so later changes to the caller's list show up there but not here.
     */
    private ArrayList<GallaryPhotoGrid> arraylist;

    /**
     * Cap on the size of Final_replace_Image: with nofimmages 3, a fourth distinct pick is refused
     * by the button, or routed to ReplaceselectImage by a cell tap.
     */
    int nofimmages = 0;

    /**
     * initImageLoader sets imageLoader to the configured global singleton first, and the next line
     * then overwrites it with the loader passed in, so the passed loader is the one used for
     * display.
     */
    public GallaryPhotoReplaceGridAdapter(Context context,
                                          List<GallaryPhotoGrid> photolist, ImageLoader imageloader, int nofimages) {
        mContext = context;
        initImageLoader();
        this.imageLoader = imageloader;
        this.photolist = photolist;
        inflater = LayoutInflater.from(mContext);
        this.arraylist = new ArrayList<GallaryPhotoGrid>();
        this.arraylist.addAll(photolist);

        this.nofimmages = nofimages;
    }

    public void setcount(int selectcount) {

        this.count = selectcount;
    }

    public class ViewHolder {

        LinearLayout lnr_background;
        ImageView ivAlbumPhoto;
        ImageButton imgbtn_select;
        RelativeLayout rev_selected;
        FrameLayout flThumbContainer;

    }

    @Override
    public int getCount() {
        return photolist.size();
    }

    @Override
    public GallaryPhotoGrid getItem(int position) {
        return photolist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        // Inflate and look up child views only when there is no recycled view; a recycled view
        // brings its ViewHolder back through the tag.
        if (view == null) {
            holder = new ViewHolder();

            view = inflater.inflate(R.layout.row_gridviewlist, null);

            // two square thumbnails per row
            int mWidth = (Utils.getScreenWidth() - Utils.dpToPx(88)) / 2;
            // If dpToPx(88) returns 264 on a 1080 px wide screen, each thumbnail is (1080 - 264) /
            // 2 = 408 px square.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mWidth, mWidth);


            holder.flThumbContainer = (FrameLayout) view.findViewById(R.id.flThumbContainer);
            // The params are LinearLayout.LayoutParams, which assumes the container's parent in
            // row_gridviewlist is a LinearLayout.
            holder.flThumbContainer.setLayoutParams(params);

            holder.ivAlbumPhoto = (ImageView) view.findViewById(R.id.ivAlbumPhoto);
            holder.ivAlbumPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.rev_selected = (RelativeLayout) view.findViewById(R.id.rev_selected);

            holder.imgbtn_select = (ImageButton) view.findViewById(R.id.imgbtn_select);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The transparent loading image clears a recycled cell while its new photo loads, so the
        // previous photo does not linger.
        DisplayImageOptions options;
        options = new DisplayImageOptions.Builder()
                .displayer(new RoundedBitmapDisplayer(0))
                .showImageOnLoading(android.R.color.transparent)
                .cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();


        String removePhotoPath = photolist.get(position)
                .getFile_imgUri().toString()
                .replace("content://media/external/images/media/", "");

        imageLoader.displayImage(photolist.get(position)
                        .getFile_imgUri().toString(),
                holder.ivAlbumPhoto, options);


        // The overlay is recomputed on every bind, and both branches are needed: a recycled view
        // would otherwise keep the previous position's overlay state.
        if (PreferenceManager.Final_replace_Image.contains(photolist.get(position)
                .getFile_imgUri().toString())) {
            holder.rev_selected.setVisibility(View.VISIBLE);
        } else {
            holder.rev_selected.setVisibility(View.GONE);
        }


        // The listeners are rebuilt on each bind so they carry the current position and holder
        // rather than those of the view's earlier use.
        view.setOnClickListener(new viewclick(position, holder));

        holder.imgbtn_select.setOnClickListener(new imgbtn_selectclick(
                position, holder));

        return view;
    }


    /**
     * Handles the select button: it ignores photos already chosen, adds one while there is room,
     * and otherwise asks the activity to show its toast.
     */
    class imgbtn_selectclick implements View.OnClickListener {

        private final int position;
        private final ViewHolder holder;

        imgbtn_selectclick(int pos, ViewHolder hold) {

            position = pos;
            holder = hold;
        }

        @Override
        public void onClick(View v) {
            Log.e("", "==== imgbtn ====");

            if (!PreferenceManager.Final_replace_Image
                    .contains(GallaryPhotoReplaceGridAdapter.this.photolist.get(position).getFile_imgUri().toString())) {

                int[] result = new int[2];

                // The y passed to the activity is the button's top minus its height: a top at 900
                // with height 60 gives 840.
                v.getLocationOnScreen(result);
                // The shared list size is compared to nofimmages before adding; only an accepted
                // photo is counted and passed to the activity.
                if (PreferenceManager.Final_replace_Image.size() < nofimmages) {
                    count++;
                    PreferenceManager.Final_replace_Image.add(GallaryPhotoReplaceGridAdapter.this.photolist
                            .get(position).getFile_imgUri().toString());
                    ((GallaryPhotoReplaceListActivity) mContext).selectImage(
                            GallaryPhotoReplaceGridAdapter.this.photolist.get(position).getFile_imgUri(), result[0],
                            result[1] - v.getHeight(), count);
                    holder.rev_selected.setVisibility(View.VISIBLE);

                } else {
                    ((GallaryPhotoReplaceListActivity) mContext).ValidImageToast();
                }
            }
        }
    }


    /**
     * Handles a tap on the whole cell. It acts like the select button while there is room, but
     * once the list is full it calls ReplaceselectImage without adding the URI to
     * Final_replace_Image.
     */
    class viewclick implements View.OnClickListener {

        private final int position;
        private final ViewHolder holder;

        viewclick(int pos, ViewHolder hold) {

            position = pos;
            holder = hold;
        }

        @Override
        public void onClick(View v) {

            if (!PreferenceManager.Final_replace_Image
                    .contains(GallaryPhotoReplaceGridAdapter.this.photolist.get(position).getFile_imgUri().toString())) {

                if(PreferenceManager.Final_replace_Image.size() < nofimmages){
                    int[] result = new int[2];
                    count++;
                    PreferenceManager.Final_replace_Image.add(GallaryPhotoReplaceGridAdapter.this.photolist
                            .get(position).getFile_imgUri().toString());
                    v.getLocationOnScreen(result);
                    ((GallaryPhotoReplaceListActivity) mContext)
                            .selectImage(
                                    GallaryPhotoReplaceGridAdapter.this.photolist.get(position).getFile_imgUri(),
                                    result[0], result[1] - v.getHeight(),
                                    count);
                    holder.rev_selected.setVisibility(View.VISIBLE);
                }else {
                    // selection is full: replace an already chosen image
                    int[] result = new int[2];
                    // count also grows on this path although the list is unchanged, so count
                    // follows taps sent to the activity rather than the list size.
                    count++;
                    v.getLocationOnScreen(result);
                    ((GallaryPhotoReplaceListActivity) mContext)
                            .ReplaceselectImage(
                                    GallaryPhotoReplaceGridAdapter.this.photolist.get(position).getFile_imgUri(),
                                    result[0], result[1] - v.getHeight(),
                                    count);
                    // The overlay is set directly here; the next getView for this position shows
                    // it only if Final_replace_Image then holds the URI.
                    holder.rev_selected.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    /**
     * Configures the global ImageLoader singleton with a weak-reference memory cache and default
     * options of memory and disk caching, RGB_565 bitmaps and a 400 ms fade-in; it is called from
     * the constructor.
     */
    private void initImageLoader() {

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                mContext)
                .memoryCache(new WeakMemoryCache())
                .defaultDisplayImageOptions(
                        new DisplayImageOptions.Builder()
                                .cacheInMemory(true)
                                .cacheOnDisk(true)
                                .bitmapConfig(Bitmap.Config.RGB_565)
                                .displayer(
                                        new FadeInBitmapDisplayer(400))
                                .build()).build();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);

    }

}
