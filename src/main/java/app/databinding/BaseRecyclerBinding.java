/*
 * Abstract data-binding base exposing a RecyclerView and a LabelValueAdapter presenter variable;
 * the concrete binding implements setPresenter and decides how mPresenter reaches the list.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.labelvalue.LabelValueAdapter;

public abstract class BaseRecyclerBinding extends ViewDataBinding {
    public LabelValueAdapter mPresenter;
    public final RecyclerView recycler;

    public abstract void setPresenter(LabelValueAdapter labelValueAdapter);

    public BaseRecyclerBinding(Object bindingComponent, View view, int localFieldCount, RecyclerView recycler) {
        super(bindingComponent, view, localFieldCount);
        this.recycler = recycler;
    }
}
