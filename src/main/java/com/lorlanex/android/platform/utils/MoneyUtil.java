package com.lorlanex.android.platform.utils;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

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

    public static String formatPrice(int price) {
        return formatPrice((double) price);
    }

    public static String formatMoney(float money) {
        return formatMoney((double) money);
    }

    public static String formatMoney(double money) {
        return formatPrice(money);
    }

    /** An amount in yuan for a label, such as 12.5. */
    public static String formatAmount(float amount) {
        return formatMoney(amount);
    }

    /** An amount actually paid out, always with two decimals, such as 12.50. */
    public static String formatRealAmount(float amount) {
        return String.format(java.util.Locale.US, "%.2f", amount);
    }

    /** A player's download speed in bytes a second as shown while it loads: 512KB/s, 1.5MB/s. */
    public static String formatNetSpeed(long bytesPerSecond) {
        if (bytesPerSecond >= 1024 * 1024) {
            return String.format(java.util.Locale.US, "%.1fMB/s", bytesPerSecond / 1024f / 1024f);
        }
        return (bytesPerSecond / 1024) + "KB/s";
    }

    /** Whether the text is a bank card number: 13 to 19 digits. */
    public static boolean isValid(String bankCardId) {
        return bankCardId != null && bankCardId.matches("\\d{13,19}");
    }

    /** A number written as text, as a price; other text stays as it is. */
    public static String format(String text) {
        try {
            return formatPrice(Double.parseDouble(text.trim()));
        } catch (NumberFormatException e) {
            return text;
        }
    }

    /** Whether the text is a way to reach someone: a mobile number, a QQ number or an e-mail address. */
    public static boolean isValidContact(String contact) {
        return contact != null && (contact.matches("1\\d{10}") || contact.matches("[1-9]\\d{4,11}")
                || contact.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+"));
    }

    public static String format(double price) {
        return formatPrice(price);
    }

    /**
     * The text cut to fit maxLines lines of the given width in the view's paint, the last
     * reservedChars characters of those lines giving way to "..."; null when the whole text fits.
     */
    public static String getShortText(TextView view, int width, int maxLines, String text, int reservedChars) {
        if (text == null || width <= 0) {
            return null;
        }
        // the blank lines Html.fromHtml leaves after a paragraph are no lines of the text
        String shown = text.replaceFirst("\\s+$", "");
        StaticLayout layout = new StaticLayout(shown, view.getPaint(), width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        if (layout.getLineCount() <= maxLines) {
            return null;
        }
        return shown.substring(0, Math.max(0, layout.getLineEnd(maxLines - 1) - reservedChars)) + "...";
    }

    /** A price as the shop shows it, with the yuan sign: 99.5 shows as "¥99.5". */
    /** Escaped rich text back into HTML (see HtmlUtil.formatHtml). */
    public static String formatHtml(String html) {
        return HtmlUtil.formatHtml(html);
    }

    public static String unescapeHtml(String html) {
        return HtmlUtil.formatHtml(html);
    }

    public static String formatDisplayPrice(double price) {
        return "¥" + formatPrice(price);
    }
}
