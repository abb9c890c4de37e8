package com.daltezo.games.targetarrow;

public class SpawnPoint {
	int x=0;
	boolean isBonus=false;
	
	public SpawnPoint(int x,boolean bonus){
		this.x=x;
		this.isBonus=bonus;
	}
}
