/*
 * Particle whose reset gives each velocity component a value from -0.025 to 0.024 and life 1;
 * update uses up that life in 50 steps.
 */
package com.daltezo.games.targetarrow;

public class Particle {
	float x,y,vx,vy, life;
	
	void reset(){
		x=0;
		y=0;
		vx=(float)(GameConfig.random.nextInt(50)-25)*0.001f;
		vy=(float)(GameConfig.random.nextInt(50)-25)*0.001f;
		life=1;
	}
	void update(){
		x+=vx;
		y+=vy;
		life-=0.02f;
		
	}
}
