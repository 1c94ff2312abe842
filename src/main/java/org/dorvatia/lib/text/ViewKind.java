/*
 * Tag values for views; initView tags the sticker canvas with TextView.
 */
package org.dorvatia.lib.text;

public enum ViewKind {
    TextView,
    Other
}
