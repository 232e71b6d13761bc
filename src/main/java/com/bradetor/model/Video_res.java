/*
 * Gson target for the video.php reply: a result string and a list of entries, each wrapping one
 * string in a field named video.
 */
package com.bradetor.model;

import java.util.List;

public class Video_res {
    private String result;
    private List<Video> video;

    public String getResult() {
        return result;
    }

    public List<Video> getVideo() {
        return video;
    }

    public static class Video {
        private String video;

        public String getVideo() {
            return video;
        }
    }
}
