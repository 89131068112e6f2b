package com.obsaro.jwrablive.bean;

import java.io.Serializable;

public class EvnBean implements Serializable {

    public String previewType; //预览类型

    public String shopid; //店铺id

    public String title;//标题

    /**
     * The codes NO, OK and NG are uppercase text, so matching must be exact.
     */
    public String auditResult;//NO:未审核，OK:审核通过 ,NG:审核未通过

    public boolean isSelected;//编辑状态的背景色

    public String content;//评论内容

    public String videoFrame;//预览时的封面
}
