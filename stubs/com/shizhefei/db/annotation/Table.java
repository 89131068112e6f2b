// Stand-in for the shizhefei DB library (com.shizhefei.db), which no registry serves: names the
// table a class is stored in.
package com.shizhefei.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
    String name();
}
