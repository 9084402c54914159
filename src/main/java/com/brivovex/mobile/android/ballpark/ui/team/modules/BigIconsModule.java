/*
 * A titled horizontal row of icons built from one TeamMenus entry. The row is centred in its
 * parent and spaced by a decoration sized from the screen width and the number of children. The
 * constructor wires the layout manager, adapter and handler, then sets the title and rows, and
 * adds the decoration only after that so it receives the count. The spacing value given to the
 * constructor is kept in a field that the inner adapter hands to each row binding.
 */
package com.brivovex.mobile.android.ballpark.ui.team.modules;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.persistence.entity.venue.Child;
import com.brivovex.mobile.android.ballpark.persistence.entity.venue.TeamMenus;

import app.databinding.ImageInfoBinding;
import app.databinding.TitledListBinding;

import module.ModuleActionHandler;
import module.ModuleAdapter;
import module.ModuleViewHolder;

public class BigIconsModule extends RelativeLayout {

    /**
     * The inner adapter reads this on every bind; it does not feed the item decoration.
     */
    public int iconSpacing;

    public BigIconsModule(Context context) {
        super(context);
    }

    public BigIconsModule(Context context, TeamMenus teamMenus, int spacing, ModuleActionHandler actionHandler) {
        this(context, null, teamMenus, spacing, actionHandler);
    }

    public BigIconsModule(Context context, AttributeSet attrs, TeamMenus teamMenus, int spacing,
                          ModuleActionHandler actionHandler) {
        super(context, attrs);
        TitledListBinding binding = TitledListBinding.inflate(LayoutInflater.from(context), this, true);
        iconSpacing = spacing;
        LinearLayoutManager layoutManager;
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.listView.setLayoutManager(layoutManager);
        ModuleAdapter adapter = new BigIconsAdapter();
        adapter.setActionHandler(actionHandler);
        ((LayoutParams) binding.listView.getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL);
        binding.listView.setAdapter(adapter);
        binding.setTitle(teamMenus.getDisplayName());
        adapter.setItems(teamMenus.getChildren());
        // The count is read once here, after setItems, and the decoration keeps it; later changes
        // to the items do not update it.
        binding.listView.addItemDecoration(new IconSpacingDecoration(adapter.getItemCount()));
    }

    public class BigIconsAdapter extends ModuleAdapter {

        @Override
        public BigIconsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageInfoBinding binding = (ImageInfoBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.big_icons_module_list_item, parent, false);
            return new BigIconsViewHolder(binding, actionHandler);
        }

        @Override
        public void onBindViewHolder(@NonNull ModuleViewHolder holder, int position) {
            BigIconsViewHolder viewHolder = (BigIconsViewHolder) holder;
            Child child = items.get(position);
            // The image URL goes to the caption, the link URL to the label, the name to the title
            // and the launch-external flag to selected.
            viewHolder.binding.setCaption(child.getDisplayImageURL());
            viewHolder.binding.setLabel(child.getLinkURL());
            viewHolder.binding.setTitle(child.getDisplayName());
            viewHolder.binding.setSelected(child.getLaunchExternal());
            // The constructor's spacing value goes to the binding's position field.
            viewHolder.binding.setPosition(iconSpacing);
            viewHolder.bindTracking(child.getLinkURL(), child.getDisplayName(), child.getLaunchExternal(),
                    child.getDataTier(), child.getDisplayName(), child.getCheckedInOnly(), child.getTracking());
            viewHolder.binding.executePendingBindings();
        }
    }

    public class BigIconsViewHolder extends ModuleViewHolder {
        public ImageInfoBinding binding;

        public BigIconsViewHolder(ImageInfoBinding imageInfoBinding, ModuleActionHandler actionHandler) {
            super(imageInfoBinding.getRoot(), actionHandler);
            binding = imageInfoBinding;
        }
    }

    /**
     * Gives every item equal left and right margins computed from the display width.
     */
    public class IconSpacingDecoration extends RecyclerView.ItemDecoration {

        public int itemCount;

        public IconSpacingDecoration(int itemCount) {
            this.itemCount = itemCount;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Looked up on every call; the window service gives the current display size in
            // pixels.
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            // For a 1080-pixel-wide display and 3 items: 1080 / (3 * 3 * 2.2) = 1080 / 19.8 ≈
            // 54.5, cast down to 54 pixels each side. The divisor grows with the square of the
            // count, so 2 items get 122 pixels and 4 items get 30.
            outRect.left = outRect.right = (int) (width / (itemCount * itemCount * 2.2));
        }
    }
}
