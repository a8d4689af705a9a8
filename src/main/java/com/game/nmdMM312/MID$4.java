package com.game.nmdMM312;

import android.content.DialogInterface;

class MID$4 implements DialogInterface.OnClickListener {
	final MID mid;

	MID$4(MID mid) {
		this.mid = mid;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.mid.mc.STOP = false;
	}
}
