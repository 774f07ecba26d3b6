// Stand-in for AndEngine, written for this project from its calls: no drawing, no device.
package org.anddev.andengine.entity.layer.tiled.tmx;

import android.content.Context;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.anddev.andengine.entity.layer.tiled.tmx.util.exception.TMXLoadException;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

// Reads a TMX map from the assets: its size, its CSV tile layers and its object groups.
public class TMXLoader {
    /**
     * All four arguments are ignored, so no tilesets or tile properties are loaded, unlike
     * AndEngine's TMXLoader.
     */
    public TMXLoader(final Context pContext, final TextureManager pTextureManager,
            final TextureOptions pTextureOptions, final Object pTilePropertiesListener) {
    }

    public TMXTiledMap loadFromAsset(final Context pContext, final String pAssetPath) throws TMXLoadException {
        try (InputStream in = pContext.getAssets().open(pAssetPath)) {
            final Element map = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                    .getDocumentElement();
            final TMXTiledMap tmxTiledMap = new TMXTiledMap(attribute(map, "width"), attribute(map, "height"),
                    attribute(map, "tilewidth"), attribute(map, "tileheight"));
            final NodeList data = map.getElementsByTagName("data");
            for (int i = 0; i < data.getLength(); i++) {
                // Only CSV layer data is read. A base64 or compressed layer, which AndEngine's
                // TMXLoader accepts, fails here in parseInt and ends as a TMXLoadException.
                final String[] tiles = data.item(i).getTextContent().trim().split("\\s*,\\s*");
                final int[] tileGIDs = new int[tiles.length];
                for (int j = 0; j < tiles.length; j++) {
                    tileGIDs[j] = Integer.parseInt(tiles[j]);
                }
                tmxTiledMap.getTMXLayers().add(new TMXLayer(tileGIDs));
            }
            final NodeList groups = map.getElementsByTagName("objectgroup");
            for (int i = 0; i < groups.getLength(); i++) {
                final Element group = (Element) groups.item(i);
                final TMXObjectGroup tmxObjectGroup = new TMXObjectGroup(group.getAttribute("name"));
                final NodeList objects = group.getElementsByTagName("object");
                for (int j = 0; j < objects.getLength(); j++) {
                    final Element object = (Element) objects.item(j);
                    tmxObjectGroup.getTMXObjects().add(new TMXObject(attribute(object, "x"),
                            attribute(object, "y"), attribute(object, "width"), attribute(object, "height")));
                }
                tmxTiledMap.getTMXObjectGroups().add(tmxObjectGroup);
            }
            return tmxTiledMap;
        } catch (final Exception e) {
            throw new TMXLoadException(e);
        }
    }

    // A number attribute, rounded; 0 when missing.
    private static int attribute(final Element pElement, final String pName) {
        final String value = pElement.getAttribute(pName);
        return value.isEmpty() ? 0 : Math.round(Float.parseFloat(value));
    }
}
