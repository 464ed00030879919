/*
 * Posts JSON bodies through one shared OkHttp client, moving each URL onto the configured host and
 * adding the user's token header. A reply whose code is "200" is parsed by Gson into the
 * callback's type argument. Every outcome is posted to the main thread, and only while its call is
 * still tracked by this instance, so clear() silences pending callbacks and each call delivers at
 * most once.
 */
package com.user.model.utils.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.user.model.R;
import com.user.model.base.basic.BaseApplication;
import com.user.model.utils.model.login.UserBean;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求工具：POST JSON，按回调的泛型解析返回，回调在主线程
 */
public class HttpTool {

    public static final String NET_ERROR = "网络请求失败，请稍后再试";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient client = new OkHttpClient();
    private static final Gson gson = new Gson();

    private final String host;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds calls still awaiting delivery. Worker callbacks, the main thread and clear() all touch
     * this set, always under its own lock.
     */
    private final Set<Call> calls = new HashSet<>();

    private HttpTool(Context context) {
        host = context.getString(R.string.api_host);
    }

    public static HttpTool newInstance(Context context) {
        return new HttpTool(context);
    }

    public <T> void post(Object request, String url, final HttpCallBack<T> callBack) {
        Request.Builder builder = new Request.Builder()
                .url(url.replaceFirst("^https?://[^/]+", host))
                .post(RequestBody.create(JSON, gson.toJson(request == null ? new JsonObject() : request)));
        UserBean user = BaseApplication.getLoginUser();
        if (user != null && user.getToken() != null) {
            builder.header("token", user.getToken());
        }
        final Call call = client.newCall(builder.build());
        synchronized (calls) {
            calls.add(call);
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(call, callBack, null, NET_ERROR, "-1");
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    String body = response.body().string();
                    // A malformed body or a non-object root throws here and ends in the generic
                    // error below.
                    JsonObject json = JsonParser.parseString(body).getAsJsonObject();
                    String code = string(json.get("code"));
                    if ("200".equals(code)) {
                        // The whole envelope is parsed into T, not just its data field, so T
                        // should model the envelope, as the BaseResponseObject subclasses do.
                        T data = gson.fromJson(json, callBack.getType());
                        deliver(call, callBack, data, null, code);
                    } else {
                        String msg = string(json.get("msg"));
                        // If the reply omits its message or code, the generic message and code
                        // "-1" are used instead.
                        deliver(call, callBack, null, msg == null ? NET_ERROR : msg, code == null ? "-1" : code);
                    }
                } catch (Exception e) {
                    deliver(call, callBack, null, NET_ERROR, "-1");
                } finally {
                    response.close();
                }
            }
        });
    }

    private static String string(JsonElement e) {
        // Absent fields and JSON null both give null; a numeric code comes back as text, so 200
        // still matches "200".
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private <T> void deliver(final Call call, final HttpCallBack<T> callBack, final T data, final String msg, final String code) {
        handler.post(() -> {
            synchronized (calls) {
                // A call already removed by clear() fails this check, so its callback is skipped.
                if (!calls.remove(call)) {
                    return;
                }
            }
            if (msg == null) {
                callBack.onSuccess(data);
            } else {
                callBack.onError(msg, code);
            }
        });
    }

    /**
     * 取消未完成的请求，并丢弃它们的回调
     */
    public void clear() {
        ArrayList<Call> list;
        synchronized (calls) {
            // The set is copied and emptied under the lock and the calls are cancelled outside it,
            // so any queued delivery finds its call missing and returns.
            list = new ArrayList<>(calls);
            calls.clear();
        }
        for (Call call : list) {
            call.cancel();
        }
    }

    public static abstract class HttpCallBack<T> {

        public abstract void onSuccess(T t);

        public abstract void onError(String msg, String code);

        Type getType() {
            Class<?> cls = getClass();
            // Climbs to the class that directly extends HttpCallBack, so deeper subclass chains
            // still find the declared type argument.
            while (cls.getSuperclass() != HttpCallBack.class) {
                cls = cls.getSuperclass();
            }
            Type type = cls.getGenericSuperclass();
            // For example, new HttpCallBack<Foo>() {} yields Foo, while a raw subclass yields
            // Object.
            return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
        }
    }
}
