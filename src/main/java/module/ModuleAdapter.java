package module;

import androidx.recyclerview.widget.RecyclerView;

import com.brivovex.mobile.android.ballpark.persistence.entity.venue.Child;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter of the ballpark content modules: holds the module's children (the rows) and the action handler
 * its view holders pass taps to. Subclasses create and bind the rows.
 */
public abstract class ModuleAdapter extends RecyclerView.Adapter<ModuleViewHolder> {
    public List<Child> items = new ArrayList<>();
    public ModuleActionHandler actionHandler;

    public void setActionHandler(ModuleActionHandler actionHandler) {
        this.actionHandler = actionHandler;
    }

    /** A null list shows no rows. */
    public void setItems(List<Child> items) {
        this.items = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
