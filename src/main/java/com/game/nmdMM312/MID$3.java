package com.game.nmdMM312;

import android.content.DialogInterface;

class MID$3 implements DialogInterface.OnClickListener {
	final MID mid;

	MID$3(MID mid) {
		this.mid = mid;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (this.mid.buyIndex) {
		case MID.DCBQ_ARR:
			MID.chinamobile_mm_Handler.sendEmptyMessage(0);
			break;
		case MID.DCBQ_BBQ:
			MID.chinamobile_mm_Handler.sendEmptyMessage(1);
			break;
		case MID.DCBQ_DMHB:
			MID.chinamobile_mm_Handler.sendEmptyMessage(2);
			break;
		case MID.DCBQ_DWML:
			MID.chinamobile_mm_Handler.sendEmptyMessage(3);
			break;
		case MID.DCBQ_FFBX:
			MID.chinamobile_mm_Handler.sendEmptyMessage(4);
			break;
		case MID.DCBQ_FZRC:
			MID.chinamobile_mm_Handler.sendEmptyMessage(5);
			break;
		case MID.DCBQ_SY_036:
			MID.chinamobile_mm_Handler.sendEmptyMessage(6);
			break;
		case MID.DCBQ_SY_065:
			MID.chinamobile_mm_Handler.sendEmptyMessage(7);
			break;
		case MID.DCBQ_SY_096:
			MID.chinamobile_mm_Handler.sendEmptyMessage(8);
			break;
		}
	}
}
