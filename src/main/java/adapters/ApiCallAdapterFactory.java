package adapters;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

/**
 * Adapts the API's RxJava return types (Single, Completable, Maybe): hands on to Retrofit's RxJava
 * 3 adapter, whose calls run asynchronously on OkHttp's threads.
 */
public final class ApiCallAdapterFactory extends CallAdapter.Factory {
    private final CallAdapter.Factory delegate = RxJava3CallAdapterFactory.create();

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        return delegate.get(returnType, annotations, retrofit);
    }
}
