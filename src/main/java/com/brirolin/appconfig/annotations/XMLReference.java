/*
 * Runtime annotation linking a member to a view id and a font weight, REGULAR by default.
 */
package com.brirolin.appconfig.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface XMLReference {

     int idRes();

     TipoLetra tipo() default TipoLetra.REGULAR;
}
