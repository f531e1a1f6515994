package com.brirolin.appconfig.entidades;

/**
 * Representan las posibles opciones de tipo de mensaje de alerta
 */
public enum TipoAlerta {
	/** Informan de mensajes de error,
	 * suelen presentarse en rojo */
	ERROR,
	/** Piden al usuario confirmar si se comente una accion,
	 * usualmente se muestran en MessageBox con botones de SI y NO */
	CONFIRMACION,
	/** Informan que una accion se completo correctamente
	 * frecuentemente se presentan en verde*/
	SUCCESS,
	/** Informan de una advertencia sobre una accion,
	 * suele presentarse en color ambar */
	WARNING,
	/** Informan de un mensaje normal,
	 * suelen presentarse en azul */
	MENSAJE
}
