package com.tellarix.android.app.net.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.retrofit.core.gosn.GsonResponseBodyConverter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * BaseEntity replies go through GsonResponseBodyConverter (an error code comes back as a
 * BaseEntity holding only code and message); any other type, such as a bare list, is parsed as
 * it stands.
 */
public final class GsonXConverterFactory extends Converter.Factory {
    private final Gson gson;

    private GsonXConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static GsonXConverterFactory create(Gson gson) {
        return new GsonXConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        if (BaseEntity.class.isAssignableFrom(TypeToken.get(type).getRawType())) {
            return new GsonResponseBodyConverter<>(gson, adapter);
        }
        return body -> {
            try {
                return adapter.fromJson(body.charStream());
            } finally {
                body.close();
            }
        };
    }
}
