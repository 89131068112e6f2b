package com.obsaro.jwrablive.chat.item;

/**
 * 容器Item的生命周期回调
 */
public interface ItemLifecycle {


    // detach时回调
    void detach();


    // 释放资源
    void release();

}
