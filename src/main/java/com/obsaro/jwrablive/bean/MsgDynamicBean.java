package com.obsaro.jwrablive.bean;

public class MsgDynamicBean {
    public String actionId; // 动态id
    public String actionTitle; // 动态标题
    public String actionPhoto; // 动态图片（不一定是第一张，根据type返回对应的图片）
    public String chatTheme; // 聊天主题
    /**
     * flag is the string "0" or "1", not a boolean.
     */
    public String flag; // 新动态标识0-没有未读，1-有未读
    public String createTime; // 创建时间
    /**
     * type picks which photo source actionPhoto comes from.
     */
    public int type;// 返回对应图片 1--> action/photo， 2--> actionPublic/photo， 3--> actionPrivate/photo
}
