/*
 * Holds a section header row: it finds the R.id.text TextView once when created, keeps the header
 * type it was built for, and setHeaderText puts the section title into it.
 */
package team.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.brivovex.mobile.android.ballpark.R;

public class HeaderViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final int headerType;

    public HeaderViewHolder(View itemView, int headerType) {
        super(itemView);
        titleView = itemView.findViewById(R.id.text);
        this.headerType = headerType;
    }

    public void setHeaderText(final String title) {
        titleView.setText(title);
    }
}
