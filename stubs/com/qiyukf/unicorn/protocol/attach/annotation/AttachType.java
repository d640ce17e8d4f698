/*
 * Stand-in for the Qiyu SDK's attachment type annotation, which is not served: the command number
 * ("cmd") of an attachment class.
 */
package com.qiyukf.unicorn.protocol.attach.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AttachType {
    int value();
}
