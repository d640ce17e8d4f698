package com.galdarix.hairy.ui.financial;

import com.galdarix.hairy.enums.LcjType;

/**
 * 理财金 已过期: the page of FinancialGoldActivity listing the details of that state.
 */
public class GoldOverdueFragment extends GoldListFragment {

	@Override
	LcjType lcjType() {
		return LcjType.OVERDUE;
	}
}
