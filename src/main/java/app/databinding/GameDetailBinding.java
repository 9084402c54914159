/*
 * Abstract base for a screen binding that keeps layouts, inputs, text views, a progress bar, a
 * list and one nested ItemRowBinding2 as final public fields, and declares no variables. A
 * subclass such as MainBinding finds the views and passes them in, and the constructor forwards
 * the component, root and observed-field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class GameDetailBinding extends ViewDataBinding {
    public final LinearLayout headerLayout;
    /**
     * This is a nested binding for an included layout rather than a view. MainBinding registers it
     * as a contained binding and forwards invalidation and execution to it.
     */
    public final ItemRowBinding2 matchupBinding;
    public final ProgressBar progressBar;
    public final LinearLayout footerLayout;
    public final EditText searchInput;
    public final RecyclerView recyclerView;
    public final EditText noteInput;
    public final TextView titleText;
    public final EditText scoreInput;
    public final TextView subtitleText;
    public final RelativeLayout rootLayout;
    public final EditText commentInput;
    public final TextView statusText;
    public final TextView timeText;

    public GameDetailBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout headerLayout, ItemRowBinding2 matchupBinding, ProgressBar progressBar, LinearLayout footerLayout, EditText searchInput, RecyclerView recyclerView, EditText noteInput, TextView titleText, EditText scoreInput, TextView subtitleText, RelativeLayout rootLayout, EditText commentInput, TextView statusText, TextView timeText) {
        super(bindingComponent, root, localFieldCount);
        // Fields take their arguments purely by position, so the subclass's argument order alone
        // decides which view each name holds.
        this.headerLayout = headerLayout;
        this.matchupBinding = matchupBinding;
        this.progressBar = progressBar;
        this.footerLayout = footerLayout;
        this.searchInput = searchInput;
        this.recyclerView = recyclerView;
        this.noteInput = noteInput;
        this.titleText = titleText;
        this.scoreInput = scoreInput;
        this.subtitleText = subtitleText;
        this.rootLayout = rootLayout;
        this.commentInput = commentInput;
        this.statusText = statusText;
        this.timeText = timeText;
    }
}
