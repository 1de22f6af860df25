package com.zaltenex.newclass.faq.adapter;

/**
 * The pictures of a question: each item is one picture's path.
 */
public class FAQImageAdapter {

    public static class ImageItem {
        public String path;
    }
}
