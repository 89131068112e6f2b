/*
 * Event carrying the chosen card's strings, set once in the constructor and read through getters.
 */
package com.obsaro.jwrablive.bean.EventMessage;

/**
 * The bank card picked for a withdrawal.
 */
public class CashPayEvent {
    private String bankOpen;
    private String cardNo;
    private String name;
    private String bankCardNo;

    /**
     * Takes four strings in the order bankOpen, cardNo, name, bankCardNo. All are the same type,
     * so the compiler cannot catch swapped arguments.
     */
    public CashPayEvent(String bankOpen, String cardNo, String name, String bankCardNo) {
        this.bankOpen = bankOpen;
        this.cardNo = cardNo;
        this.name = name;
        this.bankCardNo = bankCardNo;
    }

    public String getBankOpen() {
        return bankOpen;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getName() {
        return name;
    }
}
