package app.ads;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

class AssetRequestHandler extends RequestHandler {
    /** Length of the "file:///android_asset/" prefix. */
    private static final int ASSET_PREFIX_LENGTH = 22;

    private final AssetManager assets;

    public AssetRequestHandler(Context context) {
        this.assets = context.getAssets();
    }

    static String getAssetPath(ImageRequest request) {
        return request.uri.toString().substring(ASSET_PREFIX_LENGTH);
    }

    @Override public RequestResult load(ImageRequest request, int networkPolicy) throws IOException {
        InputStream is = assets.open(getAssetPath(request));
        return new RequestResult(is, Dispatcher.LoadedFrom.DISK);
    }

    @Override public boolean canHandle(ImageRequest data) {
        Uri uri = data.uri;
        // Needs a file URI whose first path segment is android_asset.
        return "file".equals(uri.getScheme())
                && !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0));
    }
}
