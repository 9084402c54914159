package com.brivovex.mobile.android.ballpark.viewholders;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.JournalHomeCheckinHistory;

import java.io.File;

/**
 * The journal home's header: the user's background and profile pictures (the files the journal home saves,
 * journal_profile_image.jpg and journal_profile_avatar.jpg) and the number of check-ins. Tapping the background
 * asks for a new background (at the header's size), tapping the profile picture for a new profile picture.
 */
public class JournalViewHolder extends BaseViewHolder {

    public interface CheckinSelectListener {
        void onBackgroundClicked(View view, int width, int height);
    }

    private final ImageView background;
    private final ImageView avatar;
    private final TextView checkinCount;

    public JournalViewHolder(View itemView) {
        super(itemView);
        background = (ImageView) itemView.findViewById(R.id.journal_background);
        avatar = (ImageView) itemView.findViewById(R.id.journal_avatar);
        checkinCount = (TextView) itemView.findViewById(R.id.journal_checkin_count);
    }

    public void bind(JournalHomeCheckinHistory history, final CheckinSelectListener selectListener,
            View.OnClickListener photoPickListener) {
        showPicture(background, "journal_profile_image.jpg");
        showPicture(avatar, "journal_profile_avatar.jpg");
        int n = history != null ? history.getCheckins().size() : 0;
        checkinCount.setText(checkinCount.getResources().getQuantityString(R.plurals.journal_checkins, n, n));
        background.setOnClickListener(selectListener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectListener.onBackgroundClicked(v, v.getWidth(), v.getHeight());
            }
        });
        avatar.setOnClickListener(photoPickListener);
    }

    /** The saved picture (read again on every bind: the journal home overwrites the file), or none. */
    private static void showPicture(ImageView view, String fileName) {
        File file = view.getContext().getFileStreamPath(fileName);
        view.setImageBitmap(file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null);
    }
}
