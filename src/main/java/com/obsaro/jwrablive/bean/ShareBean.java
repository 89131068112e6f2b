/*
 * Groups two public lists, the own records and the top list. Each is null until assigned, not
 * empty.
 */
package com.obsaro.jwrablive.bean;

import java.util.ArrayList;

/**
 * 分享统计: the user's own share records and the top list.
 */
public class ShareBean {
    public ArrayList<ShareInfoListBean> myInfo;
    public ArrayList<ShareTopBean> topInfo;
}
