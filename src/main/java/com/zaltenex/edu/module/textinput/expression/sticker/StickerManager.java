package com.zaltenex.edu.module.textinput.expression.sticker;

import android.content.Context;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * The classroom's stickers, read from assets/liveclass/stickers.xml (one sticker element a sticker:
 * its code, name and drawable). A sticker is sent as the message "[sticker:code]", and a message
 * of that form is shown as the sticker's picture.
 */
public class StickerManager {
    private static final String PREFIX = "[sticker:";
    private static final StickerManager INSTANCE = new StickerManager();

    private List<StickerItem> stickers = new ArrayList<>();

    public static StickerManager getInstance() {
        return INSTANCE;
    }

    /** The stickers loaded so far; empty before loadStickers. */
    public List<StickerItem> getStickers() {
        return stickers;
    }

    public List<StickerItem> loadStickers(Context context)
            throws IOException, SAXException, ParserConfigurationException {
        List<StickerItem> list = new ArrayList<>();
        try (InputStream in = context.getAssets().open("liveclass/stickers.xml")) {
            NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                    .getElementsByTagName("sticker");
            for (int i = 0; i < nodes.getLength(); i++) {
                Element e = (Element) nodes.item(i);
                int resId = context.getResources().getIdentifier(e.getAttribute("drawable"), "drawable",
                        context.getPackageName());
                list.add(new StickerItem(e.getAttribute("code"), e.getAttribute("name"), resId));
            }
        }
        stickers = list;
        return list;
    }

    public String getStickerMessage(String code) {
        return PREFIX + code + "]";
    }

    /** The picture of a sticker message, or 0 when the text is no known sticker. */
    public int getResId(String message) {
        if (message == null || !message.startsWith(PREFIX) || !message.endsWith("]")) {
            return 0;
        }
        String code = message.substring(PREFIX.length(), message.length() - 1);
        for (StickerItem item : stickers) {
            if (item.getCode().equals(code)) {
                return item.getResId();
            }
        }
        return 0;
    }
}
