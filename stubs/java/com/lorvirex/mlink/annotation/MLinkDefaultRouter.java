// Stand-in for the MLink deep-link annotation (com.lorvirex.mlink.annotation.MLinkDefaultRouter):
// marks the Activity that opens a link whose key no @MLinkRouter names.
package com.lorvirex.mlink.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MLinkDefaultRouter {
}
