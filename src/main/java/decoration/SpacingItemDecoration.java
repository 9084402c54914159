package decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Page dots under a horizontal carousel: every item gets room at its bottom, and one dot per item
 * is drawn centred in that room, the dot of the current page (the first fully visible item, else
 * the first visible one) filled darker. The ticket carousel uses it for two to nine tickets.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private static final int ACTIVE_COLOR = 0xDE000000;
    private static final int INACTIVE_COLOR = 0x42000000;

    private final float density;
    private final int indicatorHeight;
    private final float dotRadius;
    private final float dotSpacing;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SpacingItemDecoration(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        indicatorHeight = (int) (24 * density);
        dotRadius = 3 * density;
        dotSpacing = 8 * density;
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = indicatorHeight;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter == null || adapter.getItemCount() < 2) {
            return;
        }
        int count = adapter.getItemCount();
        int active = RecyclerView.NO_POSITION;
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            active = layoutManager.findFirstCompletelyVisibleItemPosition();
            if (active == RecyclerView.NO_POSITION) {
                active = layoutManager.findFirstVisibleItemPosition();
            }
        }
        float totalWidth = count * dotRadius * 2 + (count - 1) * dotSpacing;
        float startX = (parent.getWidth() - totalWidth) / 2f + dotRadius;
        float y = parent.getHeight() - indicatorHeight / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == active ? ACTIVE_COLOR : INACTIVE_COLOR);
            c.drawCircle(startX + i * (dotRadius * 2 + dotSpacing), y, dotRadius, paint);
        }
    }
}
