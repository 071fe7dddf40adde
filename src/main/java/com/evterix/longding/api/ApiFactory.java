/*
 * Builds a single Retrofit client on Constant.SERVER plus a trailing slash and exposes the two API
 * interfaces created from it. Because INSTANCE is an enum constant, the JVM constructs it once,
 * when the enum class is first initialised.
 */
package com.evterix.longding.api;

import com.evterix.longding.utils.Constant;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 网络请求接口的唯一入口：AgentApi（代理商相关）与 PublicApi（公共数据），基地址取自 Constant.SERVER
 */
public enum ApiFactory {
    INSTANCE;

    private final AgentApi agentApi;
    private final PublicApi publicApi;

    /**
     * Retrofit rejects a base URL that does not end in '/', which is why a slash is appended to
     * Constant.SERVER.
     */
    ApiFactory() {
        // Scalars comes first so that Call<String> gets the plain body; beans go to Gson.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.SERVER + "/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        // Both interfaces come from the same Retrofit instance, so they share the base URL, the
        // converters and the RxJava call adapter.
        agentApi = retrofit.create(AgentApi.class);
        publicApi = retrofit.create(PublicApi.class);
    }

    public AgentApi getAgentApi() {
        return agentApi;
    }

    public PublicApi getPublicApi() {
        return publicApi;
    }
}
