package app.target;

import com.adobe.target.mobile.Mbox;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class RequestCache {

    /**
     * Holds one Mbox per mbox name; putting the same name again replaces the earlier one.
     */
    public static final ConcurrentMap<String,Mbox> requestCache = new ConcurrentHashMap<>();

    public static Mbox getRequest(String mboxName) {
        return requestCache.get(mboxName);
    }

    public static void putRequest(String mboxName, Mbox mbox){
        requestCache.put(mboxName, mbox);
    }

}
