package converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import gk.f_2;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import lj.s_2;

import okio.ByteString;

import yj.e_2;

public final class GsonRequestBodyConverter<T> implements f_2 {

    public static final s_2 mediaType = s_2.d.b("application/json; charset=UTF-8");
    public static final Charset utf8Charset = Charset.forName("UTF-8");
    public final TypeAdapter<T> adapter;
    public final Gson gson;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public final Object a(Object value) throws IOException {
        // JSON is written into an in-memory buffer as UTF-8, matching the charset declared in
        // mediaType.
        e_2 buffer = new e_2();
        OutputStreamWriter writer = new OutputStreamWriter(new yj.f_2(buffer), utf8Charset);
        uf.b_2 jsonWriter = this.gson.newJsonWriter(writer);
        this.adapter.write(jsonWriter, (T) value);
        // Closing flushes the whole writer chain. If the buffer were read before this, buffered
        // characters could be missing from the body.
        jsonWriter.close();
        ByteString content = buffer.q();
        return new lj.w_2(mediaType, content);
    }

}
