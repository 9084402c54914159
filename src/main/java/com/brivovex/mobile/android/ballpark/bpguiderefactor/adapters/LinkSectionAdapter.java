package com.brivovex.mobile.android.ballpark.bpguiderefactor.adapters;

import com.brivovex.mobile.android.ballpark.data.Link;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a guide section made from the ballpark's links: either the section link's children
 * (setLinks) or the section link itself (setLink).
 *
 * @param <T> the item of one row
 */
public abstract class LinkSectionAdapter<T> extends SectionAdapter {

    protected List<Link> links = new ArrayList<>();
    protected Link link;

    public void setLinks(List<Link> links) {
        this.links = links != null ? links : new ArrayList<Link>();
        notifyDataSetChanged();
    }

    public void setLink(Link link) {
        this.link = link;
        notifyDataSetChanged();
    }
}
