// Stand-in for the MLink deep-link annotation (com.lorvirex.mlink.annotation.MLinkRouter): names
// the link keys that open the annotated Activity.
package com.lorvirex.mlink.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MLinkRouter {
    String[] keys();
}
