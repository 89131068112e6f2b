/*
 * An empty class with no fields or methods; its instances carry no data.
 */
package com.obsaro.jwrablive.bean;

public class TrinidadEyeFeedBean {
}
