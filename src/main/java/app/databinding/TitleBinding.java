/*
 * Declares the base for a binding whose layout exposes one TextView, with the
 * ContactsSectionHeader item assigned through the abstract setItem that a concrete subclass
 * implements.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ticket.status.ContactsSectionHeader;

/**
 * Item for presenting a ContactSectionHeader
 */
public abstract class TitleBinding extends ViewDataBinding {

    public final TextView textView;

    public ContactsSectionHeader item;

    public TitleBinding(Object bindingComponent, View rootView, int localFieldCount, TextView textView) {
        super(bindingComponent, rootView, localFieldCount);
        this.textView = textView;
    }

    public abstract void setItem(ContactsSectionHeader item);
}
