/*
 * Saves the SelectScene.SX item counts and the sound switch in the private preferences file
 * "data", with one int key per index ("SX0".."SX7") plus "isSound". load uses the current
 * in-memory value as the default for any missing key, so a first start keeps the built-in counts.
 */
package com.game.nmdMM312;

import android.content.Context;
import android.content.SharedPreferences;

// 存档: 玩家的道具和声音开关
public class Data {
	static SharedPreferences sp() {
		return MC.context.getSharedPreferences("data", Context.MODE_PRIVATE);
	}

	public static void load() {
		SharedPreferences sp = sp();
		for (int i = 0; i < SelectScene.SX.length; i++) {
			SelectScene.SX[i] = sp.getInt("SX" + i, SelectScene.SX[i]);
		}
		MC.isSound = sp.getBoolean("isSound", MC.isSound);
	}

	public static void save() {
		SharedPreferences.Editor ed = sp().edit();
		for (int i = 0; i < SelectScene.SX.length; i++) {
			ed.putInt("SX" + i, SelectScene.SX[i]);
		}
		ed.putBoolean("isSound", MC.isSound);
		ed.commit();
	}
}
