/*
 * Holds one TeamAdapter grid cell and switches it between its default and selected looks. When the
 * listener reports it clickable, a tap takes the currently bound Team2, toggles its look by
 * whether its position is -1, and then tells the listener. TeamAdapter also calls applySelection
 * on bind with the opposite test, so reused cells show the stored selection. The look change
 * writes state and title back into the Team2, whose observable setters refresh the bound icon and
 * logo.
 */
package team.ui;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.StatusItemBinding;

import app.ballpark.media.Team2;

public class TeamViewHolder extends RecyclerView.ViewHolder {
    public final StatusItemBinding binding;
    public final TeamClickListener clickListener;


    public TeamViewHolder(final StatusItemBinding binding, final TeamClickListener clickListener) {
        super(binding.getRoot());
        this.binding = binding;
        this.clickListener = clickListener;

        itemView.setOnClickListener(view -> handleTeamClick(binding, view));
    }

    private void handleTeamClick(final StatusItemBinding binding, final View view) {

        if (clickListener.isClickable()) {
            final Team2 team = binding.getStatusItem();

            // if status is not selected, set background color, state, title to correlate with selected
            // if status is already selected, set background color, state, title to correspond with default
            applySelection(team, view, team.getPosition() == -1);
            clickListener.onTeamClick(binding.getStatusItem());
        }
    }

    public void applySelection(final Team2 team, final View view, boolean isSelected) {

        // Besides the background, both branches set the team's icon, logo and text style together,
        // so the three never disagree.
        if (isSelected) {
            view.setBackgroundColor(team.getHighlightColor());
            team.setState(team.getSelectedState());
            team.setTitle(team.getSelectedTitle());
            binding.valueText.setTextAppearance(2132017681);
        } else {
            view.setBackgroundColor(Color.TRANSPARENT);
            team.setState(team.getDefaultState());
            team.setTitle(team.getDefaultTitle());
            binding.valueText.setTextAppearance(2132017678);
        }
    }
}
