// Stand-in for the Aliyun short video SDK's AliyunSnapVideoParam (com.aliyun.struct.snap), which
// no registry serves: the settings of a recording and of the crop that follows it, made with the
// Builder (setter names as the app calls them) and read back with the getters.
package com.aliyun.struct.snap;

import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.recorder.CameraType;
import com.aliyun.struct.recorder.FlashType;

import java.io.Serializable;

public class AliyunSnapVideoParam implements Serializable {
    private int resolutionMode;
    private int ratioMode;
    private int recordMode;
    private String[] filterList;
    private int beautyLevel;
    private boolean beautyStatus;
    private CameraType cameraType = CameraType.BACK;
    private FlashType flashType = FlashType.OFF;
    private boolean needClip;
    private int maxDuration;
    private int minDuration;
    private VideoQuality videoQuality = VideoQuality.LD;
    private int gop;
    private int minVideoDuration;
    private int maxVideoDuration;
    private int minCropDuration;
    private int frameRate;
    private ScaleMode cropMode = ScaleMode.PS;

    public int getResolutionMode() {
        return resolutionMode;
    }

    public int getRatioMode() {
        return ratioMode;
    }

    public int getRecordMode() {
        return recordMode;
    }

    public String[] getFilterList() {
        return filterList;
    }

    public int getBeautyLevel() {
        return beautyLevel;
    }

    public boolean getBeautyStatus() {
        return beautyStatus;
    }

    public CameraType getCameraType() {
        return cameraType;
    }

    public FlashType getFlashType() {
        return flashType;
    }

    public boolean isNeedClip() {
        return needClip;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public int getMinDuration() {
        return minDuration;
    }

    public VideoQuality getVideoQuality() {
        return videoQuality;
    }

    public int getGop() {
        return gop;
    }

    public int getMinVideoDuration() {
        return minVideoDuration;
    }

    public int getMaxVideoDuration() {
        return maxVideoDuration;
    }

    public int getMinCropDuration() {
        return minCropDuration;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public ScaleMode getCropMode() {
        return cropMode;
    }

    public static class Builder {
        private final AliyunSnapVideoParam param = new AliyunSnapVideoParam();

        public Builder setResulutionMode(int mode) {
            param.resolutionMode = mode;
            return this;
        }

        public Builder setRatioMode(int mode) {
            param.ratioMode = mode;
            return this;
        }

        public Builder setRecordMode(int mode) {
            param.recordMode = mode;
            return this;
        }

        public Builder setFilterList(String[] filters) {
            param.filterList = filters;
            return this;
        }

        public Builder setBeautyLevel(int level) {
            param.beautyLevel = level;
            return this;
        }

        public Builder setBeautyStatus(boolean on) {
            param.beautyStatus = on;
            return this;
        }

        public Builder setCameraType(CameraType type) {
            param.cameraType = type;
            return this;
        }

        public Builder setFlashType(FlashType type) {
            param.flashType = type;
            return this;
        }

        public Builder setNeedClip(boolean needClip) {
            param.needClip = needClip;
            return this;
        }

        public Builder setMaxDuration(int ms) {
            param.maxDuration = ms;
            return this;
        }

        public Builder setMinDuration(int ms) {
            param.minDuration = ms;
            return this;
        }

        public Builder setVideQuality(VideoQuality quality) {
            param.videoQuality = quality;
            return this;
        }

        public Builder setGop(int gop) {
            param.gop = gop;
            return this;
        }

        public Builder setMinVideoDuration(int ms) {
            param.minVideoDuration = ms;
            return this;
        }

        public Builder setMaxVideoDuration(int ms) {
            param.maxVideoDuration = ms;
            return this;
        }

        public Builder setMinCropDuration(int ms) {
            param.minCropDuration = ms;
            return this;
        }

        public Builder setFrameRate(int fps) {
            param.frameRate = fps;
            return this;
        }

        public Builder setCropMode(ScaleMode mode) {
            param.cropMode = mode;
            return this;
        }

        public AliyunSnapVideoParam build() {
            return param;
        }
    }
}
