/*
 * Checks two StringHelper formatters that print two decimals: amounts in ten-thousands and
 * percentages.
 */
package com.talnevia.mobileoffice.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringHelperTest {

    @Test
    public void tenThousandAmountRoundsHalfUpToTwoDecimals() {
        // 123456 / 10000 is 12.3456, which rounds half up to 12.35; 50 gives 0.005, which rounds
        // up to 0.01.
        assertEquals("12.35", StringHelper.formatTenThousandAmount("123456"));
        assertEquals("0.01", StringHelper.formatTenThousandAmount("50"));
    }

    @Test
    public void percentDropsTheSignOfNegativeZero() {
        // -0.00001 as a percent is -0.001, which rounds to zero and must print without a minus
        // sign; -0.125 keeps its sign as -12.50.
        assertEquals("0.00", StringHelper.formatPercent(-0.00001));
        assertEquals("-12.50", StringHelper.formatPercent(-0.125));
    }
}
