/*
 * Holds nothing; its constructor accepts a game ID and ignores it.
 */
package rpc;

public class GameParser {
	
	public GameParser(String gameID){
	}
	
}
