/*
 * Receives the result of the register flow started from the debug screen and does nothing with it,
 * on success or failure.
 */
package com.galdarix.hairy.ui.base;

import com.galdarix.hairy.support.GodLogicHolyCrap;

/**
 * the callback for
 * @com.galdarix.hairy.support.GodLogicHolyCrap
 * for 
 * @com.galdarix.hairy.ui.base.HRDebugActivity
 */
class RecommendAuthCallback implements GodLogicHolyCrap.IGodLogic {
	RecommendClickListener listener;

	RecommendAuthCallback(RecommendClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void isSuccess(boolean success) {
		// 调试入口，注册流程结束后无需处理
	}

}
