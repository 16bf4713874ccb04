/*
 * Builds the Retrofit instances used for the app's REST calls: a plain one, and one whose OkHttp
 * client adds an Authorization header to every request. Both share the same base-URL lookup, Gson
 * conversion and main-thread callback executor, so the only difference between them is the
 * interceptor.
 */
package com.calnorio.charge.api;

import android.os.Handler;
import android.os.Looper;

import com.calnorio.charge.ui.BasicActivity;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds a new Retrofit instance on every call. The base URL is read each time from the system
 * property "charge.api.url" and must end with "/". Callbacks run on the main thread, since every
 * caller updates its views in them.
 */
public class ApiClient {

    private static String getBaseUrl() {
        // When the property is unset, the local port-8080 address is used instead.
        return System.getProperty("charge.api.url", "http://127.0.0.1:8080/");
    }

    public static Retrofit getRetrofitClient() {
        // Each call returns a fresh Retrofit with its own default OkHttp client, so callers share
        // no connection pool or other state.
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * The interceptor reads the stored token for each request, so a token saved after this client
     * was built is still sent.
     */
    public static Retrofit getRetrofitAuthClient() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    // header() replaces any Authorization value already on the request, so an
                    // interface method cannot override the stored token.
                    Request request = chain.request().newBuilder()
                            .header("Authorization", BasicActivity.getAuthorizationCode())
                            .build();
                    return chain.proceed(request);
                })
                .build();

        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
