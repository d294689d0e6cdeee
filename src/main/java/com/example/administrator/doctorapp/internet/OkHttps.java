/*
 * Sends every API call as a form POST through one shared OkHttpClient and turns each reply into
 * exactly one of four callbacks on the main thread. post builds the form and enqueues the request.
 * The body is parsed into BaseBean on OkHttp's worker thread, then handed to a main-looper
 * Handler, where errcode picks succeed, gologin, failed or error. upload instead builds a
 * multipart request with the zhy OkHttpUtils library and leaves running it to the caller. local
 * moves image URLs onto the same server().
 */
package com.example.administrator.doctorapp.internet;

import android.os.Handler;
import android.os.Looper;

import com.example.administrator.doctorapp.entry.BaseBean;
import com.example.administrator.doctorapp.event.TokenEvent;
import com.example.administrator.doctorapp.utils.T;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求: 所有接口都以表单 POST 到 server() + "/api", 由 opt 区分
 */
public class OkHttps {

    /** 未登录或登录已过期 */
    public static final int GOLOGIN = 1001;

    /**
     * One client for the whole app, so all calls share its connection pool and dispatcher threads.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * 服务器地址, 取系统属性 doctorapp.server
     */
    public static String server() {
        // The property is read on every call, so changing it redirects later requests; without it
        // the local default is used.
        return System.getProperty("doctorapp.server", "http://127.0.0.1:8080");
    }

    /**
     * 把代码里写死的图片地址 http://203.0.113.x 换成 server()
     */
    public static String local(String url) {
        if (url == null) {
            return null;
        }
        // Only a match at the very start is replaced and the rest of the path is kept, so the
        // prefix host followed by /img/a.jpg becomes server() followed by /img/a.jpg. A URL on any
        // other host comes back unchanged.
        return url.replaceFirst("^http://203\\.0\\.113\\.\\d+", server());
    }

    /**
     * map must be non-null, and callBack gets exactly one of its four methods, always on the main
     * thread.
     */
    public void post(Map<String, String> map, final OnNetCallBack callBack) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // Null values are dropped because FormBody.Builder.add rejects null.
            if (entry.getValue() != null) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }
        Request request = new Request.Builder().url(server() + "/api").post(builder.build()).build();
        // OkHttp runs enqueue callbacks on its own threads, so results are posted to the main
        // looper, where the toasts and UI work can run.
        final Handler handler = new Handler(Looper.getMainLooper());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        T.toast(AppAplication.getInstance(), "网络错误");
                        callBack.error();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body = null;
                BaseBean bean = null;
                try {
                    // Status codes are not looked at; only the body decides the outcome. A read or
                    // JSON error leaves bean null, and so does an empty body, because Gson returns
                    // null for it.
                    body = response.body().string();
                    bean = new Gson().fromJson(body, BaseBean.class);
                } catch (Exception e) {
                    bean = null;
                } finally {
                    // Closed in finally so the connection is released even when reading or parsing
                    // throws.
                    response.close();
                }
                // Copied into finals so the anonymous Runnable can capture them.
                final String json = body;
                final BaseBean result = bean;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            T.toast(AppAplication.getInstance(), "网络错误");
                            callBack.error();
                        } else if (result.errcode == 0) {
                            // The raw JSON is passed on, so each caller parses its own data type
                            // from it.
                            callBack.succeed(json);
                        } else if (result.errcode == GOLOGIN) {
                            callBack.gologin();
                            // Also broadcast on EventBus so screens other than this caller can
                            // react to the expired login.
                            EventBus.getDefault().post(new TokenEvent(true));
                        } else {
                            // Any other errcode shows the server's msg text.
                            T.toast(AppAplication.getInstance(), result.msg);
                            callBack.failed();
                        }
                    }
                });
            }
        });
    }

    /**
     * 上传文件: 表单字段加一个名为 file 的文件
     */
    public RequestCall upload(Map<String, String> map, String filename, File file) {
        // Only builds the call: the caller must execute it and read the reply, and this path skips
        // the errcode handling in post.
        return OkHttpUtils.post().url(server() + "/api").params(map).addFile("file", filename, file).build();
    }

    /**
     * Implementations are called on the main thread.
     */
    public interface OnNetCallBack {
        void succeed(String json);

        void failed();

        void gologin();

        void error();
    }
}
