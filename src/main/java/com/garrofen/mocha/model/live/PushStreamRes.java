/*
 * Groups the result of starting a push stream: the task id, a channel id that differs from it, and
 * the push addresses for each resolution, with a setter for each.
 */
package com.garrofen.mocha.model.live;

import java.io.Serializable;
import java.util.List;

public class PushStreamRes implements Serializable {
    private static final long serialVersionUID = -7444279864856427369L;

    //推流任务id
    public String taskId;
    //chanelId并非是taskid
    public String chanelId;
    //推流分辨率地址
    public List<PushLiveUrl> urls;

    public void setChanelId(String chanelId) {
        this.chanelId = chanelId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setUrls(List<PushLiveUrl> urls) {
        this.urls = urls;
    }
}
