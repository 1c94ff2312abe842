/*
 * Receives the from and to adapter positions of a drag and returns whether the item moved.
 */
package com.pribelio.videoeffecs.a;

public interface OnItemMoveListener {
    boolean onItemMove(int fromPosition, int toPosition);
}
