/*
 * Adapter of a flat attribute list in which each entry's isHeader flag chooses its row layout.
 * Both layouts bind only the entry's text, into a view that is looked up once when the holder is
 * made.
 */
package app.map;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivovex.mobile.android.ballpark.R;

import java.util.List;

import app.map.model.SheetAttribute;

/**
 * The attribute list of the concession sheet: a header row for each attribute's title
 * (map_concession_custom_attr_item_header) and a row for each of its lines
 * (map_concession_custom_attr_item).
 */
public class ConceptSheet extends RecyclerView.Adapter<ConceptSheet.AttributeHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CONTENT = 1;

    private final List<SheetAttribute> attributes;

    public ConceptSheet(List<SheetAttribute> attributes) {
        this.attributes = attributes;
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView passes this value to onCreateViewHolder, so header rows and line rows are
        // never recycled into each other.
        return attributes.get(position).isHeader() ? TYPE_HEADER : TYPE_CONTENT;
    }

    @NonNull
    @Override
    public AttributeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            View view = inflater.inflate(R.layout.map_concession_custom_attr_item_header, parent, false);
            // Header rows use title_text_2; any other view type falls through to the line layout
            // and its label_2.
            return new AttributeHolder(view, view.findViewById(R.id.title_text_2));
        }
        View view = inflater.inflate(R.layout.map_concession_custom_attr_item, parent, false);
        return new AttributeHolder(view, view.findViewById(R.id.label_2));
    }

    @Override
    public void onBindViewHolder(@NonNull AttributeHolder holder, int position) {
        // Binding is the same for both row kinds, because the holder already points at the right
        // view; a null text leaves the view empty.
        holder.text.setText(attributes.get(position).getText());
    }

    @Override
    public int getItemCount() {
        return attributes.size();
    }

    public static class AttributeHolder extends RecyclerView.ViewHolder {
        final TextView text;

        AttributeHolder(View itemView, TextView text) {
            super(itemView);
            this.text = text;
        }
    }
}
