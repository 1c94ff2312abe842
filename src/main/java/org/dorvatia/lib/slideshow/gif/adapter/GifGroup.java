/*
 * One grid row: a display name, a type (0 means a pager row) and data, which GifGridAdapter binds
 * only when it is an ArrayList of DownloadInfo.
 */
package org.dorvatia.lib.slideshow.gif.adapter;

public final class GifGroup {
    private String name;
    Object data;
    int type;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
