package app.target;

import com.adobe.target.mobile.i_2;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class ResponseCache {

	// Gets the cached response for the mbox name
	public static i_2 getResponse(String mboxName) {
		// Returns null for an unknown name; keys are case-sensitive as given.
		return cache.get(mboxName);
	}

	// Caches the response for the mbox name
	public static void putResponse(String mboxName, i_2 mboxResponse) {
		cache.put(mboxName, mboxResponse);
	}

	// Map keeping the cached responses by mbox name
	public static final ConcurrentMap<String, i_2> cache = new ConcurrentHashMap<>();

	// Clear All Mbox Responses from cache
	public static void clearCache() {
		cache.clear();
	}
}
