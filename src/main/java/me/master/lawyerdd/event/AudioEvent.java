/*
 * Mutable event, filled through setters, that carries a recording's name, upload URL and local
 * path; only the name and URL have getters.
 */
package me.master.lawyerdd.event;

public class AudioEvent {

    // 录音完成发送：录音名称、上传后的地址与本地路径
    private String audioName;
    private String audioUrl;
    private String audioPath;

    public String getAudioName() {
        return audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }
}
