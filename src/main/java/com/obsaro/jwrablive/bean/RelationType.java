package com.obsaro.jwrablive.bean;

/**
 * The five codes 0 to 4 must stay distinct from each other.
 */
public class RelationType {
    public static int SEARCHLIST = 0;//查询列表，默认
    public static int FOCUSLIST = 1;//聊天室 我关注的列表
    public static int FRIENDSLIST = 2;//聊天室 好友列表
    public static int FANSLIST =3;//聊天室 粉丝列表
    public static int BLACKSEARCHLIST =4;//黑名单列表

}
