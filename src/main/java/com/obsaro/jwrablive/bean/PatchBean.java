/*
 * Field-only holder for patch details, filled by direct assignment.
 */
package com.obsaro.jwrablive.bean;

public class PatchBean {
    public String content;//更新说明
    public String issueTime;//更新时间
    public String patchUrlTl; // 团聊补丁包下载地址
    public String patchUrlOut; // 外面补丁包下载地址
    public String size; // 补丁包大小
    public String version; //新版本版本名
    public String versionKey;//新版本版本号

    @Override
    public String toString() {
        // Lists every field in declaration order, quoting each value in single quotes. A null
        // field prints as the text null inside the quotes, e.g. content='null'.
        return "PatchBean{" +
                "content='" + content + '\'' +
                ", issueTime='" + issueTime + '\'' +
                ", patchUrlTl='" + patchUrlTl + '\'' +
                ", patchUrlOut='" + patchUrlOut + '\'' +
                ", size='" + size + '\'' +
                ", version='" + version + '\'' +
                ", versionKey='" + versionKey + '\'' +
                '}';
    }
}
