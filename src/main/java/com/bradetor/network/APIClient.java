package com.bradetor.network;

import android.content.Context;

import androidx.core.content.ContextCompat;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {
    /** The PHP server's address. A run or a test on this machine points it at the local server. */
    public static String BASE_URL = "https://api-host.example/api/";

    /** The php file is named on the NetworkInterface method that is called. */
    public static Retrofit getClient(Context context, String php) {
        // A new Retrofit per call. Its callbacks run on the main thread.
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(ContextCompat.getMainExecutor(context))
                .build();
    }
}
