/*
 * Pairs one photo of a post with a flag string, serializable along with DynamicBean.
 */
package com.obsaro.jwrablive.bean;

import java.io.Serializable;

public class DynamicPrivatePicBean implements Serializable {

    public String actionPhoto;

    public String flag;

}
