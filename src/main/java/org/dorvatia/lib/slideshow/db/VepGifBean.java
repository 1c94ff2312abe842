package org.dorvatia.lib.slideshow.db;

import java.util.List;

/**
 * The online GIF sticker list read by Gson from the material server's response.
 */
public class VepGifBean {
    private int status;
    private List<GifStickersDataBean> gif_stickers_data;

    public int getStatus() {
        return status;
    }

    public List<GifStickersDataBean> getGif_stickers_data() {
        return gif_stickers_data;
    }

    public static class GifStickersDataBean {
        private String uuid;
        private String name;
        private String url;
        private String icon_url;
        private String group;
        private String group_sort;
        private String addtime;
        private String valid;
        private String image_url;

        public String getUuid() {
            return uuid;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public String getGroup() {
            return group;
        }

        public String getGroup_sort() {
            return group_sort;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getValid() {
            return valid;
        }

        public String getImage_url() {
            return image_url;
        }
    }
}
