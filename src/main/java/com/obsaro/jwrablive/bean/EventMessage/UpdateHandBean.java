/*
 * Three public fields, two state flags and an apkPatch string, all set together by the single
 * constructor.
 */
package com.obsaro.jwrablive.bean.EventMessage;

public class UpdateHandBean {
    public boolean isBegin;
    public boolean isComplete;
    public String apkPatch;

    public UpdateHandBean(boolean isBegin, boolean isComplete,String apkPatch) {
        this.isBegin = isBegin;
        this.isComplete = isComplete;
        this.apkPatch = apkPatch;
    }
}
