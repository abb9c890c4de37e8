package com.daltezo.games.targetarrow;

/**
 * The flying arrow. It rests near the bottom of the screen until a tap fires it up into the target.
 */
public class ArrowState {
	boolean active = false;
	float positionY, speed;

	void reset() {
		active = false;
		speed = 0;
		positionY = -0.55f;
	}
}
