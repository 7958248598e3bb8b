/*
 * Pairs a layout id with an image id, both set by the constructor and read or replaced through the
 * getters and setters.
 */
package com.braratia.fashionweekforandroid.tools;

public class ViewID {
	private int layout_id;
	private int image_id;
	private int syte;

	public ViewID(int layout_id, int image_id) {
		this.setLayout_id(layout_id);
		this.setImage_id(image_id);
	}

	public int getLayout_id() {
		return layout_id;
	}

	public void setLayout_id(int layout_id) {
		this.layout_id = layout_id;
	}

	public int getImage_id() {
		return image_id;
	}

	public void setImage_id(int image_id) {
		this.image_id = image_id;
	}

}
