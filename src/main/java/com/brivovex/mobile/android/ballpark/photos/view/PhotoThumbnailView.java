/*
 * A RelativeLayout that inflates a photo column layout into itself when constructed and keeps a
 * reference to the ImageView found inside it.
 */
package com.brivovex.mobile.android.ballpark.photos.view;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brivovex.mobile.android.ballpark.R;

public class PhotoThumbnailView extends RelativeLayout {

    private ImageView thumbnailImage;
    private Handler handler = new Handler();

    public PhotoThumbnailView(Context context) {
        super(context);
        LayoutInflater layoutInflater =  LayoutInflater.from(context);
        // Passing this as the root attaches the inflated children directly to this layout, which
        // is why findViewById on the next line can find the image view.
        layoutInflater.inflate(R.layout.view_ballpark_team_photo_column, this);

        thumbnailImage = (ImageView) findViewById(R.id.imageview);
    }
}
