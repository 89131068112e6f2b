/*
 * Serializable holder for a single photo string.
 */
package com.obsaro.jwrablive.bean;

public class AccessPhotoBean implements java.io.Serializable {

    public String photo;
}
