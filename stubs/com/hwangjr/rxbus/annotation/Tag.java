// Stand-in for com.hwangjr.rxbus.annotation.Tag (hwangjr RxBus, not served by the registry).
package com.hwangjr.rxbus.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface Tag {
    /** The tag an untagged post uses, as in the library. */
    String DEFAULT = "rxbus_default_tag";

    String value() default DEFAULT;
}
