/*
 * Concrete screen binding with no variables of its own that wraps an included layout as a nested
 * ItemRowBinding2. The static tables put the include's binding in slot 2 under the view in slot 1,
 * and the id-mapped views in slots 3 to 14. The array constructor casts the slots into
 * GameDetailBinding, registers the child and invalidates both. After that, this binding's own flag
 * only tracks whether a pass is due, and view writes happen in the child.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivovex.mobile.android.ballpark.R;

/**
 * Screen binding that nests a ItemRowBinding2. Dirty state and execution are forwarded to that
 * child.
 */
public class MainBinding extends GameDetailBinding {
    public static final IncludedLayouts includes;
    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1L;
    public final ScrollView scrollRoot;

    static {
        // The fifteen entries match the fifteen slots requested from mapBindings.
        includes = new IncludedLayouts(15);
        includes.setIncludes(1, new String[]{"view_event_matchup"}, new int[]{2}, new int[]{R.layout.view_event_matchup});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.header_layout, 3);
        viewIds.put(R.id.title_text, 4);
        viewIds.put(R.id.subtitle_text, 5);
        viewIds.put(R.id.status_text, 6);
        viewIds.put(R.id.time_text, 7);
        viewIds.put(R.id.note_input, 8);
        viewIds.put(R.id.note_text, 9);
        viewIds.put(R.id.comment_input, 10);
        viewIds.put(R.id.comment_text, 11);
        viewIds.put(R.id.recycler_view, 12);
        viewIds.put(R.id.footer_layout, 13);
        viewIds.put(R.id.progress_bar, 14);
    }

    public MainBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15, includes, viewIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2L;
        }
        // The child is invalidated too, so a full refresh also rebinds the nested layout.
        matchupBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field, matching the count of 1 passed to super, so
        // other ids are ignored.
        if(localFieldId == 0)
            return this.onChangeMatchup((ItemRowBinding2)object, fieldId);
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
        executeBindingsOn(matchupBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0L)
                return true;
        }
        // This is checked outside this binding's lock. Pending work in either binding makes the
        // result true.
        if(matchupBinding.hasPendingBindings())
            return true;
        return false;
    }
    public MainBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 0 is the ScrollView, slot 1 is the view holding the include and slot 2 is its
        // binding. All other slots go by position, so argument order decides which field holds
        // each view.
        super(bindingComponent, view, 1, (LinearLayout)bindings[1], (ItemRowBinding2)bindings[2], (android.widget.ProgressBar)bindings[14], (LinearLayout)bindings[13], (EditText)bindings[3], (RecyclerView)bindings[12], (EditText)bindings[9], (TextView)bindings[8], (EditText)bindings[11], (TextView)bindings[10], (RelativeLayout)bindings[5], (EditText)bindings[7], (TextView)bindings[6], (TextView)bindings[4]);
        headerLayout.setTag(null);
        // Registered before invalidateAll() runs, so the child's later change reports reach onFieldChange through local
        // field 0.
        setContainedBinding(matchupBinding);
        scrollRoot = (ScrollView)bindings[0];
        scrollRoot.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public final boolean onChangeMatchup(ItemRowBinding2 matchupviewbinding, int fieldId) {
        // Only field id 0 from the child sets bit 1 and returns true, which schedules a rebind.
        // Any other id returns false.
        if(fieldId == 0) {
            synchronized(this) {
                dirtyFlags = 1L | dirtyFlags;
                return true;
            }
        }
        else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
