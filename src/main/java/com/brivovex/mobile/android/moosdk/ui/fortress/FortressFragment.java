/*
 * Shows the account-linking screen and passes its events to an injected FortressPresenter, which
 * decides which of three states to show: unlinked with a link button, linked, or
 * account-not-found. Dagger injects the presenter in onCreate, and ButterKnife binds the views
 * from getLayout. The view is attached in onViewCreated, and the title and first state are
 * requested only after that. The presenter is destroyed in onDestroyView. Each state method hides
 * the blocking progress dialog, animates the change on the root layout, and sets the link button,
 * title, description and logo.
 */
package com.brivovex.mobile.android.moosdk.ui.fortress;

import android.os.Bundle;
import androidx.transition.TransitionManager;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvetra.config.strings.OverrideStrings;
import com.calvetra.config.strings.ui.OverrideButton;
import com.calvetra.config.strings.ui.OverrideTextView;
import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.R2;
import com.brivovex.mobile.android.moosdk.dagger.DaggerComponentHolder;
import com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentWithToolbar;

public class FortressFragment extends BaseFragmentWithToolbar implements FortressView {

    @Inject
    FortressPresenter presenter;

    @Inject
    OverrideStrings overrideStrings;

    @BindView(R2.id.moo_textview_fortress_title)
    OverrideTextView title;

    @BindView(R2.id.moo_textview_fortress_desc)
    OverrideTextView desc;

    @BindView(R2.id.moo_cardview_fortress_cardimage)
    ImageView fortressLogo;

    @BindView(R2.id.moo_button_fortress_link_account)
    OverrideButton linkButton;

    /**
     * The link button is hidden as soon as linking starts, so another tap cannot start a second
     * request while one is running.
     */
    @OnClick(R2.id.moo_button_fortress_link_account)
    void onLinkAccountClicked() {
        presenter.link();
    }

    @BindView(R2.id.moo_relativelayout_fortress_content_root)
    RelativeLayout rootView;

    public static Fragment newInstance() {
        return new FortressFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.moo_fragment_fortress;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen before onViewCreated, because that method calls the presenter at
        // once.
        DaggerComponentHolder.getComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view must be attached before the next two calls, because the presenter ignores UI
        // requests while it has no view.
        presenter.attachView(this);
        presenter.fetchTitle();
        presenter.configureInitialUi();
    }

    @Override
    public void displayTitle(int stringId) {
        setTitle(overrideStrings.getString(stringId));
    }

    @Override
    public void tintWidgetsWith(int colorId) {
    }

    @Override
    public void onDestroyView() {
        // The presenter drops its view and clears its subscriptions here, so a link result that
        // arrives later never reaches views that no longer exist.
        presenter.destroy();
        super.onDestroyView();
    }

    @Override
    public void onBackPressed() {
        presenter.onUserTappedBack();
    }

    @Override
    public void displayLoadingIndicator() {
        showBlockingProgressDialog();
    }

    @Override
    public void disableLinkButton() {
        // The guard makes repeated calls do nothing; the button is disabled, greyed and removed
        // from layout only once.
        if (linkButton.getVisibility() != View.GONE) {
            linkButton.setEnabled(false);
            linkButton.setBackgroundResource(R.color.moo_bp_grey_e);
            linkButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void enableLinkButton() {
        // This mirrors disableLinkButton: it only acts when the button is not already visible.
        if (linkButton.getVisibility() != View.VISIBLE) {
            linkButton.setEnabled(true);
            linkButton.setBackgroundResource(R.color.moo_bp_blue);
            linkButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void displayLinkedUi(String balance, boolean multipleAccountsLinked) {
        hideBlockingProgressDialog();

        // Changes made after this call on the root layout's views are animated as one transition
        // rather than applied at once.
        TransitionManager.beginDelayedTransition(rootView);

        disableLinkButton();

        title.setTextWithOverride(R.string.moo_fortress_linked_title);
        title.setGravity(Gravity.CENTER);
        title.setVisibility(View.VISIBLE);

        // Link handling is turned off here because the error state may have left email and phone
        // links active on the same view.
        desc.setAutoLinkMask(0);
        desc.setLinksClickable(false);
        desc.setMovementMethod(null);
        desc.setText(getString(R.string.moo_fortress_linked_description));
        desc.setGravity(Gravity.CENTER);
        // With more than one linked account the description is hidden and only the centred title
        // remains.
        desc.setVisibility(multipleAccountsLinked ? View.GONE : View.VISIBLE);

        fortressLogo.setVisibility(View.VISIBLE);
    }

    @Override
    public void displayLinkedUiError() {
        hideBlockingProgressDialog();

        TransitionManager.beginDelayedTransition(rootView);

        disableLinkButton();


        // In the error state, email addresses and phone numbers in the description become tappable
        // links in the primary colour.
        desc.setLinkTextColor(ContextCompat.getColor(getActivity(), R.color.moo_colorPrimary));
        desc.setAutoLinkMask(Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
        desc.setLinksClickable(true);
        desc.setMovementMethod(LinkMovementMethod.getInstance());

        title.setTextWithOverride(R.string.moo_fortress_account_not_found_header);
        title.setVisibility(View.VISIBLE);

        desc.setTextWithOverride(R.string.moo_fortress_account_not_found_description);
        desc.setGravity(Gravity.START);
        desc.setVisibility(View.VISIBLE);

        fortressLogo.setVisibility(View.VISIBLE);
    }

    @Override
    public void displayUnlinkedUi() {
        hideBlockingProgressDialog();

        TransitionManager.beginDelayedTransition(rootView);

        enableLinkButton();

        desc.setAutoLinkMask(0);
        desc.setLinksClickable(false);
        desc.setMovementMethod(null);
        title.setTextWithOverride(R.string.moo_fortress_linking_header);
        desc.setTextWithOverride(R.string.moo_fortress_linking_description);
        desc.setGravity(Gravity.START);
        desc.setVisibility(View.VISIBLE);

        fortressLogo.setVisibility(View.VISIBLE);
    }
}
