/*
 * Groups gallery items under a name. The item list is created on the first addGallery call, so an
 * empty bucket holds no list at all, and the count and path getters treat that missing list as
 * empty.
 */
package com.garbera.mq.data.model;

import java.util.ArrayList;

public class GalleryBucket {
    private ArrayList<CustomGallery> galleries;
    public boolean isSelected;
    
    private String name;

    public GalleryBucket(){
    	
    }

    public ArrayList<CustomGallery> getGalleries() {
		return galleries;
	}

	public void setGalleries(ArrayList<CustomGallery> galleries) {
		this.galleries = galleries;
	}

	/**
	 * Returns the sdcardPath of the first item, or an empty string when there are no items.
	 */
	public String getFirstPath(){
    	return galleries != null && galleries.size() != 0 ? galleries.get(0).sdcardPath : "";
    }
    
    /**
     * Returns the sdcardPath of the last item, with the same empty-string result when there are no
     * items.
     */
    public String getLastPath(){
    	return galleries != null && galleries.size() != 0 ? galleries.get(galleries.size() - 1).sdcardPath : "";
    }
    
    public String getName() {
        return name;
    }
    
    public void setName(String name){
    	this.name = name;
    }
    public int getCount() {
        return galleries == null ? 0 : galleries.size();
    }
    
    public void addGallery(CustomGallery gallery) {
    	if (galleries == null) {
    		galleries = new ArrayList<CustomGallery>();
		}

    	galleries.add(gallery);
    }
}
