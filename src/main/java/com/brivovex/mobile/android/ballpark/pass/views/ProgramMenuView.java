/*
 * Menu row that shows a link name and its image, plus an optional divider. The image is loaded
 * through ImageLoader, which is given a Handler bound to the thread that built the view.
 */
package com.brivovex.mobile.android.ballpark.pass.views;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.model.PassInfo;
import com.brivovex.mobile.android.ballpark.util.ImageLoader;

public class ProgramMenuView extends FrameLayout {
    TextView linkName;
    ImageView linkImage;
    /**
     * A no-argument Handler binds to the constructing thread's Looper, so this view must be
     * created on a thread that has one.
     */
    Handler handler = new Handler();
    View divider;

    public ProgramMenuView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_program_menu, this);
        linkName = (TextView) findViewById(R.id.linkname);
        linkImage = (ImageView) findViewById(R.id.linkimage);
        divider = findViewById(R.id.divider);
    }

    public void setDividerVisible(boolean visible) {
        // A layout without a divider is tolerated; the call then does nothing.
        if (divider != null) {
            if (visible) {
                divider.setVisibility(VISIBLE);
            }
            else {
                divider.setVisibility(GONE);
            }
        }
    }

    public void setData(PassInfo.MenuItem menuItem) {
        linkName.setText(menuItem.getLinkName());
        ImageLoader.loadImage(linkImage, menuItem.getImageUrl(), handler, false);
        // The load is requested even for an empty URL; INVISIBLE keeps the image's space so the
        // link names line up across rows.
        if (TextUtils.isEmpty(menuItem.getImageUrl())) {
            linkImage.setVisibility(INVISIBLE);
        }
        else {
            linkImage.setVisibility(VISIBLE);
        }
    }
}
