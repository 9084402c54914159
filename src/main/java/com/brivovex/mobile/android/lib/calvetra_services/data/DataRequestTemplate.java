/*
 * Describes an HTTP data request as a layered template of nullable settings and turns it into a
 * DataRequest. One template can absorb another through override(DataRequestTemplate), where each
 * non-null field of the other replaces its own. toDataRequest writes a base template and then this
 * one onto a new DataRequest, so each later layer replaces only the values it sets.
 * Per-environment sub-templates and a locale-keyed URL map refine the result, and this template's
 * override URL, if set, is written last.
 */
package com.brivovex.mobile.android.lib.calvetra_services.data;

import java.util.HashMap;
import java.util.Map;

public class DataRequestTemplate {

    private String url;
    private String method;
    private String type;
    private String postcontent;
    private String persist;
    private String context;
    private String fileName;
    private String rawName;
    private String cacheKey;
    /**
     * Boxed so that null can mean unset; buildDataRequest skips null values rather than writing
     * defaults.
     */
    private Integer connectTimeout;
    private Integer connectRetries;
    private Integer readTimeout;
    private Integer cacheMaxElements;
    private Long cacheExpires;
    private Integer priority;
    /**
     * These sub-templates are applied after this template's own fields when the environment key
     * passed to toDataRequest matches QA, BETA or STAGING, ignoring case.
     */
    private DataRequestTemplate envQA;
    private DataRequestTemplate envBETA;
    private DataRequestTemplate envSTAGING;
    private Map<String, String> connrequestproperties;
    /**
     * Maps a locale key to a URL; buildDataRequest consults it ahead of the plain url.
     */
    private Map<String, String> localizedEndpoints;

    /**
     * override(DataRequestTemplate) does not copy this field, so it can only be set through
     * setName.
     */
    private String name;
    /**
     * getUrl() prefers this value, and buildDataRequest writes it after everything else, so it
     * beats this template's locale and environment URLs.
     */
    private String overrideUrl;

    /**
     * Override the value, if set.
     *
     * @return oldValue unless we had newValue set.
     */
    private static <T> T override(final T oldValue, final T newValue) {
        return (newValue != null) ? newValue : oldValue;
    }

    /**
     * Merge in the values of the newmap into oldmap, which may be modified (and new values are added)
     */
    private static Map<String,String> override(final Map<String,String> oldmap, final Map<String,String> newmap) {
        if (newmap != null) {
            // Merges in place: oldmap itself is changed and returned, so any holder of that map
            // sees the new entries. When oldmap is null a fresh HashMap is built instead, leaving
            // newmap untouched, and on duplicate keys the newmap value wins.
            Map<String,String> ret = (oldmap == null) ? new HashMap<String,String>(newmap) : oldmap;
            for(Map.Entry<String,String> entry: newmap.entrySet()) {
                ret.put(entry.getKey(), entry.getValue());
            }
            return ret;
        }
        return oldmap;
    }

    public String getUrl() {
        return (overrideUrl != null) ? overrideUrl : url;
    }

    public String getMethod() {
        return method;
    }

    public String getType() {
        return type;
    }

    public String getPostcontent() {
        return postcontent;
    }

    public String getPersist() {
        return persist;
    }

    public Integer getConnectTimeout() {
        return connectTimeout;
    }

    public Integer getConnectRetries() {
        return connectRetries;
    }

    public Integer getReadTimeout() {
        return readTimeout;
    }

    public Integer getCacheMaxElements() {
        return cacheMaxElements;
    }

    public Integer getPriority() {
        return priority;
    }

    public Long getCacheExpires() {
        return cacheExpires;
    }

    public String getName() {
        return name;
    }

    public String getContext() {
        return context;
    }

    public String getFileName() {
        return fileName;
    }

    public String getRawName() {
        return rawName;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public Map<String, String> getConnRequestPropertyParamsMap() {
        return connrequestproperties;
    }

    public Map<String, String> getLocalizedEndpoints() {
        return localizedEndpoints;
    }

    /**
     * Merges d into this template field by field, and null fields of d keep the current values.
     * For example, a d holding only readTimeout 10000 changes just readTimeout. QA and BETA
     * sub-templates are merged only when this template already has them, and name and overrideUrl
     * are left as they are.
     */
    public void override(final DataRequestTemplate d) {
        if (d == null) {
            return;
        }
        url = override(url, d.url);
        method = override(method, d.method);
        type = override(type, d.type);
        postcontent = override(postcontent, d.postcontent);
        persist = override(persist, d.persist);
        context = override(context, d.context);
        fileName = override(fileName, d.fileName);
        rawName = override(rawName, d.rawName);
        cacheKey = override(cacheKey, d.cacheKey);
        connectTimeout = override(connectTimeout, d.connectTimeout);
        connectRetries = override(connectRetries, d.connectRetries);
        readTimeout = override(readTimeout, d.readTimeout);
        cacheMaxElements = override(cacheMaxElements, d.cacheMaxElements);
        priority = override(priority, d.priority);
        cacheExpires = override(cacheExpires, d.cacheExpires);
        if (envQA != null) {
            envQA.override(d.envQA);
        }
        if (envBETA != null) {
            envBETA.override(d.envBETA);
        }
        // Request properties and localized endpoints are merged key by key rather than replaced,
        // so keys that exist only here survive.
        this.connrequestproperties = override(this.connrequestproperties, d.connrequestproperties);
        this.localizedEndpoints = override(this.localizedEndpoints, d.localizedEndpoints);

    }

    private String getUrl(final String localeKey) {
        // Falls back to url when no locale is given, when the map is absent, or when the map has
        // no entry for the key.
        if (localeKey != null && localizedEndpoints != null) {
            if (localizedEndpoints.containsKey(localeKey)) {
                return localizedEndpoints.get(localeKey);
            }
        }
        return url;
    }

    /**
     * Writes only non-null fields onto dataRequest, so values already set by an earlier layer stay
     * unless this layer supplies its own.
     */
    private void buildDataRequest(final DataRequest dataRequest, final String envKey, final String localeKey) {
        if (name != null) {
            dataRequest.setName(name);
        }
        String url = getUrl(localeKey);
        if (url != null) {
            dataRequest.setUrl(url);
        }
        if (method != null) {
            dataRequest.setMethod(method);
        }
        if (type != null) {
            dataRequest.setType(type);
        }
        if (postcontent != null) {
            dataRequest.setPostcontent(postcontent);
        }
        if (persist != null) {
            dataRequest.setPersist(persist);
        }
        if (fileName != null) {
            dataRequest.setFileName(fileName);
        }
        if (rawName != null) {
            dataRequest.setRawName(rawName);
        }
        if (cacheKey != null) {
            dataRequest.setCacheKey(cacheKey);
        }
        if (connectTimeout != null) {
            dataRequest.setConnectTimeout(connectTimeout.intValue());
        }
        if (readTimeout != null) {
            dataRequest.setReadTimeout(readTimeout.intValue());
        }
        if (cacheMaxElements != null) {
            dataRequest.setCacheMaxElements(cacheMaxElements.intValue());
        }
        if (cacheExpires != null) {
            dataRequest.setCacheExpires(cacheExpires.longValue());
        }
        if (priority != null) {
            dataRequest.setPriority(priority.intValue());
        }
        if (connectRetries != null) {
            dataRequest.setConnectRetries(connectRetries.intValue());
        }
        if (connrequestproperties != null) {
            // Adds to the request's existing property map so that a base layer's entries survive;
            // on equal keys this layer's value replaces them.
            Map<String, String> connrequestprops = dataRequest.getConnRequestPropertyParamsMap();
            if (connrequestprops == null) {
                connrequestprops = new HashMap<>();
            }
            connrequestprops.putAll(connrequestproperties);
            dataRequest.setConnRequestPropertyParamsMap(connrequestprops);
        }
        // At most one environment applies, checked in the order QA, BETA, STAGING. The
        // sub-template receives the same keys, so its own sub-templates and locale map apply too.
        if (envQA != null && "QA".equalsIgnoreCase(envKey)) {
            envQA.buildDataRequest(dataRequest, envKey, localeKey);
        } else if (envBETA != null && "BETA".equalsIgnoreCase(envKey)) {
            envBETA.buildDataRequest(dataRequest, envKey, localeKey);
        } else if (envSTAGING != null && "STAGING".equalsIgnoreCase(envKey)) {
            envSTAGING.buildDataRequest(dataRequest, envKey, localeKey);
        }
        // Done after the environment step so that an override URL replaces any URL chosen by
        // locale or environment.
        if (overrideUrl != null) {
            dataRequest.setUrl(overrideUrl);
        }
    }

    /**
     * @param base may be null. This gets overriden by the contents of the current DataRequestTemplate.
     */
    public DataRequest toDataRequest(final DataRequestTemplate base, final String envKey, final String localeKey) {
        // The base is written first and this template second. Example: a base with url A and
        // connectTimeout 5000, and this template with readTimeout 10000 and a QA sub-template with
        // url B. With envKey "qa" the result is url B, connectTimeout 5000 and readTimeout 10000.
        DataRequest dataRequest = new DataRequest();
        if (base != null) {
            base.buildDataRequest(dataRequest, envKey, localeKey);
        }
        buildDataRequest(dataRequest, envKey, localeKey);
        return dataRequest;
    }

    /**
     * Without environment or locale keys, only the plain url and top-level fields are used; no
     * sub-template or localized endpoint applies.
     */
    public DataRequest toDataRequest(final DataRequestTemplate base) {
        return toDataRequest(base, null, null);
    }

	public void setUrl(String url) {
		this.url = url;
	}

    public void setName(String name) {
        this.name = name;
    }

	public void setOverrideUrl(String overrideUrl) {
		this.overrideUrl = overrideUrl;
	}

}
