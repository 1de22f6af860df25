package com.lorlanex.android.platform.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Prices as shown: at most two decimals, rounded half up, without trailing zeros
 * (99.0 shows as "99", 99.50 as "99.5").
 */
public final class MoneyUtil {

    private MoneyUtil() {}

    public static String formatPrice(double price) {
        BigDecimal value = new BigDecimal(Double.toString(price)).setScale(2, RoundingMode.HALF_UP)
                .stripTrailingZeros();
        return value.scale() < 0 ? value.setScale(0).toPlainString() : value.toPlainString();
    }

    public static String formatMoney(double money) {
        return formatPrice(money);
    }

    public static String format(double price) {
        return formatPrice(price);
    }
}
