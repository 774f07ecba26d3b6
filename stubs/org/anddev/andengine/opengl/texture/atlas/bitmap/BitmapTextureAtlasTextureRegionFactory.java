// Stand-in for AndEngine, written for this project from its calls: no drawing, no device.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import org.anddev.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

// Regions take their size from the asset image; a tile is the image divided by columns and rows.
public class BitmapTextureAtlasTextureRegionFactory {
    private static String sAssetBasePath = "";

    public static void setAssetBasePath(final String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    /**
     * The atlas and position are ignored, so nothing is placed or bounds-checked. AndEngine adds
     * the image to the atlas there and throws if it does not fit.
     */
    public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas,
            final Context pContext, final String pAssetPath, final int pTexturePositionX,
            final int pTexturePositionY) {
        final AssetBitmapTextureAtlasSource source = new AssetBitmapTextureAtlasSource(pContext,
                sAssetBasePath + pAssetPath);
        return new TextureRegion(source.getWidth(), source.getHeight());
    }

    public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas,
            final Context pContext, final String pAssetPath, final int pTexturePositionX,
            final int pTexturePositionY, final int pTileColumns, final int pTileRows) {
        final AssetBitmapTextureAtlasSource source = new AssetBitmapTextureAtlasSource(pContext,
                sAssetBasePath + pAssetPath);
        return new TiledTextureRegion(source.getWidth() / pTileColumns, source.getHeight() / pTileRows,
                pTileColumns * pTileRows);
    }
}
