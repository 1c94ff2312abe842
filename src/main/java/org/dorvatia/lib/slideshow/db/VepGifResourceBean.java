package org.dorvatia.lib.slideshow.db;

import java.util.List;

/**
 * The bundled GIF list read by Gson from assets gif/native_gif.json.
 */
public class VepGifResourceBean {
    private int count;
    private List<DataBean> data;

    public int getCount() {
        return count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String url;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
