/*
 * Plain holder for one rhyme: its display name, its audio file name, and a sequence number that
 * Utils.getImageId maps to a drawable.
 */
package com.fennoria.rhyme;

public class RhymeObject {

	private String fileName;
	private String displayName;
	/**
	 * Read and written through getRhymeImageId and setRhymeImageId.
	 */
	private int songImageSequence; 
	
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public int getRhymeImageId() {
		return songImageSequence;
	}
	public void setRhymeImageId(int songImageSequence) {
		this.songImageSequence = songImageSequence;
	}
	
	public String getDisplayName() {
		return displayName;
	}
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	
	
}
