/*
 * Font weight choices; XMLReference uses REGULAR when no tipo is given.
 */
package com.brirolin.appconfig.annotations;

public enum TipoLetra {
    REGULAR,
    BOLD,
    LIGTH
}
