package module;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivovex.mobile.android.ballpark.persistence.entity.venue.Tracking;

/**
 * A row of a ballpark content module. bindTracking gives the row the link of the child it shows; a tap on the row
 * passes that link to the module's action handler.
 */
public class ModuleViewHolder extends RecyclerView.ViewHolder {
    public final ModuleActionHandler actionHandler;

    public ModuleViewHolder(View itemView, ModuleActionHandler actionHandler) {
        super(itemView);
        this.actionHandler = actionHandler;
    }

    public void bindTracking(String linkURL, String displayName, boolean launchExternal, Integer dataTier,
                             String trackingName, boolean checkedInOnly, Tracking tracking) {
        itemView.setOnClickListener(view -> {
            if (actionHandler != null) {
                actionHandler.onLinkClicked(linkURL, displayName, launchExternal, dataTier, trackingName,
                        checkedInOnly, tracking);
            }
        });
    }
}
