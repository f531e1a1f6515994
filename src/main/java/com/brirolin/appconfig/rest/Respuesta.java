package com.brirolin.appconfig.rest;

import com.brirolin.appconfig.Utils;

import java.util.Date;

import org.json.JSONObject;

/**
 * Holds a reply whose JSON keys are Mensaje, Codigo, FechaHora and Data.
 */
public class Respuesta {
	private String mensaje;
	private String codigo;
	private Date fechaHora;
	private String data;
	
	public Respuesta(JSONObject json){
		// Keys are read in order and the first failure is swallowed. A missing "FechaHora" leaves
		// fechaHora and data null, while mensaje and codigo stay set.
		try{
			mensaje = json.getString("Mensaje");
			codigo = json.getString("Codigo");
			fechaHora = Utils.getDateTime(json.getString("FechaHora"));
			data = json.getString("Data");
		}catch(Exception ex){
			
		}
	}
	/**
	 * @return the fechaHora
	 */
	public Date getFechaHora() {
		return fechaHora;
	}
	/**
	 * @return the data
	 */
	public String getData() {
		return data;
	}
	/**
	 * @return the codigo
	 */
	public String getCodigo() {
		return codigo;
	}
	/**
	 * @return the mensaje
	 */
	public String getMensaje() {
		return mensaje;
	}
	/**
	 * @param data the data to set
	 */
	public void setData(String data) {
		this.data = data;
	}
	/**
	 * @param fechaHora the fechaHora to set
	 */
	public void setFechaHora(Date fechaHora) {
		this.fechaHora = fechaHora;
	}
	/**
	 * @param mensaje the mensaje to set
	 */
	public void setMensaje(String mensaje) {
		this.mensaje = mensaje;
	}
	/**
	 * @param codigo the codigo to set
	 */
	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}
	

}
