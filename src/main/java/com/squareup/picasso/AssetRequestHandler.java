/*
 * Serves images from the app's assets for Picasso requests whose URI is a file URI under
 * android_asset. canHandleRequest selects those URIs, and load strips the prefix, opens the asset
 * as a stream and reports it as loaded from disk.
 */
package com.squareup.picasso;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

import bytestreams.ByteSource;
import bytestreams.StreamSources;

public final class AssetRequestHandler extends RequestHandler {
    private static final int ASSET_PREFIX_LENGTH = "file:///android_asset/".length();
    public AssetManager assetManager;
    public final Context context;
    public final Object lock = new Object();

    public AssetRequestHandler(Context context) {
        this.context = context;
    }

    @Override // com.squareup.picasso.RequestHandler
    public final boolean canHandleRequest(Request data) {
        Uri uri = data.uri;
        return "file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0));
    }

    @Override // com.squareup.picasso.RequestHandler
    public final RequestHandler.Result load(Request data, int networkPolicy) throws IOException {
        // The asset manager is fetched from the context on first load; the second check inside the
        // lock keeps concurrent first loads from fetching it twice.
        if (this.assetManager == null) {
            synchronized (this.lock) {
                if (this.assetManager == null) {
                    this.assetManager = this.context.getAssets();
                }
            }
        }
        // A missing asset makes open throw an IOException, which load passes on to its caller.
        ByteSource source = StreamSources.fromStream(this.assetManager.open(data.uri.toString().substring(ASSET_PREFIX_LENGTH)));
        return new RequestHandler.Result(source, Picasso.LoadedFrom.DISK);
    }
}
