package com.braratia.fashionweekforandroid.tools;

import java.io.Serializable;

/**
 * One girl of the show: the chooser picture's asset file (id), her name, the asset of her base
 * picture (show) and her hair id. It travels in intents, so it is Serializable.
 */
public class GirlInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private String show;
	private int hairID;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getShow() {
		return show;
	}

	public void setShow(String show) {
		this.show = show;
	}

	public int getHairID() {
		return hairID;
	}

	public void setHairID(int hairID) {
		this.hairID = hairID;
	}
}
