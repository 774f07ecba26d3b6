// Stand-in for AndEngine, written for this project from its calls: no drawing, no device.
package org.anddev.andengine.entity.layer.tiled.tmx;

import java.util.ArrayList;

// A map as its TMX file gives it: width and height in tiles, tile size in pixels, layers and
// object groups.
public class TMXTiledMap {
    private final int mTileColumns;
    private final int mTileRows;
    private final int mTileWidth;
    private final int mTileHeight;
    private final ArrayList<TMXLayer> mTMXLayers = new ArrayList<TMXLayer>();
    private final ArrayList<TMXObjectGroup> mTMXObjectGroups = new ArrayList<TMXObjectGroup>();

    /**
     * Tilesets and map properties are not kept, unlike AndEngine's TMXTiledMap.
     */
    public TMXTiledMap(final int pTileColumns, final int pTileRows, final int pTileWidth, final int pTileHeight) {
        mTileColumns = pTileColumns;
        mTileRows = pTileRows;
        mTileWidth = pTileWidth;
        mTileHeight = pTileHeight;
    }

    public int getTileColumns() {
        return mTileColumns;
    }

    public int getTileRows() {
        return mTileRows;
    }

    public int getTileWidth() {
        return mTileWidth;
    }

    public int getTileHeight() {
        return mTileHeight;
    }

    // The map's height in pixels.
    public int getHeight() {
        return mTileRows * mTileHeight;
    }

    public ArrayList<TMXLayer> getTMXLayers() {
        return mTMXLayers;
    }

    public ArrayList<TMXObjectGroup> getTMXObjectGroups() {
        return mTMXObjectGroups;
    }
}
