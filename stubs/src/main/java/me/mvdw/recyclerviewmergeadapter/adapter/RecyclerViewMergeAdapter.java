package me.mvdw.recyclerviewmergeadapter.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for RecyclerViewMergeAdapter (com.github.martijnvdwoude:recycler-view-merge-adapter,
 * served by no registry here): one RecyclerView adapter made of fixed views and other adapters, in
 * the order they are added. Only the members the food-ordering SDK calls.
 */
public class RecyclerViewMergeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPES_PER_PIECE = 1000;

    private final List<Object> pieces = new ArrayList<>();

    private final RecyclerView.AdapterDataObserver childObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }
    };

    /** Adds fixed views, each one row. */
    public void addViews(View[] views) {
        for (View view : views) {
            pieces.add(view);
        }
        notifyDataSetChanged();
    }

    /** Adds an adapter whose rows follow the pieces added before it. */
    @SuppressWarnings("unchecked")
    public void addAdapter(RecyclerView.Adapter adapter) {
        pieces.add(adapter);
        adapter.registerAdapterDataObserver(childObserver);
        notifyDataSetChanged();
    }

    private int countOf(Object piece) {
        return piece instanceof RecyclerView.Adapter ? ((RecyclerView.Adapter) piece).getItemCount() : 1;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Object piece : pieces) {
            count += countOf(piece);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int offset = position;
        for (int i = 0; i < pieces.size(); i++) {
            Object piece = pieces.get(i);
            int count = countOf(piece);
            if (offset < count) {
                int local = piece instanceof RecyclerView.Adapter ? ((RecyclerView.Adapter) piece).getItemViewType(offset) : 0;
                return i * VIEW_TYPES_PER_PIECE + local;
            }
            offset -= count;
        }
        throw new IndexOutOfBoundsException("No row at " + position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Object piece = pieces.get(viewType / VIEW_TYPES_PER_PIECE);
        if (piece instanceof RecyclerView.Adapter) {
            return ((RecyclerView.Adapter) piece).onCreateViewHolder(parent, viewType % VIEW_TYPES_PER_PIECE);
        }
        View view = (View) piece;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int offset = position;
        for (Object piece : pieces) {
            int count = countOf(piece);
            if (offset < count) {
                if (piece instanceof RecyclerView.Adapter) {
                    ((RecyclerView.Adapter) piece).onBindViewHolder(holder, offset);
                }
                return;
            }
            offset -= count;
        }
    }
}
