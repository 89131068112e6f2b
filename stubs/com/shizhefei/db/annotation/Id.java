// Stand-in for the shizhefei DB library (com.shizhefei.db), which no registry serves: marks the
// field that is a stored class's key (an integer the database numbers when autoIncrement).
package com.shizhefei.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Id {
    boolean autoIncrement() default false;
}
