/*
 * Runnable that appends one texture per layer to a filter's existing textures. It replaces
 * filter.textures with a larger copy, uploads each layer's bitmap with OpenGlUtils.loadTexture
 * into the new slots, and writes each id back into its Layer, so it must run where a GL context is
 * current.
 */
package org.dorvatia.lib.videoeditor.theme;

import android.graphics.Bitmap;

import java.util.List;

import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils;

final class LayerTextureAppender
  implements Runnable
{
  final ThemeEffectFilter filter;
  final List layers;
  final boolean recycle;

  LayerTextureAppender(ThemeEffectFilter filter, List list)
  {
    this.filter = filter;
    this.layers = list;
    this.recycle = false;
  }

  @Override
  public final void run()
  {
    if ((this.layers == null) || (this.layers.size() <= 0)) {
      return;
    }
    Layer layer;
    int i = this.filter.textures.length;
    // Old ids keep their indexes; e.g. 3 existing textures plus 2 layers gives an array of 5, with
    // the new ids at indexes 3 and 4.
    int[] textures = new int[i + this.layers.size()];
    for (int j = 0; j < i; j++) {
      textures[j] = this.filter.textures[j];
    }
    
    this.filter.textures = textures;
    // New textures are stored after the existing ones
    for (int j = 0; j < this.layers.size(); j++) {
      layer = (Layer)this.layers.get(j);
      // A null or recycled bitmap leaves this slot at -1 and the layer's textureId as it was.
      this.filter.textures[i + j] = -1;
      Bitmap bitmap = layer.bitmap;
      if ((bitmap != null) && (!bitmap.isRecycled())) {
        this.filter.textures[i + j] = OpenGlUtils.loadTexture(bitmap, -1, this.recycle);
        layer.textureId = this.filter.textures[i + j];
      }
      // The reference is dropped whether or not an upload happened, so a later run adds only a -1
      // slot for this layer.
      layer.bitmap = null;
    }
  }
}
