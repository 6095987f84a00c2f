package photoloading;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;
import com.ixtaren.lib.types.Photo;

import java.io.InputStream;

import app.util.PhotoUtils;

/** Loads a {@link Photo} from the URL of its size closest to the size that is asked for. */
public class PhotoModelLoader extends BaseGlideUrlLoader<Photo> {

    public PhotoModelLoader(ModelLoader<GlideUrl, InputStream> urlLoader) {
        super(urlLoader);
    }

    @Override
    protected String getUrl(Photo photo, int width, int height, Options options) {
        return PhotoUtils.getPhotoUrl(width, height, photo);
    }

    @Override
    public boolean handles(Photo photo) {
        return true;
    }

    /** Makes the loader from the registry's URL loader. */
    public static class Factory implements ModelLoaderFactory<Photo, InputStream> {

        @Override
        public ModelLoader<Photo, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new PhotoModelLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
        }
    }
}
