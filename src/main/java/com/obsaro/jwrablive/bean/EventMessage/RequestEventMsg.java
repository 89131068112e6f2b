/*
 * Stateless class; an instance conveys nothing beyond its type.
 */
package com.obsaro.jwrablive.bean.EventMessage;

public class RequestEventMsg {
}
