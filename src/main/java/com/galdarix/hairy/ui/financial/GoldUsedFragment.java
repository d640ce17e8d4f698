package com.galdarix.hairy.ui.financial;

import com.galdarix.hairy.enums.LcjType;

/**
 * 理财金 已使用: the page of FinancialGoldActivity listing the details of that state.
 */
public class GoldUsedFragment extends GoldListFragment {

	@Override
	LcjType lcjType() {
		return LcjType.ALREADY_USED;
	}
}
