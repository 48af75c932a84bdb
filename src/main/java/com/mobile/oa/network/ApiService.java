/*
 * Lazily builds and caches two Retrofit-backed Api proxies. One comes from the shared RestClient's
 * Retrofit; the other targets Api.soapBaseUrl with its own OkHttp client and converters. Both
 * accessors are static synchronized, so the null check and creation on each field are serialized.
 * Each proxy is therefore created at most once per process, and later calls return the same
 * object.
 */
package com.mobile.oa.network;

import android.util.Log;

import com.selledex.networking.core.RestClient;
import com.selledex.networking.parser.FastJsonConverterFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.strategy.Strategy;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class ApiService {

    private static Api api;
    /**
     * Built only by soap(). It is kept apart from api because it uses a different base URL, client
     * and converter chain.
     */
    private static Api soapApi;

    public synchronized static Api instance () {

        if (api == null) {
            api = RestClient.getInstance().getRetrofit().create(Api.class);
        }
        return api;
    }

    public synchronized static Api soap () {

        if (soapApi == null) {
            //增加一个拦截器
            OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
            // Read and connect timeouts are both 60 seconds for the SOAP client only.
            okHttpBuilder.readTimeout(60, TimeUnit.SECONDS);

            okHttpBuilder.connectTimeout(60, TimeUnit.SECONDS);

            okHttpBuilder.followRedirects(true);
            // Logs the HTTP method of each outgoing request. The rebuilt request copies the
            // original unchanged, so the call proceeds as issued.
            okHttpBuilder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request().newBuilder().build();
                    Log.i("Interceptor", "Interceptor = " + request.method());
                    return chain.proceed(request);
                }
            });
            OkHttpClient okHttpClient = okHttpBuilder.build();

            Strategy strategy = new AnnotationStrategy();
            Serializer serializer = new Persister(strategy);
            // Retrofit tries converter factories in the order they are added: SimpleXml with the
            // annotation-aware Persister first, then FastJson, then scalars for plain strings.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(Api.soapBaseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(SimpleXmlConverterFactory.create(serializer))
                    .addConverterFactory(FastJsonConverterFactory.create())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build();
            soapApi = retrofit.create(Api.class);
        }
        return soapApi;
    }
}
