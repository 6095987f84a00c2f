package app.network;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtaren.common.app.support.BaseApplication;
import com.ixtaren.lib.types.ResponseV2;
import com.ixtaren.network.request.FoursquareRequest;
import com.ixtaren.network.request.RequestMethod;
import com.velrevel.client.panel.R;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import app.ui.ResponseCallback;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import params.RequestParam;
import server.ServerBase;

/**
 * Sends the REST client's requests to its server and reads each answer as the request's type,
 * wrapped in a {@link ResponseV2}. GET parameters go in the query, POST parameters in a form, or
 * in a multipart body with the request's file.
 */
public class RequestManager {

    private static RequestManager instance;

    private final OkHttpClient client;
    private final ServerBase server;
    private final Gson gson = new Gson();
    private final Set<String> pending = ConcurrentHashMap.newKeySet();

    public RequestManager(ServerBase server, OkHttpClient client) {
        this.server = server;
        this.client = client;
    }

    /**
     * The manager of the app, sending to the server that the app's settings name; a run or a test
     * points it at its own server with the system property rest_client.base_url.
     */
    public static synchronized RequestManager getInstance() {
        Context context = BaseApplication.getInstance();
        String base = System.getProperty("rest_client.base_url", context.getString(R.string.rest_client_base_url));
        // A changed setting takes effect on the next call.
        if (instance == null || !instance.server.httpBase.equals(base)) {
            instance = new RequestManager(new ServerBase(base), new OkHttpClient());
        }
        return instance;
    }

    /** Sends the request on this thread; fails on a transport error or a non-2xx answer. */
    public ResponseV2<?> execute(FoursquareRequest request) throws IOException {
        HttpUrl base = HttpUrl.get(request.getHttpBase(server));
        HttpUrl.Builder url = base.newBuilder().addPathSegments(trimSlash(request.getEndPoint()));
        RequestParam[] params = request.getParams();
        Request.Builder builder = new Request.Builder();
        if (request.getMethod() == RequestMethod.GET) {
            for (RequestParam param : params) {
                if (param != null && param.value != null) {
                    url.addQueryParameter(param.name, param.value);
                }
            }
            builder.get();
        } else {
            builder.post(body(params, request.getMultiPartFile()));
        }
        OkHttpClient client = this.client;
        if (request.getCustomTimeoutMillis() > 0) {
            client = client.newBuilder().callTimeout(request.getCustomTimeoutMillis(), TimeUnit.MILLISECONDS).build();
        }
        try (Response response = client.newCall(builder.url(url.build()).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + request.getEndPoint());
            }
            String json = response.body() == null ? "" : response.body().string();
            Type type = request.getType() == null ? Object.class : request.getType();
            return gson.fromJson(json, TypeToken.getParameterized(ResponseV2.class, type).getType());
        }
    }

    /** Whether the request that a callback was submitted with has not ended yet. */
    public boolean isPending(String requestId) {
        return requestId != null && pending.contains(requestId);
    }

    /**
     * Sends the request in the background and tells the callback, if any, on the main thread how
     * it ended. The request gets an id, kept in {@code callback.requestId} while it is pending.
     * The flags are the caller's request options; this manager has none to apply.
     */
    public static void submit(RequestManager manager, FoursquareRequest request, ResponseCallback<?> callback, int flags) {
        String requestId = UUID.randomUUID().toString();
        manager.pending.add(requestId);
        if (callback != null) {
            callback.requestId = requestId;
        }
        manager.observe(request)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> manager.pending.remove(requestId))
                .subscribe(response -> {
                    if (callback != null && callback.getContext() != null) {
                        callback.onSuccess(null);
                    }
                }, error -> {
                    if (callback != null && callback.getContext() != null) {
                        callback.onFailure(error.getMessage());
                    }
                });
    }

    /** The same as {@link #submit}. */
    public static void send(RequestManager manager, FoursquareRequest request, ResponseCallback<?> callback, int flags) {
        submit(manager, request, callback, flags);
    }

    /** Sends the request on the I/O scheduler when subscribed. */
    public Single<ResponseV2<?>> observe(FoursquareRequest request) {
        return Single.<ResponseV2<?>>fromCallable(() -> execute(request)).subscribeOn(Schedulers.io());
    }

    private static RequestBody body(RequestParam[] params, File file) {
        if (file == null) {
            FormBody.Builder form = new FormBody.Builder();
            for (RequestParam param : params) {
                if (param != null && param.value != null) {
                    form.add(param.name, param.value);
                }
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (RequestParam param : params) {
            if (param != null && param.value != null) {
                multipart.addFormDataPart(param.name, param.value);
            }
        }
        multipart.addFormDataPart("photo", file.getName(),
                RequestBody.create(file, MediaType.get("image/jpeg")));
        return multipart.build();
    }

    private static String trimSlash(String path) {
        return path.startsWith("/") ? path.substring(1) : path;
    }
}
