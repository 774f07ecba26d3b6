// Stand-in for AndEngine, written for this project from its calls: no drawing, no device.
package org.anddev.andengine.entity.layer.tiled.tmx;

import java.util.ArrayList;

public class TMXObjectGroup {
    private final String mName;
    private final ArrayList<TMXObject> mTMXObjects = new ArrayList<TMXObject>();

    public TMXObjectGroup(final String pName) {
        mName = pName;
    }

    public String getName() {
        return mName;
    }

    public ArrayList<TMXObject> getTMXObjects() {
        return mTMXObjects;
    }
}
