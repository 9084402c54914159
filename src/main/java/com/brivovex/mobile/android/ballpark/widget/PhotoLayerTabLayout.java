/*
 * Fills the inherited tab strip with one image tab per pager page. The first tab shows a local
 * drawable resource, and every other tab shows an image fetched from a URL. It relies on the
 * SlidingTabLayout fields for the pager, the custom tab ids, the strip and the outside page
 * listener. The adapter is cast to PhotoLayerAdapter, so it must implement that interface.
 */
package com.brivovex.mobile.android.ballpark.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.brivovex.mobile.android.ballpark.util.ImageLoader;

public class PhotoLayerTabLayout extends SlidingTabLayout{

    public PhotoLayerTabLayout(Context context) {
        this(context, null);
    }

    public PhotoLayerTabLayout(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public PhotoLayerTabLayout(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    public interface PhotoLayerAdapter extends SlidingTabLayout.IconTabAdapter {
        String getTabImageUrl(int position);
    }

    /**
     * Created with the view, so it belongs to the looper of the thread that constructs the layout.
     * It is handed to ImageLoader for each URL load.
     */
    private Handler handler = new Handler();

    @Override
    protected void populateTabStrip() {
        final PagerAdapter adapter = viewPager.getAdapter();
        final SlidingTabLayout.TabClickListener tabClickListener = new SlidingTabLayout.TabClickListener();

        if (adapter != null && adapter instanceof SlidingTabLayout.IconTabAdapter) {
        }

        for (int i=0; i<adapter.getCount(); i++) {
            String imageUrl = null;
            View tabView = null; //The view for the tab
            ImageView imageView = null; //Image view to set the photo to

            // A custom tab is inflated without attaching, since the strip adds it below. Its image
            // view is found by tabViewImageId.
            if (tabViewLayoutId != 0) { //If a custom tab type was set
                tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
                imageView = (ImageView) tabView.findViewById(tabViewImageId);
            }

            //If custom tab wasn't used, make the default one
            if (tabView == null) {
                tabView = createDefaultTabView(getContext());
            }

            // A default tab that is itself an ImageView serves as the image target.
            if (imageView == null && ImageView.class.isInstance(tabView)) {
                imageView = (ImageView) tabView;
            }

            if (i == 0) { //First photo is local
                int resId = ((PhotoLayerAdapter)adapter).getTabIconResId(i);
                // A resource id of 0 or less leaves the image unset.
                if (resId > 0) {
                    imageView.setImageResource(resId);
                }
            }
            else { //others are loaded from a URL
                 imageUrl = ((PhotoLayerAdapter)adapter).getTabImageUrl(i);


                if (!TextUtils.isEmpty(imageUrl)) {
                    ImageLoader.loadImage(imageView, imageUrl, handler);
                }
            }


            tabView.setOnClickListener(tabClickListener);

            tabStrip.addView(tabView); //the container to place all tabs inside

            // The pager's current page is marked selected, and the outside listener is told as if
            // that page had just been selected.
            if (i == viewPager.getCurrentItem()) {
                tabView.setSelected(true);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(i);
                }
            }
        }
    }
}
