/*
 * Carries one password-result flag that callers read through isPwdResult.
 */
package com.obsaro.jwrablive.bean.EventMessage;

public class PayPwdEventMessage {
    private boolean pwdResult;

    public PayPwdEventMessage(boolean pwdResult) {

        this.pwdResult = pwdResult;
    }

    /**
     * Leaves pwdResult false until setPwdResult is called.
     */
    public PayPwdEventMessage() {
    }

    public boolean isPwdResult() {
        return pwdResult;
    }

    public void setPwdResult(boolean pwdResult) {
        this.pwdResult = pwdResult;
    }
}
