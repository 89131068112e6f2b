/*
 * Has no state; receivers react to its type alone.
 */
package com.obsaro.jwrablive.bean.EventMessage;

public class RedPackageSuccessEvent { /*付款成功的event*/
}
