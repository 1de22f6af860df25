package com.zaltenex.newclass.utils;

import android.text.TextUtils;

/**
 * Rich text that the server hands out either inline or as a link to a .js file whose script
 * holds the HTML as one string literal.
 */
public class TextParser {

    /**
     * True for an http(s) address of a .js file.
     */
    public static boolean isJsLink(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        String value = text.trim().toLowerCase();
        int query = value.indexOf('?');
        if (query >= 0) {
            value = value.substring(0, query);
        }
        return (value.startsWith("http://") || value.startsWith("https://")) && value.endsWith(".js");
    }

    /**
     * The HTML held by a script's string literal, from its first quote to the last quote of the
     * same kind, with the literal's escapes resolved; null when the script holds no literal.
     */
    public static String decodeJs(String script) {
        if (script == null) {
            return null;
        }
        int start = -1;
        for (int i = 0; i < script.length(); i++) {
            char c = script.charAt(i);
            if (c == '"' || c == '\'' || c == '`') {
                start = i;
                break;
            }
        }
        if (start < 0) {
            return null;
        }
        int end = script.lastIndexOf(script.charAt(start));
        if (end <= start) {
            return null;
        }
        String literal = script.substring(start + 1, end);
        StringBuilder out = new StringBuilder(literal.length());
        for (int i = 0; i < literal.length(); i++) {
            char c = literal.charAt(i);
            if (c != '\\' || i + 1 >= literal.length()) {
                out.append(c);
                continue;
            }
            char next = literal.charAt(++i);
            switch (next) {
                case 'n': out.append('\n'); break;
                case 't': out.append('\t'); break;
                case 'r': out.append('\r'); break;
                case 'u':
                    if (i + 4 < literal.length()) {
                        out.append((char) Integer.parseInt(literal.substring(i + 1, i + 5), 16));
                        i += 4;
                    }
                    break;
                default: out.append(next);
            }
        }
        return out.toString();
    }

    private static final java.util.regex.Pattern IMG = java.util.regex.Pattern.compile(
            "<img[^>]*?src\\s*=\\s*[\"']([^\"']+)[\"'][^>]*>", java.util.regex.Pattern.CASE_INSENSITIVE);

    /**
     * Splits HTML into its text runs and its pictures, in order: a text element for each
     * non-blank run between pictures, an "img" element for each picture's address.
     */
    public static java.util.List<com.app.utils.htmlparser.HtmlElement> parseHtmlElements(String html) {
        java.util.List<com.app.utils.htmlparser.HtmlElement> elements = new java.util.ArrayList<>();
        if (TextUtils.isEmpty(html)) {
            return elements;
        }
        java.util.regex.Matcher matcher = IMG.matcher(html);
        int from = 0;
        while (matcher.find()) {
            addText(elements, html.substring(from, matcher.start()));
            elements.add(new com.app.utils.htmlparser.HtmlElement("img", matcher.group(1), null, 0, 0));
            from = matcher.end();
        }
        addText(elements, html.substring(from));
        return elements;
    }

    private static void addText(java.util.List<com.app.utils.htmlparser.HtmlElement> elements, String html) {
        String text = android.text.Html.fromHtml(html).toString().trim();
        if (!text.isEmpty()) {
            elements.add(new com.app.utils.htmlparser.HtmlElement("text", null, text, 0, 0));
        }
    }
}
