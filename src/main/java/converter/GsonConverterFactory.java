package converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import gk.f_2;
import gk.v_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import lj.a0_2;
import lj.y_2;

public final class GsonConverterFactory extends f_2.a_2 {

    public final Gson gson;

    public GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    /**
     * Response side: every type gets the adapter Gson resolves for it, and the annotations are
     * ignored.
     */
    @Override
    public final f_2<a0_2, ?> b(Type type, Annotation[] annotations, v_2 retrofit) {
        TypeAdapter<?> adapter = this.gson.getAdapter(tf.a_2.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }

    /**
     * Request side: the adapter lookup is the same, so both directions share one Gson
     * configuration.
     */
    @Override
    public final f_2<?, y_2> a(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, v_2 retrofit) {
        TypeAdapter<?> adapter = this.gson.getAdapter(tf.a_2.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

}
