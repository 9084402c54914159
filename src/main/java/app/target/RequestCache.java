package app.target;

import com.adobe.target.mobile.i_2;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class RequestCache {

    /**
     * Holds one i_2 per mbox name; putting the same name again replaces the earlier one.
     */
    public static final ConcurrentMap<String,i_2> requestCache = new ConcurrentHashMap<>();

    public static i_2 getRequest(String mboxName) {
        return requestCache.get(mboxName);
    }

    public static void putRequest(String mboxName, i_2 mbox){
        requestCache.put(mboxName, mbox);
    }

}
