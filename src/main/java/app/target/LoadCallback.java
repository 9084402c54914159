package app.target;

// Callback for any function that loads an image from url
public interface LoadCallback {
    /**
     * Either method may run on a worker thread or on the UI thread.
     */
    void onSuccess();
    void onError();
}
