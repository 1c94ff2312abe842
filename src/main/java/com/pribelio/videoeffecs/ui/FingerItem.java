/*
 * Empty marker interface; VHomeMagicFinger's listener is held as this type.
 */
package com.pribelio.videoeffecs.ui;

public interface FingerItem {
}
