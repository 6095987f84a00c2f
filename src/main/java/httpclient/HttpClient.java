package httpclient;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The HTTP client the REST client calls through: hands on to OkHttp.
 */
public final class HttpClient implements Call.Factory {
    public final OkHttpClient client;

    public HttpClient(Builder builder) {
        this.client = builder.builder.build();
    }

    @Override
    public Call newCall(Request request) {
        return client.newCall(request);
    }

    public static final class Builder {
        public final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        public Builder addInterceptor(Interceptor interceptor) {
            builder.addInterceptor(interceptor);
            return this;
        }
    }
}
