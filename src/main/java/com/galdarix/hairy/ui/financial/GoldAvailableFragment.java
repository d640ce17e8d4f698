package com.galdarix.hairy.ui.financial;

import com.galdarix.hairy.enums.LcjType;

/**
 * 理财金 可使用: the page of FinancialGoldActivity listing the details of that state.
 */
public class GoldAvailableFragment extends GoldListFragment {

	@Override
	LcjType lcjType() {
		return LcjType.NOT_USED;
	}
}
