package com.galdarix.hairy.ui.fund;

import com.github.mikephil.charting.utils.ValueFormatter;

import java.text.DecimalFormat;

/**
 * Labels of the rate axis of the fund chart: the rate in percent with two decimals ("2.45%").
 */
class RateAxisValueFormatter implements ValueFormatter {

    private final DecimalFormat format = new DecimalFormat("0.00");

    RateAxisValueFormatter(HRFundDetailsFragment fragment) {
    }

    @Override
    public String getFormattedValue(float value) {
        return format.format(value) + "%";
    }
}
