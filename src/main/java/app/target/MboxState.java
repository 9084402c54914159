package app.target;

import com.adobe.target.mobile.TargetManager;

// Mbox state store
public class MboxState {
	// Mbox name
	public volatile String name;
	// Identifier
	public volatile String id;
	// True if Mbox is active
	public volatile boolean isEnabled;
	// True if views have been loaded with content
	public volatile boolean isLoaded;
	// Current application environment
	public volatile Environment2 environment;
	// Last identifier seen during the last Mbox load
	public volatile int lastSeenId;

	/**
	 * Leaves every field at its default: null name and environment, disabled, lastSeenId 0.
	 */
	public MboxState() {}

	public MboxState(String name) {
		this.name = name;
		isEnabled = true;
		isLoaded = false;
		environment = Environment2.getCurrent();
		// Snapshots the tracker's current id and the environment at creation time.
		lastSeenId = LastIdTracker.getCurrentId();
	}

	public String getName() {
		return id;
	}

	// Sets whether the Mbox is enabled
	public void setEnabled(boolean enabled) {
		isEnabled = enabled;
	}
	public boolean isEnabled() {return isEnabled;};

	public boolean isLoaded() {return isLoaded;}
	public void markLoaded() { isLoaded = true; };
	public void unload() { isLoaded = false; };

	// True if the last seen identifier changed between Mbox loads
	public boolean isIdChanged() { return lastSeenId != LastIdTracker.getCurrentId() && lastSeenId != 0; };
	// Update the last seen identifier
	public void updateLastSeenId() {lastSeenId = LastIdTracker.getCurrentId();};

	// True if the application environment changed between Mbox loads
	public boolean isEnvironmentChanged() { return environment != Environment2.getCurrent();};
	// Reset the application environment for the Mbox
	public void resetEnvironment() { environment = Environment2.getCurrent(); };

	// Applies the default identifier if none is set
	public void ensureDefaultId() {
		// Only fills a null id; an existing id is kept.
		if (id == null) {
			id = TargetManager.pageName;
		}
	}
}
