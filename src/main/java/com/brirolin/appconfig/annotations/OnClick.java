/*
 * Runtime-retained annotation carrying a view resource id, readable by reflection.
 */
package com.brirolin.appconfig.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface OnClick {

     int idRes();

}
