/*
 * Empty class with no fields; an instance carries meaning only by its type.
 */
package com.obsaro.jwrablive.bean.EventMessage;

public class InvitationFeedEventMsg {

}
