package app.target;

import com.adobe.target.mobile.TargetUtils;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

// Thread-safe registry of Mboxes
public class MboxRegistry {
	// Mbox states by lowercase name
	public static final ConcurrentMap<String, MboxState> registry = new ConcurrentHashMap<String, MboxState>();

	// Gets the Mbox state by name from registry or creates and adds if missing
	public static MboxState getOrCreate(String name) {
		// Returns null when TargetUtils.isStringEmpty rejects the name.
		if (TargetUtils.isStringEmpty(name)) {
			return null;
		}
		// Uses the default locale; "Home" and "HOME" share one entry.
		name = name.toLowerCase(); // convert to lowercase to handle case-insensitivity
		// A fresh state is built on every call but stored only if absent, so concurrent callers
		// all get the one stored instance.
		MboxState existing = registry.putIfAbsent(name, new MboxState(name));
		return existing == null ? registry.get(name) : existing;
	}

	// Returns a list comprising only enabled mboxes matching the input name.
	public static Set<String> getEnabledKeys(String mboxName) {
		Set<String> list = new HashSet<>();
		if (TargetUtils.isStringEmpty(mboxName)) {
			return list;
		}

		for (Map.Entry<String, MboxState> entry : registry.entrySet())
		{
			// Matches getName() exactly, case included, and collects registry keys, which are
			// lowercase; the result is a new set, empty rather than null.
			if (mboxName.equals(entry.getValue().getName()) && entry.getValue().isEnabled()) {
				list.add(entry.getKey());
			}
		}
		return list;
	}

	// Flag to set Mbox as disabled
	public static void disableByName(String mboxName) {
		if (TargetUtils.isStringEmpty(mboxName)) {
			return;
		}

		// Looked up by the lowercase name that getOrCreate stores it under.
		MboxState mbox = registry.get(mboxName.toLowerCase());
		if (mbox != null) {
			// Entries are only disabled, never removed from the registry.
			mbox.setEnabled(false);
		}
	}
}
