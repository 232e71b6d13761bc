/*
 * Sends a form-encoded POST through one shared OkHttp client and delivers the reply, parsed as a
 * JSON array, to a callback on the main thread. call builds the body from every map entry and
 * enqueues the request, and OkHttp runs its callback on a background thread. Each outcome is then
 * posted to the context's main executor, so ApiResponse methods may touch views. A transport error
 * or a body that is not a JSON array both end in onFailed with the exception's message; a
 * successful parse ends in onSuccess.
 */
package com.bradetor.halper;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Posts form parameters to a url that answers a JSON array; the result comes on the main thread. */
public class Api {
    /**
     * One client for every call, so connections and threads are pooled across requests.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Returns at once; the outcome arrives later through response. The tag serves only as the log
     * tag for the raw reply.
     */
    public static void call(Context context, String tag, HashMap<String, String> params, String url, ApiResponse response) {
        FormBody.Builder body = new FormBody.Builder();
        // HashMap iteration order is unspecified, so the field order in the body is too.
        for (Map.Entry<String, String> param : params.entrySet()) {
            body.add(param.getKey(), param.getValue());
        }
        // Fetched on the caller's thread before enqueueing, so the callbacks below need only this
        // executor.
        Executor main = ContextCompat.getMainExecutor(context);
        client.newCall(new Request.Builder().url(url).post(body.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                main.execute(() -> response.onFailed(e.getMessage()));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response reply) throws IOException {
                // string() reads the whole body and closes it; an absent body is read as empty
                // text, which the parse below rejects.
                String text = reply.body() != null ? reply.body().string() : "";
                Log.d(tag, url + ": " + text);
                try {
                    // Parsing runs on OkHttp's thread; only the finished array crosses to the main
                    // thread.
                    JSONArray array = new JSONArray(text);
                    main.execute(() -> response.onSuccess(array));
                } catch (JSONException e) {
                    main.execute(() -> response.onFailed(e.getMessage()));
                }
            }
        });
    }

    /**
     * Only onFailed is abstract; onSuccess does nothing by default, so a caller that needs the
     * data must override it too.
     */
    public abstract static class ApiResponse {
        public void onSuccess(JSONArray jsonArray) {
        }

        /**
         * Receives the exception's message, which Java allows to be null.
         */
        public abstract void onFailed(String exception);
    }
}
