/*
 * Retrofit converter factory that hands every response type, BaseEntity or not, to
 * CustomGsonResponseBodyConverter together with a Gson adapter for that type. create uses a
 * default Gson.
 */
package com.tellarix.android.app.retrofit.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Parses BaseEntity replies through CustomGsonResponseBodyConverter.
 */
public final class CustomGsonConverterFactory extends Converter.Factory {
    private final Gson gson;

    private CustomGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static CustomGsonConverterFactory create() {
        return new CustomGsonConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // There is no type filter, so this factory claims every response type and factories added
        // after it are never used for responses.
        return new CustomGsonResponseBodyConverter<>(gson.getAdapter(TypeToken.get(type)));
    }
}
