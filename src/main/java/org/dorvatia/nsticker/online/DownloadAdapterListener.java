/*
 * Empty type with no methods, used as the type of the download adapter's listener field.
 */
package org.dorvatia.nsticker.online;

public interface DownloadAdapterListener {
}
