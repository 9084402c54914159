package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract holder of the view references. Subclasses pass looked-up views positionally, so each
 * argument's type must match its slot.
 */
public abstract class GameDetailBinding extends ViewDataBinding {
    public final LinearLayout headerLayout;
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

    /**
     * Argument order follows the field declarations. A subclass passing a view of the wrong type
     * fails with a ClassCastException at its cast, before this constructor runs.
     */
    public GameDetailBinding(Object paramObject, View paramView, int paramInt, LinearLayout paramLinearLayout, ItemRowBinding2 paramMatchupViewBinding, ProgressBar paramProgressBar, LinearLayout paramLinearLayout2, EditText paramEditText1, RecyclerView paramRecyclerView, EditText paramEditText2, TextView paramTextView1, EditText paramEditText3, TextView paramTextView2, RelativeLayout paramRelativeLayout, EditText paramEditText4, TextView paramTextView3, TextView paramTextView4) {
        super(paramObject, paramView, paramInt);
        this.headerLayout = paramLinearLayout;
        this.matchupBinding = paramMatchupViewBinding;
        this.progressBar = paramProgressBar;
        this.footerLayout = paramLinearLayout2;
        this.searchInput = paramEditText1;
        this.recyclerView = paramRecyclerView;
        this.noteInput = paramEditText2;
        this.titleText = paramTextView1;
        this.scoreInput = paramEditText3;
        this.subtitleText = paramTextView2;
        this.rootLayout = paramRelativeLayout;
        this.commentInput = paramEditText4;
        this.statusText = paramTextView3;
        this.timeText = paramTextView4;
    }
}
