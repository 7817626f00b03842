/*
 * Builds the fixed catalogue of 25 rhymes in play order. Each entry has a display name, an mp3
 * file name and a sequence number from 1 to 25. The sequence numbers match the cases in
 * Utils.getImageId. Utils.initializeRhymes stores the result for the rest of the app.
 */
package com.fennoria.rhyme;

import java.util.ArrayList;
import java.util.List;

public class Rhymes {

	/**
	 * A new list is built on each call, so callers may change it without affecting later calls.
	 */
	public static List<RhymeObject> getRhymeList(){
		
		List<RhymeObject> rhymeList = new ArrayList<RhymeObject>();
		
		// Each file name starts with the two-digit position, and the third argument equals that
		// position. Since getImageId switches on this number, adding or reordering an entry also
		// needs a matching case there.
		rhymeList.add(getRhymeObject("Old MacDonald Had a Farm", "01-Old MacDonald Had a Farm.mp3", 1));
		rhymeList.add(getRhymeObject("I'm H-A-P-P-Y", "02-I'm H-A-P-P-Y.mp3", 2));
		rhymeList.add(getRhymeObject("This Little Pig", "03-This Little Pig.mp3", 3));
		rhymeList.add(getRhymeObject("Jack and Jill", "04-Jack and Jill.mp3", 4));
		rhymeList.add(getRhymeObject("Here We Go 'Round the Mulberry Bush", "05-Here We Go 'Round the Mulberry Bush.mp3", 5));
		rhymeList.add(getRhymeObject("Frere Jacques", "06-Frere Jacques.mp3", 6));
		rhymeList.add(getRhymeObject("Had a Little Rooster", "07-Had a Little Rooster.mp3", 7));
		rhymeList.add(getRhymeObject("The Wheels on the Bus Go Round and Round", "08-The Wheels on the Bus Go Round and Round.mp3", 8));
		rhymeList.add(getRhymeObject("B-I-N-G-O", "09-B-I-N-G-O.mp3", 9));
		rhymeList.add(getRhymeObject("A Tisket, A Tasket", "10-A Tisket, A Tasket.mp3", 10));
		rhymeList.add(getRhymeObject("Baa-Baa Black Sheep", "11-Baa-Baa Black Sheep.mp3", 11));
		rhymeList.add(getRhymeObject("Six Little Ducks", "12-Six Little Ducks.mp3", 12));
		rhymeList.add(getRhymeObject("Polly Put the Kettle On", "13-Polly Put the Kettle On.mp3", 13));
		rhymeList.add(getRhymeObject("Pat-A-Cake, Pat-A-Cake", "14-Pat-A-Cake, Pat-A-Cake.mp3", 14));
		rhymeList.add(getRhymeObject("15-Polly Wolly Doodle", "15-Polly Wolly Doodle.mp3", 15));
		rhymeList.add(getRhymeObject("Little Miss Muffet", "16-Little Miss Muffet.mp3", 16));
		rhymeList.add(getRhymeObject("Little Bo Peep", "17-Little Bo Peep.mp3", 17));
		rhymeList.add(getRhymeObject("Looby Loo", "18-Looby Loo.mp3", 18));
		rhymeList.add(getRhymeObject("19-Pop Goes the Weasel", "19-Pop Goes the Weasel.mp3", 19));
		rhymeList.add(getRhymeObject("The Isty-Bitsy Spider", "20-The Isty-Bitsy Spider.mp3", 20));
		rhymeList.add(getRhymeObject("Skip to My Lou", "21-Skip to My Lou.mp3", 21));
		rhymeList.add(getRhymeObject("The Farmer in the Dell", "22-The Farmer in the Dell.mp3", 22));
		rhymeList.add(getRhymeObject("Apples and Bananas", "23-Apples and Bananas.mp3", 23));
		rhymeList.add(getRhymeObject("Do Your Ears Hang Low-", "24-Do Your Ears Hang Low-.mp3", 24));
		rhymeList.add(getRhymeObject("The Green Grass Grows All Around", "25-The Green Grass Grows All Around.mp3", 25));
		
		return rhymeList;
	}
	
	
	
	/**
	 * Shared factory so every catalogue entry sets the same three fields the same way.
	 */
	private static RhymeObject getRhymeObject(String displayName, String fileName, int imageId){
		RhymeObject rhyme = new RhymeObject();
		
		rhyme.setDisplayName(displayName);
		rhyme.setFileName(fileName);
		rhyme.setRhymeImageId(imageId);
		
		return rhyme;
	}
	
	
	
	
	
}
