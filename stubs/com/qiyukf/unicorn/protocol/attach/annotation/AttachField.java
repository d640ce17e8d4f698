/*
 * Stand-in for the Qiyu SDK's attachment field annotation, which is not served: the JSON key a
 * field of an attachment is read from and written to.
 */
package com.qiyukf.unicorn.protocol.attach.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface AttachField {
    String value();
}
