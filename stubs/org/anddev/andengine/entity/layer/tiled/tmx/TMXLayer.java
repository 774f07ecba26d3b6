// Stand-in for AndEngine, written for this project from its calls: no drawing, no device.
package org.anddev.andengine.entity.layer.tiled.tmx;

import org.anddev.andengine.entity.Entity;

// A layer of tiles, by their global tile ids row by row; only drawing reads them.
public class TMXLayer extends Entity {
    private final int[] mTileGIDs;

    public TMXLayer(final int[] pTileGIDs) {
        mTileGIDs = pTileGIDs;
    }
}
