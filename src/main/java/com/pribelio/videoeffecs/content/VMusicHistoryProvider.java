/*
 * Empty FileProvider subclass; its URI handling comes entirely from the support library.
 */
package com.pribelio.videoeffecs.content;

import android.support.v4.content.FileProvider;

public class VMusicHistoryProvider extends FileProvider {
}
