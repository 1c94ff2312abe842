/*
 * Runnable that replaces a filter's textures with one texture per layer, at the layer's index in
 * the list. It clears the old textures, uploads each layer's bitmap with OpenGlUtils.loadTexture,
 * and stores the id both in filter.textures and in Layer.textureId, so it must run where a GL
 * context is current.
 */
package org.dorvatia.lib.videoeditor.theme;

import android.graphics.Bitmap;

import java.util.List;

import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils;

final class LayerTextureLoader
  implements Runnable
{
  final ThemeEffectFilter filter;
  final List layers;
  final boolean recycle;

  LayerTextureLoader(ThemeEffectFilter filter, List list)
  {
    this.filter = filter;
    this.layers = list;
    this.recycle = false;
  }

  @Override
  public final void run()
  {
    // Runs before the empty check, so a null or empty list still clears the previous textures.
    this.filter.clearTextures();
    if ((this.layers == null) || (this.layers.size() <= 0)) {
      return;
    }
    
    this.filter.textures = new int[this.layers.size()];
    for (int i = 0; i < this.layers.size(); i++) {
      Layer layer = (Layer)this.layers.get(i);
      // A null or recycled bitmap leaves this slot at -1.
      this.filter.textures[i] = -1;
      Bitmap bitmap = layer.bitmap;
      if ((bitmap != null) && (!bitmap.isRecycled())) {
        this.filter.textures[i] = OpenGlUtils.loadTexture(bitmap, -1, this.recycle);
        layer.textureId = this.filter.textures[i];
        // recycle is set to false in the constructor, so the bitmap is not recycled here; only the
        // reference is dropped below.
        if (this.recycle) {
          bitmap.recycle();
        }
      }
      layer.bitmap = null;
    }
  }
}
