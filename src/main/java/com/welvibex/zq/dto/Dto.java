/*
 * Serializable base for the data classes. toString builds a new Gson per call and renders the
 * runtime object, including subclass fields, as JSON; static and transient fields are left out.
 */
package com.welvibex.zq.dto;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Should be data transfer object
 */
public class Dto implements Serializable{

	private static final long serialVersionUID = -771802013551470328L;
	
	@Override
	public String toString() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

}
