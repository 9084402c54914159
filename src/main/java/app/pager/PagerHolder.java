/*
 * Groups a ViewPager2, a c_2 instance and a RecyclerView, all passed in together at construction
 * and held in final fields. canScroll returns whatever i() returns on that c_2 instance.
 */
package app.pager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewpager2.widget.c_2;

public final class PagerHolder {
    public final ViewPager2 viewPager;
    public final c_2 scrollHelper;
    public final RecyclerView recyclerView;

    public PagerHolder(ViewPager2 viewPager, c_2 scrollHelper, RecyclerView recyclerView) {
        this.viewPager = viewPager;
        this.scrollHelper = scrollHelper;
        this.recyclerView = recyclerView;
    }

    public boolean canScroll() {
        return scrollHelper.i();
    }
}
