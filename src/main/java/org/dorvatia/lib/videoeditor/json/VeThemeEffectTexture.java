/*
 * Names one texture file and its size, defaulting to 1024 by 1024, split into rows by cols tiles.
 */
package org.dorvatia.lib.videoeditor.json;

public class VeThemeEffectTexture {
    public int id = -100;
    public String name = null;
    public String fileName = null;
    public int width = 1024;
    public int height = 1024;
    /**
     * With the defaults of 1 row and 1 column, the texture is a single tile.
     */
    public int rows = 1;//texture按照行列分块
    public int cols = 1;
    public VeThemeEffectTexture()
    { }
}
