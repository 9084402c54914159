/*
 * Wraps one inflated welcome layout and gives typed access to its ten views, each looked up once
 * by id in the private constructor. The only way to get an instance is the static inflate method:
 * it inflates the layout, adds the root to the parent if asked, then builds the binding on that
 * root. getRoot returns that same root for the caller to place or return.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.brivovex.mobile.android.ballpark.R;

/** The view binding of layout welcome_view (the onboarding welcome: title, three rows, footer). */
public final class WelcomeViewBinding implements ViewBinding {

    private final View rootView;
    public final ScrollView scrollView;
    public final TextView welcomeTitle;
    public final TextView welcomeSubtitle;
    public final TextView firstRowTitle;
    public final TextView firstRowDescription;
    public final TextView middleRowTitle;
    public final TextView middleRowDescription;
    public final TextView finalRowTitle;
    public final TextView finalRowDescription;
    public final TextView footerText;

    private WelcomeViewBinding(View rootView) {
        this.rootView = rootView;
        // findViewById returns null for an id that is not in welcome_view, and nothing here checks
        // that, so such a field would stay null.
        this.scrollView = rootView.findViewById(R.id.scrollView);
        this.welcomeTitle = rootView.findViewById(R.id.welcomeTitle);
        this.welcomeSubtitle = rootView.findViewById(R.id.welcomeSubtitle);
        this.firstRowTitle = rootView.findViewById(R.id.firstRowTitle);
        this.firstRowDescription = rootView.findViewById(R.id.firstRowDescription);
        this.middleRowTitle = rootView.findViewById(R.id.middleRowTitle);
        this.middleRowDescription = rootView.findViewById(R.id.middleRowDescription);
        this.finalRowTitle = rootView.findViewById(R.id.finalRowTitle);
        this.finalRowDescription = rootView.findViewById(R.id.finalRowDescription);
        this.footerText = rootView.findViewById(R.id.footerText);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** Inflates welcome_view; attached to the parent, the binding's root is the parent's new child. */
    public static WelcomeViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root rather than the parent,
        // so the binding wraps the right view; the parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.welcome_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new WelcomeViewBinding(root);
    }
}
