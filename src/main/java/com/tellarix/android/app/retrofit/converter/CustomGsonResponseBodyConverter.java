/*
 * Converts a JSON response body into the caller's type through a code/message/data envelope. Codes
 * 0 and 200 hand the whole text to the Gson adapter. Any other code, including -1 when "code" is
 * missing, yields a BaseEntity that holds only that code and message. Text that is not a JSON
 * object fails as an IOException, and the finally block closes the body on every path.
 */
package com.tellarix.android.app.retrofit.converter;

import com.tellarix.android.app.data.entity.BaseEntity;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

/**
 *
 * 项目的主要用于接口统一处理及错误机制
 *
 */
final class CustomGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
  private final TypeAdapter<T> adapter;

  CustomGsonResponseBodyConverter(TypeAdapter<T> adapter) {
    this.adapter = adapter;
  }

  @Override public T convert(ResponseBody value) throws IOException {
    BaseEntity result = null;
    try {
      String string = value.string();
      String jsonString = new String(string);
      JSONObject jsonObject = new JSONObject(jsonString);
      int code = jsonObject.optInt("code",-1);
      String msg = jsonObject.optString("message");
      JSONObject dataObject = jsonObject.optJSONObject("data");
      JSONArray jsonArray = jsonObject.optJSONArray("data");
      String data = jsonObject.optString("data");
      result=new BaseEntity<>();
      //过滤接口错误,简单封装成统一的处理结构,开发中根据实际情况处理
      if(code==0||code==200) {
        if (dataObject == null && jsonArray == null && data == null) {
          result.setCode(-1);
          result.setMessage(msg);
          return (T) result;
        }
        //逻辑数据返回,例如直接返回数组
        result = (BaseEntity) adapter.fromJson(jsonString);
      }else {
        //和服务器约定的后台请求错误
        result.setCode(code);
        result.setMessage(msg);
      }
    } catch (JSONException e) {
      throw new IOException(e);
    }finally {
      value.close();
    }
    return (T) result;
  }
}
