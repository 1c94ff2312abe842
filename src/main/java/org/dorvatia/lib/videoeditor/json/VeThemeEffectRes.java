/*
 * Gathers the resources one effect draws with: lists of screens, meshes, textures and materials,
 * plus paths, an icon name and the filter name.
 */
package org.dorvatia.lib.videoeditor.json;

import java.util.List;

public class VeThemeEffectRes {
    public String name = null;
    public String gifPath;
    public String iconName = null;
    public String filterName = "ThemeFilter";
    public List<Object> paramsOfFilter;
    public List <VeThemeEffectScreen> screens;
    public List <VeThemeEffectMeshe> meshes;
    public List <VeThemeEffectTexture> textures;
    public List <VeThemeEffectMaterial> materials;
    public String parentPath = null;	//为完整路径比如 /xxx/
    /**
     * Defaults to true, so resources are treated as assets unless this is set to false.
     */
    public boolean isAssertRes = true;//是否是asset资源
    public String blendBitmap;
    public VeThemeEffectRes()
    { }
}
