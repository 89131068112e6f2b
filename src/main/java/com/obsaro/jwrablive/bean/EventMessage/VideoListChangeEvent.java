/*
 * Carries a type string, a load-more flag and a position index, all public and set together by the
 * single constructor.
 */
package com.obsaro.jwrablive.bean.EventMessage;

/**
 * 视频列表变化
 */
public class VideoListChangeEvent {
    public String type;
    public boolean isLoadMore;
    public int position;

    public VideoListChangeEvent(String type, boolean isLoadMore, int position) {
        this.type = type;
        this.isLoadMore=isLoadMore;
        this.position=position;
    }
}
