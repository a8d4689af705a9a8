/*
 * About screen: a HelpScene showing menu/about.png, closed by a touch.
 */
package com.game.nmdMM312;

// 关于界面
public class GuanYu extends HelpScene {
	public GuanYu(MC mc) {
		super(mc, "about");
	}
}
