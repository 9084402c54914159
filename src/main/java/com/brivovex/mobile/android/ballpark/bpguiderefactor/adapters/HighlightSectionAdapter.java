package com.brivovex.mobile.android.ballpark.bpguiderefactor.adapters;

import android.content.Context;
import android.text.TextUtils;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.bpguiderefactor.models.SectionContent;
import com.brivovex.mobile.android.ballpark.data.Link;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleEvent;
import com.brivovex.mobile.android.ballpark.util.BallparkLookup;

/**
 * The guide's game highlights section: its "see all" shows only while the store holds highlights of the
 * section's event, so the header is rebuilt (update) whenever the event changes.
 */
public class HighlightSectionAdapter extends BallparkGuideSectionAdapter {

    public HighlightSectionAdapter(SectionContent content, SectionClickListener listener) {
        super(content, listener);
    }

    public void update(Context context, TeamModel teamModel, BallparkLookup ballparkDb, TicketScheduleEvent event,
                       Link link, SectionClickListener listener) {
        if (link == null) {
            return;
        }
        String eventId = event != null ? event.getScheduleId() : "";
        boolean showSeeAll = ballparkDb.hasVideoHighlights(eventId);
        String linkName = TextUtils.isEmpty(link.getLinkName()) ? context.getString(R.string.seeAll) : link.getLinkName();
        setHeader(new SectionContent(link.getDisplayName(), showSeeAll ? linkName : "", teamModel, false), listener);
    }
}
