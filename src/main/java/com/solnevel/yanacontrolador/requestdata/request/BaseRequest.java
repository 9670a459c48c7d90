/*
 * Base class for the request classes. Each instance builds its own OkHttp client with 30-second
 * connect, read and write timeouts, and a Retrofit instance with a Gson converter that subclasses
 * use through the protected retrofit field. Subclasses compare server result codes against OK.
 */
package com.solnevel.yanacontrolador.requestdata.request;

import com.google.gson.GsonBuilder;
import com.solnevel.yanacontrolador.utiles.Comunicacion;

import java.lang.reflect.Modifier;
import java.util.concurrent.TimeUnit;


import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseRequest {
    /**
     * The success value of the en field in server replies; subclasses switch on it.
     */
    public static final int OK = 1;
    protected String autorizacion = "";
    SslConfig sslConfig = new SslConfig();

    HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();


    OkHttpClient client = new OkHttpClient.Builder().
            connectTimeout(30, TimeUnit.SECONDS).
            readTimeout(30, TimeUnit.SECONDS).
            writeTimeout(30, TimeUnit.SECONDS).
            build();

    /**
     * Gson writes null fields out explicitly and skips final, transient and static fields both
     * when writing and when parsing.
     */
    protected Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(Comunicacion.URL)
            .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                    .serializeNulls()
                    .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
                    .create()))
            .client(client)
            .build();

    public BaseRequest() {
    }

    /**
     * Field initializers run first, so the default Retrofit is built and then replaced, while the
     * same client is reused. Retrofit requires url to end with a slash.
     */
    public BaseRequest(String url) {
        retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .serializeNulls()
                        .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
                        .create()))
                .client(client)
                .build();
    }

    /**
     * Native method, implemented outside Java through JNI; calling it when no matching native code
     * is loaded throws UnsatisfiedLinkError.
     */
    protected native String getEndPoint(String method);

    private native String urlServer(int idUrl);

    private native String getAuth();
}
