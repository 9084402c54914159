/*
 * Counts account logins still waiting to finish, shared through one static instance.
 * incrementLoginRequests raises the count and sets the requested flag, consumePendingAccount
 * lowers it and clears the flag once nothing remains, and resetLoginRequests zeroes both. The
 * methods that change state are synchronized on the instance, while the getters read without
 * locking.
 */
package app.auth;

import com.dranotix.presencesdk.util.Log;

public final class PendingLoginTracker {

    public static final String TAG = "r";

    public boolean loginRequested = false;
    /**
     * Volatile so the unsynchronized getter sees the latest count.
     */
    public volatile int pendingAccounts = 0;
    public static PendingLoginTracker instance = new PendingLoginTracker();

    public static PendingLoginTracker getInstance() {
        return instance;
    }

    public synchronized void incrementLoginRequests() {
        Log.d(TAG, "incLoginRequests() called pending accounts++");
        loginRequested = true;
        pendingAccounts++;
    }

    public final synchronized void decrementLoginRequests() {
        Log.d(TAG, "decLoginRequests() called pending accounts--");
        // Has no lower bound: calling this more often than incrementLoginRequests makes the count
        // negative.
        pendingAccounts--;
    }

    public int getPendingAccountsNumber() {
        Log.d(TAG, "getPendingAccountsNumber() called");
        return pendingAccounts;
    }

    public synchronized void resetLoginRequests() {
        Log.d(TAG, "resetLoginRequests() called pending accounts=0");
        pendingAccounts = 0;
        loginRequested = false;
    }

    /**
     * Decrements the pending count and returns whether accounts are still pending.
     */
    public boolean consumePendingAccount() {
        // Holding the lock across the decrement, the check and the flag update keeps an increment
        // from landing in between; the nested synchronized call re-enters the same lock. Example:
        // with 2 pending it returns true and leaves 1; with 1 pending it returns false and clears
        // loginRequested.
        synchronized (this) {
            decrementLoginRequests();
            Log.d(TAG, "pending accounts to getUserInfo: " + pendingAccounts);
            boolean remainingAccountsFlag = pendingAccounts > 0;
            if (!remainingAccountsFlag) {
                loginRequested = false;
            }
            return remainingAccountsFlag;
        }
    }

    public boolean isLoginRequested() {
        return loginRequested;
    }
}
