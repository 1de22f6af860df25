// Stand-in for WMRouter's @RouterUri: marks an activity as the target of one or more router paths.
package com.sankuai.waimai.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RouterUri {
    String[] path();

    String scheme() default "";

    String host() default "";

    boolean exported() default false;

    Class<?>[] interceptors() default {};
}
