package app.target;

import com.adobe.target.mobile.Mbox;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class ResponseCache {

	// Gets the cached response for the mbox name
	public static Mbox getResponse(String mboxName) {
		// Returns null for an unknown name; keys are case-sensitive as given.
		return cache.get(mboxName);
	}

	// Caches the response for the mbox name
	public static void putResponse(String mboxName, Mbox mboxResponse) {
		cache.put(mboxName, mboxResponse);
	}

	// Map keeping the cached responses by mbox name
	public static final ConcurrentMap<String, Mbox> cache = new ConcurrentHashMap<>();

	// Clear All Mbox Responses from cache
	public static void clearCache() {
		cache.clear();
	}
}
