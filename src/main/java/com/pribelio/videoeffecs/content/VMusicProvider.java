/*
 * Empty FileProvider subclass with no overrides, so FileProvider's behaviour applies as is.
 */
package com.pribelio.videoeffecs.content;

import android.support.v4.content.FileProvider;

public class VMusicProvider extends FileProvider {
}
