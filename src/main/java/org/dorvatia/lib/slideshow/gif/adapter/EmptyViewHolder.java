/*
 * Bare placeholder holder that GifGridAdapter uses for every group whose type is not 0; it binds
 * nothing.
 */
package org.dorvatia.lib.slideshow.gif.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class EmptyViewHolder extends RecyclerView.ViewHolder {
    final GifGridAdapter owner;

    public EmptyViewHolder(GifGridAdapter owner) {
        super(new View(owner.context));
        this.owner = owner;
    }
}
