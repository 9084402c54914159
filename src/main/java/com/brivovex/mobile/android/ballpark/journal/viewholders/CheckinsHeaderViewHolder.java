package com.brivovex.mobile.android.ballpark.journal.viewholders;

import android.view.View;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.data.JournalHomeCheckin;

import java.util.List;

/**
 * The header over a ballpark's check-ins on the journal map: the ballpark's name, how many check-ins it has,
 * and a button that closes the list.
 */
public class CheckinsHeaderViewHolder {

    private final TextView name;
    private final TextView count;
    private final View dismiss;

    public CheckinsHeaderViewHolder(View view) {
        name = (TextView) view.findViewById(R.id.name);
        count = (TextView) view.findViewById(R.id.count);
        dismiss = view.findViewById(R.id.dismiss);
    }

    public void bind(List<JournalHomeCheckin> checkins, Ballpark ballpark) {
        name.setText(ballpark != null ? ballpark.getName() : null);
        int n = checkins != null ? checkins.size() : 0;
        count.setText(count.getResources().getQuantityString(R.plurals.journal_checkins, n, n));
    }

    public void setDismissClickListener(View.OnClickListener listener) {
        dismiss.setOnClickListener(listener);
    }
}
