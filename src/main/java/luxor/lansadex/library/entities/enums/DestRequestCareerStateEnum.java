/*
 * Declares two states, Pendiente and Finalizada, at ordinals 0 and 1.
 */
package luxor.lansadex.library.entities.enums;

@SuppressWarnings("unused")
public enum DestRequestCareerStateEnum {
    Pendiente,
    Finalizada;
}
