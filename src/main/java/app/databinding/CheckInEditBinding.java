/*
 * Abstract binding that holds the views of the check-in edit layout and one view state variable;
 * setViewState is left to a subclass. The static inflate methods inflate
 * R.layout.my_history_check_in_edit_fragment and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brivovex.mobile.android.ballpark.viewstate.MyHistoryCheckInEditViewState;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.DataBindingUtil;
import com.brivovex.mobile.android.ballpark.R;

public abstract class CheckInEditBinding extends ViewDataBinding {

	public final TextInputLayout noteInputLayout;
	public final TextView noteText;
	public final ConstraintLayout container;
	public final ProgressBar progressBar;
	public final TextInputLayout firstInputLayout;
	public final TextInputLayout secondInputLayout;
	/**
	 * Returned by getViewState. This class never writes it, so it stays null until something else
	 * assigns it.
	 */
	public MyHistoryCheckInEditViewState viewState;

	public MyHistoryCheckInEditViewState getViewState() {
		return viewState;
	}

	public abstract void setViewState(MyHistoryCheckInEditViewState viewState);

	public CheckInEditBinding(Object bindingComponent, View view, int localFieldCount, ConstraintLayout container,
			ProgressBar progressBar, TextInputLayout noteInputLayout, TextView noteText,
			TextInputLayout firstInputLayout, TextInputLayout secondInputLayout) {
		// localFieldCount tells ViewDataBinding how many observable registration slots to reserve
		// for this binding.
		super(bindingComponent, view, localFieldCount);
		this.container = container;
		this.progressBar = progressBar;
		this.noteInputLayout = noteInputLayout;
		this.noteText = noteText;
		this.firstInputLayout = firstInputLayout;
		this.secondInputLayout = secondInputLayout;
	}

	public static CheckInEditBinding inflate(LayoutInflater layoutInflater) {
		return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static CheckInEditBinding inflate(LayoutInflater layoutInflater, Object bindingComponent) {
		// With a null parent and attachToParent false, the caller must add getRoot() to a view
		// hierarchy itself.
		return (CheckInEditBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.my_history_check_in_edit_fragment, null, false, bindingComponent);
	}
}
