package org.dorvatia.musiclibrary.utils;

import java.util.List;

/**
 * The online music list as the server sends it: a status (1 = ok) and one entry per track, with
 * its length in whole seconds as text.
 */
public final class VepMLOnlineMusicBean {
    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static final class DataBean {
        private int id;
        private String name;
        private String group;
        private String artist;
        private String url;
        private String time;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getGroup() {
            return group;
        }

        public String getArtist() {
            return artist;
        }

        public String getUrl() {
            return url;
        }

        public String getTime() {
            return time;
        }
    }
}
