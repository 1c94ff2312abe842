/*
 * Empty subclass of the support FileProvider; all behaviour is inherited unchanged.
 */
package com.pribelio.videoeffecs.content;

import android.support.v4.content.FileProvider;

public class VAppProvider extends FileProvider {
}
