/*
 * Generic response envelope: status code, message, typed payload and result flag.
 */
package com.obsaro.jwrablive.bean;

public class BaseUrlBean<T> {

    public int code;
    public String message;
    public T data;
    public boolean result;
}
