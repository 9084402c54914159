/*
 * Carries each Volley request over its own HttpURLConnection. performRequest maps the method,
 * copies the request's headers, writes any body, then reads the status, body and headers into a
 * NetworkResponse. The status decides whether that response is returned or thrown inside a Volley
 * error. The finally block disconnects the connection on every path. methodName and readAll serve
 * only performRequest.
 */
package com.dranotix.presencesdk.network;

import com.android.volley.AuthFailureError;
import com.android.volley.ClientError;
import com.android.volley.Header;
import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The SDK's Volley network over HttpURLConnection, without Volley's Apache-based stacks: sends
 * the request's method, headers and body and turns the answer into a NetworkResponse; a 401/403 is
 * an AuthFailureError, other 4xx a ClientError, 5xx a ServerError (each carrying the response), no
 * answer a TimeoutError or NoConnectionError.
 */
final class TmxUrlConnectionNetwork implements Network {

    @Override
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        // The start time measures connecting, uploading and reading together; the result is stored
        // as the response's network time.
        long start = System.currentTimeMillis();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            // The request's timeout applies both to connecting and to each read. Exceeding either
            // raises SocketTimeoutException, which becomes a TimeoutError below.
            connection.setConnectTimeout(request.getTimeoutMs());
            connection.setReadTimeout(request.getTimeoutMs());
            connection.setUseCaches(false);
            connection.setDoInput(true);
            String method = methodName(request.getMethod());
            if ("PATCH".equals(method)) {
                // HttpURLConnection has no PATCH: it goes as a POST that names the method.
                connection.setRequestMethod("POST");
                connection.setRequestProperty("X-HTTP-Method-Override", "PATCH");
            } else {
                connection.setRequestMethod(method);
            }
            // Entries with a null value are left out, so no header is set for them.
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                if (header.getValue() != null) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            byte[] body = request.getBody();
            // GET and DELETE never send a body, even when the request supplies one. PATCH has
            // already become "POST" on the wire, but method still holds "PATCH", so its body is
            // written. For TmxNetworkRequest the Content-Type is JSON in UTF-8.
            if (body != null && !"GET".equals(method) && !"DELETE".equals(method)) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", request.getBodyContentType());
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = connection.getResponseCode();
            // From status 400 upward the body is in the error stream. That stream can be null when
            // there is no body, and then data becomes an empty array.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            byte[] data = in != null ? readAll(in) : new byte[0];
            List<Header> headers = new ArrayList<>();
            for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
                // HttpURLConnection lists the status line under a null key, which is skipped here.
                // A header with several values becomes one Header per value.
                if (entry.getKey() != null) {
                    for (String value : entry.getValue()) {
                        headers.add(new Header(entry.getKey(), value));
                    }
                }
            }
            // A 304 is marked as not modified so Volley can fall back on its cached entry.
            NetworkResponse response = new NetworkResponse(status, data, status == HttpURLConnection.HTTP_NOT_MODIFIED,
                    System.currentTimeMillis() - start, headers);
            // 401 and 403 are tested before the 4xx range, which would also catch them. For
            // example, 404 throws ClientError, 503 throws ServerError, and 204 or 304 is returned
            // normally.
            if (status == HttpURLConnection.HTTP_UNAUTHORIZED || status == HttpURLConnection.HTTP_FORBIDDEN) {
                throw new AuthFailureError(response);
            } else if (status >= 400 && status < 500) {
                throw new ClientError(response);
            } else if (status >= 500) {
                throw new ServerError(response);
            }
            return response;
        } catch (SocketTimeoutException e) {
            throw new TimeoutError();
        } catch (IOException e) {
            throw new NoConnectionError(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Any method code not listed here, GET included, is sent as "GET".
     */
    private static String methodName(int method) {
        switch (method) {
            case Request.Method.POST:
                return "POST";
            case Request.Method.PUT:
                return "PUT";
            case Request.Method.DELETE:
                return "DELETE";
            case Request.Method.HEAD:
                return "HEAD";
            case Request.Method.OPTIONS:
                return "OPTIONS";
            case Request.Method.TRACE:
                return "TRACE";
            case Request.Method.PATCH:
                return "PATCH";
            default:
                return "GET";
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        // Try-with-resources closes the stream once it is fully read, so the caller does not close
        // it.
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
