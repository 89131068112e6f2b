/*
 * Carries one recharge amount as a double, set through the constructor or setRechargeMoney.
 */
package com.obsaro.jwrablive.bean.EventMessage;

public class LiveRecharge4Event {
    private double rechargeMoney;

    /**
     * Leaves rechargeMoney at 0.0 until setRechargeMoney is called.
     */
    public LiveRecharge4Event() {
    }

    public LiveRecharge4Event(double rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }

    public double getRechargeMoney() {
        return rechargeMoney;
    }

    public void setRechargeMoney(double rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }
}
