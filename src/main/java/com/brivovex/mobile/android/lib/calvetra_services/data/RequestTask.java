package com.brivovex.mobile.android.lib.calvetra_services.data;

import java.util.concurrent.Future;

/**
 * A data request under way on the background executor: a Future that a screen keeps to cancel it, and
 * getResult, which waits for the parsed answer (a JSONObject, JSONArray or String) or throws its error.
 */
public interface RequestTask extends Future<Object> {

    Object getResult() throws Exception;
}
