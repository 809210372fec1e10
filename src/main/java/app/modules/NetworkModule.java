/*
 * Builds the network stack in two steps: an OkHttpClient with the auth interceptor, then a
 * Retrofit DiaryApi on top of that client, so every API call passes through the interceptor.
 */
package app.modules;

import com.google.gson.Gson;

import app.auth.AuthInterceptor;
import app.auth.DiaryApi;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The HTTP client and the diary's backend API built on it.
 */
public class NetworkModule {

    /**
     * Every request carries the signed-in user's token, added by the interceptor.
     */
    public OkHttpClient provideNetworkClient(AuthInterceptor authInterceptor) {
        // Only the interceptor is added; timeouts and all other settings stay at OkHttp's
        // defaults.
        return new OkHttpClient.Builder()
                .addInterceptor(authInterceptor)
                .build();
    }

    /**
     * The base URL must end with "/", since the API's paths are relative to it. Bodies are read
     * and written with the app's Gson, so marks travel in the same JSON shape as in a backup.
     */
    public DiaryApi provideDiaryApi(OkHttpClient client, String baseUrl, Gson gson) {
        // Retrofit's baseUrl throws IllegalArgumentException when the URL does not end with "/",
        // so a bad base fails here rather than on the first call.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(DiaryApi.class);
    }
}
