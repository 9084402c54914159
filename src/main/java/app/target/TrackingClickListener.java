package app.target;

import android.view.View;

import com.adobe.target.mobile.Mbox;
import com.adobe.target.mobile.TargetConstants;
import com.adobe.target.mobile.TargetPrefetcher;

import java.util.Set;

public class TrackingClickListener implements View.OnClickListener {

    public final View.OnClickListener delegate;

    public TargetPrefetcher tracker;
    public Mbox mbox;

    // Ids that will be notified when onClick is called
    public Set<String> pendingIds;

    /**
     * pendingIds is stored by reference, so addPendingId also changes the caller's set.
     */
    public TrackingClickListener(View.OnClickListener delegate, TargetPrefetcher tracker, Mbox mbox, Set<String> pendingIds) {
        this.delegate = delegate;
        this.tracker = tracker;
        this.mbox = mbox;
        this.pendingIds = pendingIds;
    }

    public void addPendingId(String id) {
        pendingIds.add(id);
    }

    @Override
    public void onClick(View view) {
        try {
            // If a notification throws, the remaining ids and tracker.flushNotifications() are skipped and only a
            // log line is written.
            for (String pendingId : pendingIds) {
                tracker.trackClick(mbox, pendingId);
            }
            tracker.flushNotifications();
        } catch (Exception ex) {
            Logger.logError(TargetConstants.TAG, "Failed to Send clicked notification" + view);
        }
        finally {
            // The delegate runs even when tracking failed; only its IllegalStateException is
            // swallowed, others propagate.
            if (delegate != null) {
                // Proceed with users onClick event regardless.
                try {
                    delegate.onClick(view);
                } catch (IllegalStateException exception) {
                    // IllegalStateException from the delegate is ignored
                }
            }
        }
    }
}
