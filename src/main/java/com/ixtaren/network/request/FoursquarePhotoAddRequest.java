package com.ixtaren.network.request;

import java.io.File;

/** A POST that uploads a photo file as its multipart body. */
public abstract class FoursquarePhotoAddRequest extends FoursquarePostRequest {

    @Override
    public abstract File getMultiPartFile();
}
