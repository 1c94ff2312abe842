package com.pribelio.videoeffecs.media;

/**
 * A segment whose width and time are read directly by NodeList, in the same units as the positions
 * and times used there.
 */
public final class Node {
        /**
         * The width.
         */
        int width;

        /**
         * The time.
         */
        long time;

        /**
         * Set width.
         * @param width The width
         */
        public final void setWidth(int width) {
                this.width = width;
        }

        /**
         * Set time.
         * @param time The time
         */
        public final void setTime(long time) {
                this.time = time;
        }

        /**
         * To string.
         */
        @Override
        public final String toString() {
                return "Node{"
                        + "width=" + width
                        + ", time=" + time
                        + "}";
        }
}
