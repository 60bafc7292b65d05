package com.cyridor.xiaoguanjia.model.http;

import com.cyridor.xiaoguanjia.application.Constant;
import com.cyridor.xiaoguanjia.application.MyApplication;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds Apis once. Every request, the absolute URLs of Apis included, goes to the server named by
 * the system property xgj.host (default Constant.HOST), and carries the stored token as the header
 * "token" and the query parameter "token".
 */
public class RetrofitHelper {
    private static RetrofitHelper instance;
    private Apis retrofitApi;

    private RetrofitHelper() {
    }

    public static synchronized RetrofitHelper getInstance() {
        if (instance == null) {
            instance = new RetrofitHelper();
        }
        return instance;
    }

    private static HttpUrl host() {
        return HttpUrl.parse(System.getProperty("xgj.host", Constant.HOST));
    }

    public synchronized Apis getRetrofitApi() {
        if (retrofitApi == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            // The setting is read on every request, so it may change after the build.
                            HttpUrl host = host();
                            String token = MyApplication.getToken();
                            Request request = chain.request();
                            HttpUrl url = request.url().newBuilder()
                                    .scheme(host.scheme())
                                    .host(host.host())
                                    .port(host.port())
                                    .addQueryParameter("token", token)
                                    .build();
                            return chain.proceed(request.newBuilder().url(url).header("token", token).build());
                        }
                    })
                    .build();
            retrofitApi = new Retrofit.Builder()
                    .baseUrl(host())
                    .client(client)
                    // Scalars first, or Gson would claim the String answers too.
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(Apis.class);
        }
        return retrofitApi;
    }
}
