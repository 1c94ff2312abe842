package com.pribelio.videoeffecs.music.data;

import java.util.List;

/**
 * Gson form of the music list that RemoteDataSource fetches: a status, then groups (data) whose
 * conf entries each hold one track (material).
 */
public class RemoteMaterialsBean {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private List<ConfBean> conf;

        public List<ConfBean> getConf() {
            return conf;
        }

        public static class ConfBean {

            private String uniqid;
            private String sort_num;
            private MaterialBean material;

            public String getUniqid() {
                return uniqid;
            }

            public String getSort_num() {
                return sort_num;
            }

            public MaterialBean getMaterial() {
                return material;
            }

            public static class MaterialBean {

                private int id;
                private String name;
                private String artist;
                private String data_url;
                private String time;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getArtist() {
                    return artist;
                }

                public String getData_url() {
                    return data_url;
                }

                public String getTime() {
                    return time;
                }
            }
        }
    }
}
