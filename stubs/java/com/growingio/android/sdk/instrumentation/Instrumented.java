// Stand-in for the GrowingIO marker annotation (com.growingio.android.sdk.instrumentation.Instrumented)
// that the agent's build plugin puts on the methods it hooks; it has no effect at run time.
package com.growingio.android.sdk.instrumentation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface Instrumented {
}
