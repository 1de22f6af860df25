/*
 * Opens a book file as a zip, turns each html page in it into plain text, and shows the pages one
 * after another in a scrolling text view. Pages follow the order of the zip's entries, not any
 * reading order the book declares, and styling and images are dropped. A file that can't be read,
 * or that has no pages, shows a fixed notice instead.
 */
package com.zaltenex.newclass.ebook.reading;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zaltenex.newclass.base.AppBaseActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads a downloaded epub book: the text of its pages, in the order the book file holds them.
 */
public class BookReadingActivity extends AppBaseActivity {

    private static final String EXTRA_BOOK_PATH = "extra_book_path";
    private static final String EXTRA_BOOK_ID = "extra_book_id";

    public static void start(Context context, String bookPath, long bookId) {
        Intent intent = new Intent(context, BookReadingActivity.class);
        intent.putExtra(EXTRA_BOOK_PATH, bookPath);
        intent.putExtra(EXTRA_BOOK_ID, bookId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String bookPath = getIntent().getStringExtra(EXTRA_BOOK_PATH);
        TextView textView = new TextView(this);
        // This is 16 dp in pixels: at a density of 2.0 the padding is 32 px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        String text = bookPath != null ? readBook(new File(bookPath)) : null;
        textView.setText(text != null ? text : "无法打开此书");
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(textView);
        setContentView(scrollView);
        if (bookPath != null) {
            setTitle(new File(bookPath).getName());
        }
    }

    /** The text of the book's html pages, or null when the file is no readable epub. */
    static String readBook(File book) {
        StringBuilder text = new StringBuilder();
        try (ZipFile zip = new ZipFile(book)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName().toLowerCase();
                // Names are lower-cased first, so an entry named PAGE1.XHTML matches too.
                if (name.endsWith(".xhtml") || name.endsWith(".html") || name.endsWith(".htm")) {
                    try (InputStream in = zip.getInputStream(entry)) {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buffer = new byte[8192];
                        // The whole entry is read into memory before it is decoded as UTF-8, so a
                        // multi-byte character split across two buffer reads is still decoded
                        // whole.
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                        // Each page is trimmed and followed by a blank line, and the final trim
                        // removes the last one.
                        text.append(Html.fromHtml(out.toString("UTF-8")).toString().trim()).append("\n\n");
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a file that is not a zip or an unreadable entry, drops the
            // pages read so far and yields null.
            return null;
        }
        // A zip without html pages leaves the builder empty, and that also yields null.
        return text.length() > 0 ? text.toString().trim() : null;
    }
}
