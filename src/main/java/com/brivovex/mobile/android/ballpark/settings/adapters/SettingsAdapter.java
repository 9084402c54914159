/*
 * Shows the settings menu as a fixed list, one row per Row constant in declaration order, with
 * each title read through the hosting fragment's resources. A tap on any row goes to onRowClick:
 * food ordering goes to the host, and every other row goes to the SettingsListener given by
 * setListener. That listener can be set or swapped after construction, and setListener returns the
 * adapter for chaining.
 */
package com.brivovex.mobile.android.ballpark.settings.adapters;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.settings.fragments.SettingsFragment;

/**
 * The settings menu's rows, one per SettingsListener callback plus food ordering (the host starts the
 * food-ordering SDK). A tapped row calls its callback.
 */
public class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.RowViewHolder> {

    /** The screen that starts the food-ordering SDK for the shown ballpark. */
    public interface SettingsAdapterHost {
        void startMooSdk();
    }

    /**
     * Declaration order is display order: position n binds Row.values()[n], so reordering
     * constants reorders the menu, and getItemCount follows the constant count (ten here).
     */
    enum Row {
        ACCOUNT(R.string.web_settings_account),
        TICKET_ACCOUNTS(R.string.web_settings_ticket_accounts),
        FAVORITE_TEAMS(R.string.activityTitle_favoriteTeams),
        NOTIFICATIONS(R.string.web_settings_notifications),
        FOOD_ORDERING(R.string.web_settings_food_ordering),
        ABOUT(R.string.web_settings_about),
        TERMS(R.string.web_settings_terms),
        PRIVACY(R.string.web_settings_privacy),
        HELP(R.string.web_settings_help),
        CONTACT_US(R.string.web_settings_contact_us);

        final int titleRes;

        Row(int titleRes) {
            this.titleRes = titleRes;
        }
    }

    private final Fragment fragment;
    private final SettingsAdapterHost host;
    /**
     * May stay null; taps on rows other than food ordering are then ignored.
     */
    private SettingsFragment.SettingsListener listener;

    public SettingsAdapter(Fragment fragment, SettingsAdapterHost host) {
        this.fragment = fragment;
        this.host = host;
    }

    public SettingsAdapter setListener(SettingsFragment.SettingsListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getItemCount() {
        return Row.values().length;
    }

    @Override
    public RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        return new RowViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_settings_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RowViewHolder holder, int position) {
        // The row is captured in a final local so the click listener reports the row bound now;
        // rebinding the holder for another position replaces the listener.
        final Row row = Row.values()[position];
        // Fragment.getString needs the fragment attached to a context, so binding must happen
        // while it is.
        holder.title.setText(fragment.getString(row.titleRes));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRowClick(row);
            }
        });
    }

    void onRowClick(Row row) {
        // Checked before the listener null check, so food ordering works with no listener set.
        if (row == Row.FOOD_ORDERING) {
            host.startMooSdk();
            return;
        }
        if (listener == null) {
            return;
        }
        switch (row) {
            case ACCOUNT:
                listener.onLoginClick();
                break;
            case TICKET_ACCOUNTS:
                listener.onTicketAccountsClick();
                break;
            case FAVORITE_TEAMS:
                listener.onFavoriteTeamsClick();
                break;
            case NOTIFICATIONS:
                listener.onPushNotificationsClick();
                break;
            case ABOUT:
                listener.onAboutClick();
                break;
            case TERMS:
                listener.onTermsClick();
                break;
            case PRIVACY:
                listener.onPrivacyClick();
                break;
            case HELP:
                listener.onHelpClick();
                break;
            case CONTACT_US:
                listener.onExternalWebViewClick();
                break;
            // Every constant but FOOD_ORDERING has a case, and FOOD_ORDERING returned above, so
            // default only catches a constant added without a case, which then does nothing.
            default:
                break;
        }
    }

    static class RowViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        RowViewHolder(View itemView) {
            super(itemView);
            // The cast requires R.id.SettingsRow_title in view_settings_row to be a TextView.
            title = (TextView) itemView.findViewById(R.id.SettingsRow_title);
        }
    }
}
