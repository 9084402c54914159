package app.target;

import java.util.HashSet;
import java.util.Set;

// Tracks the current response identifier and the identifiers seen so far
public class LastIdTracker {

	public static synchronized int getCurrentId() {
		return currentId;
	}

	/**
	 * Returns true only when id is non-negative and differs from the current one; 0 becomes
	 * current but is never recorded in ids.
	 */
	public static synchronized boolean updateCurrentId(int id) {
		boolean isUpdated = false;
		if (id < 0) {
			return isUpdated; // skip negative identifiers
		}
		if (id != currentId) {
			isUpdated = true;
			currentId = id;
			if (id != 0) {
				ids.add(id); // add id to the set of seen identifiers
			}
		}
		return isUpdated;
	}

	public static int currentId = 0;
	public static Set<Integer> ids = new HashSet<>();

	/**
	 * Back to the initial state: current id 0 and no seen ids.
	 */
	public synchronized static void reset() {
		currentId = 0;
		ids.clear();
	}
}
