/*
 * Another empty FileProvider subclass that adds no code of its own.
 */
package com.pribelio.videoeffecs.content;

import android.support.v4.content.FileProvider;

public class VGifHistoryProvider extends FileProvider {
}
