/*
 * Parses the query part of a URL into a map from name to value. Returns null when the URL is null
 * or has no question mark.
 */
package app.util;

import java.util.HashMap;
import java.util.Map;

public class UrlParams {

    public static Map<String,String> parseQueryParams(String url) {
        if (url == null) return null;
        Map<String, String> map = new HashMap<String, String>();
        String[] urls = url.split("\\?");
        if (urls.length > 1) {
            String[] params = urls[1].split("&");
            for (String param : params) {
                String name = param.split("=")[0];
                // A bare name maps to an empty string, a repeated name keeps its last value, and
                // in "a=b=c" the value is "b".
                String value = param.split("=").length > 1 ? param.split("=")[1] : "";
                map.put(name, value);
            }
            return map;
        }
        else return null;
    }
}
