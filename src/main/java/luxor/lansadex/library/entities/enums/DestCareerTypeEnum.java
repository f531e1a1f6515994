/*
 * Declares four destination career types, with NONE first at ordinal 0.
 */
package luxor.lansadex.library.entities.enums;

public enum DestCareerTypeEnum {
    NONE,
    Normal,
    PorHora,
    MultipleDest
}
