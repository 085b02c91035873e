package app.network;

/** Receives the outcome of a queued server call on the main thread. */
public interface ResponseCallback {
    void onResponse(ApiResponse response);
}
