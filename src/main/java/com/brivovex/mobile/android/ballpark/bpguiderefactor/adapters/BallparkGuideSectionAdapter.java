/*
 * Builds one guide section as a merged list. A header adapter is added in the constructor ahead of
 * the parts from addSection, so the header row, when shown, sits above the section's rows. The
 * header reads the outer content and listener fields. setHeader swaps both and refreshes only the
 * header part, which the merge turns into a refresh of the whole list. Click handlers read the
 * listener at tap time, so a later setHeader also reaches rows that already exist.
 */
package com.brivovex.mobile.android.ballpark.bpguiderefactor.adapters;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.bpguiderefactor.models.SectionContent;
import com.brivovex.mobile.android.ballpark.bpguiderefactor.viewholders.BallparkGuideBaseViewHolder;

/**
 * One section of the ballpark guide: a header row (the section's title and its "see all" text, in the team's
 * colour) followed by the rows of the parts added with addSection. Without a title, or when the content hides
 * the header, the section has no header row. The listener (may be null) hears taps on the title and "see all".
 */
public class BallparkGuideSectionAdapter extends MergeAdapter {

    public interface SectionClickListener {
        void onTitleClick(View v);

        void onSeeAllClick(View v);
    }

    private SectionContent content;
    private SectionClickListener listener;
    /**
     * Inner class, so it reads this section's content field on every call instead of keeping its
     * own copy.
     */
    private final HeaderAdapter headerAdapter = new HeaderAdapter();

    public BallparkGuideSectionAdapter(SectionContent content, SectionClickListener listener) {
        this.content = content;
        this.listener = listener;
        addAdapter(headerAdapter);
    }

    public void addSection(RecyclerView.Adapter section) {
        addAdapter(section);
    }

    /** Shows another header (content and listener) for the section. */
    protected void setHeader(SectionContent content, SectionClickListener listener) {
        this.content = content;
        this.listener = listener;
        // The merge adapter observes the header adapter, so this one call refreshes the whole
        // section.
        headerAdapter.notifyDataSetChanged();
    }

    public SectionContent getContent() {
        return content;
    }

    private class HeaderAdapter extends SectionAdapter {

        @Override
        public int getLayoutId(int section) {
            return R.layout.view_guide_section_header;
        }

        @Override
        public BallparkGuideBaseViewHolder createViewHolder(View v, int vtype) {
            return new HeaderViewHolder(v);
        }

        @Override
        public Object getItem(int position) {
            // Every position gets the same object, and bind reads it back through getItem.
            return content;
        }

        @Override
        public int getItemCount() {
            // For example, content titled "Food" with hideHeader false gives 1 row, while an empty
            // title or hideHeader true gives 0.
            return content == null || content.isHideHeader() || TextUtils.isEmpty(content.getTitle()) ? 0 : 1;
        }
    }

    private class HeaderViewHolder extends BallparkGuideBaseViewHolder<SectionContent> {

        private final TextView title;
        private final TextView seeAll;

        HeaderViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.guide_section_title);
            seeAll = (TextView) itemView.findViewById(R.id.guide_section_see_all);
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked when the tap happens, because setHeader may replace the listener or
                    // set it to null after this holder was made.
                    if (listener != null) {
                        listener.onTitleClick(v);
                    }
                }
            });
            seeAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSeeAllClick(v);
                    }
                }
            });
        }

        @Override
        public void bind() {
            SectionContent section = getItem();
            title.setText(section.getTitle());
            // Empty see-all text sets the view to GONE, so it takes no space in the header.
            boolean hasSeeAll = !TextUtils.isEmpty(section.getSeeAllText());
            seeAll.setText(section.getSeeAllText());
            seeAll.setVisibility(hasSeeAll ? View.VISIBLE : View.GONE);
            // Without a team model, the see-all text colour is left as it is.
            if (section.getTeamModel() != null) {
                seeAll.setTextColor(section.getTeamModel().backgroundColor);
            }
        }
    }
}
