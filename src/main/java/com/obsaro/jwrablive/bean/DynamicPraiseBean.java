/*
 * An empty type that declares no fields or methods of its own.
 */
package com.obsaro.jwrablive.bean;

public class DynamicPraiseBean {
}
