package com.garbera.mq.data.model;

import java.io.Serializable;

/**
 * A picture of the phone's gallery. index_selected is its place in the selection order (null when
 * it is not selected).
 */
public class CustomGallery implements Serializable {
	private static final long serialVersionUID = 1L;

	public String sdcardPath;
	public boolean isSeleted;
	public Integer index_selected;
}
