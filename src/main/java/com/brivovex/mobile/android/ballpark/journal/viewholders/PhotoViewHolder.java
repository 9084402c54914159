package com.brivovex.mobile.android.ballpark.journal.viewholders;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.util.ImageLoader;
import com.brivovex.mobile.android.ballpark.viewholders.BaseViewHolder;

/**
 * One picture of a journal card's photo strip (layout view_boxed_image). Pictures are spaced apart;
 * the first has no space before it and the last none after it, so the strip lines up with the card.
 */
public class PhotoViewHolder extends BaseViewHolder {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ImageView image;

    public PhotoViewHolder(View itemView) {
        super(itemView);
        image = (ImageView) itemView.findViewById(R.id.image);
    }

    public void bind(String imageUrl, boolean first, boolean last) {
        int space = itemView.getResources().getDimensionPixelSize(R.dimen.journal_photo_strip_space);
        itemView.setPadding(first ? 0 : space, 0, last ? 0 : space, 0);
        ImageLoader.load(image, imageUrl, handler);
    }
}
