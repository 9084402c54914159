/*
 * Shows games in a RecyclerView grouped under month headers, with games that lack both a day of
 * week and a day of month gathered at the end under a to-be-determined header. setItems sorts the
 * incoming list and calls buildRows. buildRows flattens the list into rows, whose indices are the
 * adapter positions, and registers each group with the parent SectionedAdapter through addSection.
 * onCreateViewHolder picks a header or game layout by view type, and the bind methods read back
 * from rows by position. Later setItems calls diff the old rows against the rebuilt ones, and
 * clicks on bound games go to the ItemListener.
 */
package app.list;

import timber.log.Timber;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AbstractDetailBinding;
import app.databinding.TitleBinding3;
import app.list.ListRow;
import app.util.DateUtils2;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

public class DateSectionAdapter extends SectionedAdapter<GameListItem, HeaderItem> {

    /**
     * The very list last passed to setItems, sorted in place and with unscheduled games removed by
     * buildRows.
     */
    public List<GameListItem> items;
    /**
     * Headers and games in adapter-position order. buildRows replaces it with a new list each
     * time, which lets setItems keep the old one for diffing.
     */
    public ArrayList<ListRow> rows;
    /**
     * When true, the detail text opens the team, the action button buys tickets, and a loading
     * state may show. When false, tapping the whole row opens the game.
     */
    public boolean interactive = false;
    public ItemListener listener;

    public DateSectionAdapter(ItemListener listener) {
        this.listener = listener;
    }

    public DateSectionAdapter(ItemListener listener, boolean interactive) {
        this.interactive = interactive;
        this.listener = listener;
    }

    private void dispatchDetailClick(GameListItem item, View v) {
        listener.onTeamClicked(item);
    }

    private void dispatchItemClick(GameListItem item, View v) {
        listener.onGameClicked(item);
    }

    private void dispatchActionClick(GameListItem item, View v) {
        listener.onBuyTicketsClicked(item);
    }

    @Override
    public void bindSectionHeader(View titleView, int position) {
        // Binds only when the position holds a HeaderItem. Any other row, or a position past the
        // end, leaves the view's title unchanged.
        if (rows != null && rows.size() > position && rows.get(position) instanceof HeaderItem) {
            final HeaderItem header = (HeaderItem) rows.get(position);
            final TextView title = titleView.findViewById(R.id.header_title);
            title.setText(header.getTitle());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            bindItem((ItemViewHolder) holder, position);
        } else if (holder instanceof HeaderViewHolder) {
            bindHeader((HeaderViewHolder) holder, position);
        } else {
            Timber.e("Attempting to bind unrecognized view holder %s at postion: %d", holder.getClass().getName(), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            // View type 1 is the kind that every HeaderItem built in buildRows carries. Every
            // other type is inflated as a game row.
            case 1:
                TitleBinding3 titleBinding = androidx.databinding.DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()),
                        R.layout.game_list_month_header, parent, false);

                return new HeaderViewHolder(titleBinding);
            default:
                AbstractDetailBinding binding = androidx.databinding.DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()),
                        R.layout.game_list_item, parent, false);

                return new ItemViewHolder(binding);
        }
    }

    public List<GameListItem> getItems() {
        return items;
    }

    /**
     * Rebuilds rows and sections from scratch. For sorted games on 3 Mar, 3 Mar and 1 Apr plus one
     * with empty day fields, rows become: header, game, game, header, game, TBD header, game. The
     * first and third games are selected, the second is not, and the unscheduled game's flag is
     * left as it was.
     */
    public final void buildRows(List<GameListItem> items) {

        rows = new ArrayList<>();
        // Sections from an earlier build are cleared before addSection is called again below.
        super.clearSections();

        ArrayList<GameListItem> section = new ArrayList<>();
        HeaderItem header = null;

        List<GameListItem> unscheduledGames = new ArrayList<>();

        //extract games that do not have scheduled dates (DayOfWeek & DayOfMonth)
        for (GameListItem item : items){
            // A game counts as unscheduled only when both its day of week and its day of month are
            // empty strings.
            if (item.getDayOfWeek().isEmpty() && item.getDayOfMonth().isEmpty()) {
                unscheduledGames.add(item);
            }
        }

        //remove them from the set.
        items.removeAll(unscheduledGames);

        // The removeAll above mutates the caller's list, which setItems also stores as items. It
        // drops every element equal to an unscheduled game. If no scheduled games remain, this
        // loop does not run and header stays null.
        for (int i = 0; i < items.size(); i++) {

            // The first scheduled game always opens a header and is marked selected, since it has
            // no previous game to share a date with.
            if (i == 0) {
                header = new HeaderItem(1, R.layout.game_list_month_header, items.get(0).getMonthYear());
                this.rows.add(header);
                section.add(items.get(0));
                this.rows.add(items.get(0));
                items.get(0).setSelected(true);
            } else {
                GameListItem prevItem = items.get(i - 1);
                GameListItem item = items.get(i);

                // Dates are compared by parsing getGameTimeLocalStr into a DateTime. A game on the
                // same date as the one before it is not selected, so only the first game of each
                // day is.
                if (DateUtils2.isSameDate(new DateTime(item.getGameTimeLocalStr()), new DateTime(prevItem.getGameTimeLocalStr()))) {
                    item.setSelected(false);
                } else {
                    item.setSelected(true);
                }

                // A month change closes the current section under its header, then starts a new
                // header and section with this game.
                if (!DateUtils2.isSameMonth(new DateTime(prevItem.getGameTimeLocalStr()), new DateTime(item.getGameTimeLocalStr()))) {
                    this.addSection(section, header);
                    header = new HeaderItem(1, R.layout.game_list_month_header, items.get(i).getMonthYear());
                    this.rows.add(header);
                    section = new ArrayList<>();
                    section.add(items.get(i));
                    this.rows.add(items.get(i));
                } else {
                    section.add(items.get(i));
                    this.rows.add(items.get(i));
                }
            }
        }

        // Adds the last month's section, which the loop never closes. It is empty only when no
        // scheduled games remain.
        if (section.size() > 0) {
            this.addSection(section, header);
        }

        // Unscheduled games go last, in their sorted order, under a header whose title is read
        // from string resources through the application context.
        if (!unscheduledGames.isEmpty()) {
            String dateTimeTBD = BallparkApplication.Companion.getAppContext().getString(R.string.date_time_to_be_determined);
            HeaderItem unscheduledHeader = new HeaderItem(1, R.layout.game_list_month_header, dateTimeTBD);
            this.rows.add(unscheduledHeader);

            ArrayList<GameListItem> unscheduledSection = new ArrayList<>();

            for (GameListItem item : unscheduledGames) {
                unscheduledSection.add(item);
                this.rows.add(item);
            }

            this.addSection(unscheduledSection, unscheduledHeader);
        }
    }

    /**
     * Returns early for a null or empty list, so the adapter keeps its previous rows.
     */
    public void setItems(final List<GameListItem> items) {

        if (null == items || items.size() == 0) {
            return;
        }

        // Sorts the caller's list in place by GameListItem's natural order before rows are built,
        // so games of the same month and date sit next to each other.
        Collections.sort(items);


        // The first call has no old rows to diff against. It builds rows and signals a change at
        // position 0, passing the list as the payload.
        if (this.items == null) {
            this.items = items;
            buildRows(items);
            notifyItemChanged(0, this.items);
        } else {

            // The diff runs over the previous rows and the rebuilt rows, so its positions match
            // adapter positions. Games match by venue address; a null address never matches.
            final ArrayList<ListRow> oldRows = this.rows;
            this.items = items;
            buildRows(items);
            final ArrayList<ListRow> newRows = this.rows;

            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return oldRows.size();
                }

                @Override
                public int getNewListSize() {
                    return newRows.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    return sameRow(oldRows.get(oldItemPosition), newRows.get(newItemPosition));
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    // Uses the same test as areItemsTheSame, so rows matched by title or venue
                    // address are treated as unchanged and get no change notification.
                    return sameRow(oldRows.get(oldItemPosition), newRows.get(newItemPosition));
                }
            });

            // Sends the computed inserts, removals and moves to this adapter, so RecyclerView
            // updates only the affected positions.
            result.dispatchUpdatesTo(this);
        }
    }

    /**
     * Headers match when their titles match, and String.valueOf makes two null titles equal as
     * "null". Games match only on equal, non-null venue addresses. A header never matches a game.
     */
    private static boolean sameRow(ListRow a, ListRow b) {
        if (a instanceof HeaderItem && b instanceof HeaderItem) {
            return String.valueOf(((HeaderItem) a).getTitle()).equals(String.valueOf(((HeaderItem) b).getTitle()));
        }
        if (a instanceof GameListItem && b instanceof GameListItem) {
            GameListItem x = (GameListItem) a;
            GameListItem y = (GameListItem) b;
            return x.getVenueAddress() != null && y.getVenueAddress() != null && x.getVenueAddress().equals(y.getVenueAddress());
        }
        return false;
    }

    public final void bindHeader(HeaderViewHolder holder, int position) {
        if (rows != null && rows.size() > position) {
            HeaderItem header = (HeaderItem) rows.get(position);

            holder.binding.setTitleData(header);
            holder.binding.executePendingBindings();
        }
    }

    public final void bindItem(ItemViewHolder holder, int position) {
        if (rows != null && rows.size() > position) {
            GameListItem item = (GameListItem) rows.get(position);
            holder.binding.setItem(item);

            // A non-null, non-empty description shows the expanded layout. A null or empty one
            // collapses it.
            if (item.getGameDescription() != null && !item.getGameDescription().isEmpty()) {
                holder.binding.setExpanded(true);
            } else {
                holder.binding.setExpanded(false);
            }

            // Click handlers that use the listener are wired only when a listener exists.
            // Interactive mode binds the detail text to team clicks; otherwise the whole row is
            // bound to game clicks.
            if (this.listener != null) {
                holder.binding.setAction(listener);
                if (interactive) {
                    holder.binding.detailText.setOnClickListener(v -> dispatchDetailClick(item, v));
                } else {
                    holder.itemView.setOnClickListener(v -> dispatchItemClick(item, v));
                }
            }

            // The action button receives its buy-tickets handler only in interactive mode.
            if (interactive) {
                holder.binding.actionButton.setOnClickListener(v -> dispatchActionClick(item, v));
            }

            // Loading shows only in interactive mode, for a game whose getNge is false and which
            // is not fully forwarded. For example, an interactive adapter with getNge false and a
            // partly forwarded game gives true.
            holder.binding.setLoading(interactive && !item.getNge() && !item.isFullyForwarded());
            // executePendingBindings applies the new values immediately, before the row is laid
            // out, rather than on the next frame.
            holder.binding.executePendingBindings();
        }
    }
}
