/*
 * Hosts a test screen for the e-book bottom layout. It inflates the view binding, logs brightness
 * index changes, and tells the note manager that a fixed sample book is open before attaching the
 * note listener. A click on the upload button builds a sample bookmark and forwards it to the mark
 * listener field. The click handler reads that field each time, so it forwards only while the
 * field holds a listener.
 */
package com.lorlanex.android.ebook;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lorlanex.android.ebook.api.reponse.note.entity.HQMark;
import com.lorlanex.android.ebook.binding.ActivityAppMainBinding;
import com.lorlanex.android.ebook.note.EbookNoteManager;
import com.lorlanex.android.ebook.util.EBookLog;
import com.lorlanex.android.ebook.widgets.layout.listener.MarkActionListener;
import com.lorlanex.android.ebook.widgets.layout.listener.NoteActionListener;
import com.lorlanex.android.ebook.widgets.layout.listener.OnIndexChangedListener;
import com.lorlanex.android.service.ebook.EbookExtra;

import java.util.List;

public class EBookAppMainActivity extends AppCompatActivity {
    /**
     * Target for the sample bookmark built on each upload click; it is null-checked before use, so
     * clicks while it is unset do nothing.
     */
    MarkActionListener noteActionListener;

    /**
     * Launches this activity with an explicit intent and no extras, so the screen always runs on
     * the fixed sample data set in onCreate.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, EBookAppMainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to be inflated and set as content before its child views (bottom layout,
        // upload button) are wired below.
        ActivityAppMainBinding binding = ActivityAppMainBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        binding.ebBottomLayout.setEBookBrightnessActionListener(new OnIndexChangedListener() {
            @Override
            public void onIndexChanged(int index) {
                EBookLog.info(this, "EBookAppMainActivity onBrightnessChange  " + index);
            }
        });

        // The same constructor values are used on every launch, so the note manager always
        // receives the same book.
        EbookExtra data = new EbookExtra(11L, 22L, 8, "", 0);

        // Passes the application context, not this activity, to the process-wide singleton
        // manager.
        EbookNoteManager.getInstance().onEbookOpened(getApplicationContext(), data);
        binding.ebBottomLayout.setNoteActionListener(new NoteActionListener() {
            @Override
            @NonNull
            public List<com.chad.library.adapter.base.entity.node.BaseNode> getNotes() {
                return null;
            }
        });

        binding.uploadMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One timestamp feeds both time arguments of the sample mark, so the two values
                // are equal.
                long now = System.currentTimeMillis();
                HQMark hqMark = new HQMark("000001", "100001", 8, 10L, 100, 50, 1, "第一章", 1, "第一节", "书签", now, now, 1, null);
                if (noteActionListener != null) {
                    noteActionListener.onMarkChanged(1, hqMark);
                }
            }
        });
    }
}
