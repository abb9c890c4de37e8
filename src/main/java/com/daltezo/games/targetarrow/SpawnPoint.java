/*
 * One spawn angle, 0 to 349 in resetGame, and whether it is a bonus point.
 */
package com.daltezo.games.targetarrow;

public class SpawnPoint {
	int angle=0;
	boolean isBonus=false;
	
	public SpawnPoint(int angle,boolean bonus){
		this.angle=angle;
		this.isBonus=bonus;
	}
}
