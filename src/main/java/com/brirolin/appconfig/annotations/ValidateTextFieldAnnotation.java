/*
 * Runtime annotation marking a text field for validation; notEmpty stays false unless set.
 */
package com.brirolin.appconfig.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ValidateTextFieldAnnotation {

    boolean notEmpty() default false;
}
