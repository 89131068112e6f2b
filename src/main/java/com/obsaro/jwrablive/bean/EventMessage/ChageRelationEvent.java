/*
 * Holds a single relation type string, set once by the constructor.
 */
package com.obsaro.jwrablive.bean.EventMessage;

public class ChageRelationEvent {
    public String mRelationtype;

    public ChageRelationEvent(String relationtype) {
        mRelationtype = relationtype;
    }
}
