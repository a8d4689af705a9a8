package com.game.nmdMM312;

// 玩家的飞机: 位置 (中心) 和血量
public class Player {
	static final int SIZE = 48; // 被打中的范围

	float x, y;
	int hp;
}
