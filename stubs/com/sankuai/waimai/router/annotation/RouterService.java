// Stand-in for WMRouter's @RouterService: marks a class as the implementation of service
// interfaces under a key. The stand-in Router finds these classes through assets/router/services.
package com.sankuai.waimai.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RouterService {
    Class<?>[] interfaces();

    String[] key() default {};

    boolean singleton() default false;
}
