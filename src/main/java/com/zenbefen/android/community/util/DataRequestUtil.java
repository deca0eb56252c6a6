/*
 * Each request records a Pending for its context, fetches the URL on the shared cached thread
 * pool, and posts the outcome to the main looper. The posted callback runs only if it can still
 * remove its own Pending. cancel removes all of a context's Pendings, which silences answers not
 * yet delivered. ImageLoaderUtil uses the same pool and fetch.
 */
package com.zenbefen.android.community.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * GET requests on a background thread; the answer or the error reaches the caller on the main
 * thread, unless cancel dropped the asking context's callbacks first.
 */
public class DataRequestUtil {
    /**
     * Package-private so ImageLoaderUtil can run on the same pool. A cached pool starts a thread
     * for each concurrent request and reuses idle ones.
     */
    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /** Requests whose callbacks are still to come. */
    private static final List<Pending> PENDING = Collections.synchronizedList(new ArrayList<Pending>());

    private final Context mContext;

    private DataRequestUtil(Context context) {
        mContext = context;
    }

    public static DataRequestUtil getInstance(Context context) {
        return new DataRequestUtil(context);
    }

    public void request(final String url, final SuccessResponseListener success, final ErrorResponseListener error) {
        // A new Pending for each call, so two requests from one context are told apart by
        // identity, since Pending does not override equals.
        final Pending pending = new Pending(mContext);
        PENDING.add(pending);
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String response = null;
                String failure = null;
                try {
                    response = new String(fetch(url), "UTF-8");
                } catch (Exception e) {
                    // String.valueOf turns a missing message into "null", so any exception still
                    // takes the error path below.
                    failure = String.valueOf(e.getMessage());
                }
                final String result = response, message = failure;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // This remove and the loop in cancel both run under the list's own lock,
                        // so exactly one of them gets the entry. A false result means the request
                        // was cancelled.
                        if (!PENDING.remove(pending)) {
                            return;
                        }
                        if (message == null) {
                            success.successResponse(result);
                        } else {
                            error.errorResponse(message);
                        }
                    }
                });
            }
        });
    }

    /**
     * Drops the callbacks of every request that context made and that has not answered yet.
     */
    public void cancel(Context context) {
        // Iterating a synchronized list needs its lock held by hand; contexts are compared by
        // identity.
        synchronized (PENDING) {
            for (Iterator<Pending> it = PENDING.iterator(); it.hasNext(); ) {
                if (it.next().context == context) {
                    it.remove();
                }
            }
        }
    }

    /**
     * The body of a GET of url; an HTTP error status is an IOException.
     */
    static byte[] fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Ten seconds each for connecting and for any single read.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            // getResponseCode sends the request and reads the status. A 404, for example, becomes
            // an IOException and so reaches the error listener with that text.
            if (connection.getResponseCode() >= 400) {
                throw new IOException("HTTP " + connection.getResponseCode() + " " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    private static class Pending {
        final Context context;

        Pending(Context context) {
            this.context = context;
        }
    }

    public interface SuccessResponseListener {
        void successResponse(String response);
    }

    public interface ErrorResponseListener {
        void errorResponse(String error);
    }
}
