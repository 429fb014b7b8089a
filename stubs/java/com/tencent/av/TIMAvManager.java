/*
 * Stand-in for the Tencent live-video stream manager (com.tencent.av.TIMAvManager): the settings
 * of a push stream and of a recording, and the push result (channel, task and play URLs).
 */
package com.tencent.av;

import java.util.List;

/**
 * In this stub the setters of StreamParam and RecordParam only store their values, with no
 * getters, and the manager has no request methods, so nothing is pushed or recorded; in the
 * Tencent SDK this manager starts and stops streams and recordings through its requests.
 */
public class TIMAvManager {
    private static final TIMAvManager INSTANCE = new TIMAvManager();

    private TIMAvManager() {
    }

    public static TIMAvManager getInstance() {
        return INSTANCE;
    }

    public enum StreamEncode {
        HLS_AND_RTMP
    }

    /** Rate of a play URL; getValue() is its numeric code. */
    public enum RateType {
        ORIGINAL(0);

        private final int value;

        RateType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public class StreamParam {
        private String channelName;
        private StreamEncode encode;

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public void setEncode(StreamEncode encode) {
            this.encode = encode;
        }
    }

    public class RecordParam {
        private String filename;
        private int classId;
        private boolean transCode;
        private boolean screenShot;
        private boolean waterMark;

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public void setClassId(int classId) {
            this.classId = classId;
        }

        public void setTransCode(boolean transCode) {
            this.transCode = transCode;
        }

        public void setSreenShot(boolean screenShot) {
            this.screenShot = screenShot;
        }

        public void setWaterMark(boolean waterMark) {
            this.waterMark = waterMark;
        }
    }

    public static class LiveUrl {
        private final int encode;
        private final String url;
        private final RateType rateType;

        public LiveUrl(int encode, String url, RateType rateType) {
            this.encode = encode;
            this.url = url;
            this.rateType = rateType;
        }

        public int getEncode() {
            return encode;
        }

        public String getUrl() {
            return url;
        }

        public RateType getRateType() {
            return rateType;
        }
    }

    public static class StreamRes {
        private final long chnlId;
        private final long taskId;
        private final List<LiveUrl> urls;

        public StreamRes(long chnlId, long taskId, List<LiveUrl> urls) {
            this.chnlId = chnlId;
            this.taskId = taskId;
            this.urls = urls;
        }

        public long getChnlId() {
            return chnlId;
        }

        public long getTaskId() {
            return taskId;
        }

        public List<LiveUrl> getUrls() {
            return urls;
        }
    }
}
