// Stand-in for the e-book reader SDK's reading page (outside code, not served): the target of the
// "/ebookReader" route that the e-book list opens with a book's path ("extra_epub_path") and its
// EbookExtra ("extra_ebook"). It opens the plain file handed to it, an EPUB (the pages its spine
// names, or else its html entries in file order) or a text file, and decodes nothing. Each EPUB page
// file is a chapter; the text is cut into pages. The app's bottom bar gets the chapters (TocListener),
// the pages (ProgressActionListener), the user's notes (NoteActionListener, pulled from the server as the book
// opens) and the close button; a tap on the right half of the page turns
// to the next page, on the left half to the one before. As the engine does, it hands the note manager
// the page on screen as the book's progress mark (which tells the list the book opened), tells the
// list when the book could not open (ACTION_OPEN_FAILED), and reports reading through the stat
// callback that EBookStatFactory.createStat hands it: pause() once the book is open, start() at each
// page change, stop() when the page closes.
package com.zaltenex.android.ebookviewsdk;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.lorlanex.android.ebook.api.reponse.note.entity.HQMark;
import com.lorlanex.android.ebook.book.list.EBookListActivity;
import com.lorlanex.android.ebook.chapter.ChapterNode;
import com.lorlanex.android.ebook.chapter.OnNodeClickListener;
import com.lorlanex.android.ebook.database.EBookDatabase;
import com.lorlanex.android.ebook.db.entity.DBEBookNote;
import com.lorlanex.android.ebook.db.entity.DBEBookNoteDao;
import com.lorlanex.android.ebook.model.note.NoteModel;
import com.lorlanex.android.ebook.note.node.ChapterTitleNode;
import com.lorlanex.android.ebook.note.node.NoteItemNode;
import com.lorlanex.android.ebook.note.EbookNoteManager;
import com.lorlanex.android.ebook.stat.EBookStatFactory;
import com.lorlanex.android.ebook.stat.StatCallback;
import com.lorlanex.android.ebook.stat.StatDataProvider;
import com.lorlanex.android.ebook.widgets.layout.bottom.EBookBottomLayout;
import com.lorlanex.android.ebook.widgets.layout.listener.TocListener;
import com.lorlanex.android.ebook.widgets.layout.listener.progress.ProgressActionListener;
import com.lorlanex.android.service.ServiceFactory;
import com.lorlanex.android.service.ebook.EbookExtra;
import com.sankuai.waimai.router.annotation.RouterUri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

@RouterUri(path = {"/ebookReader"})
public class EBookReaderActivity extends AppCompatActivity implements ProgressActionListener {

    /** the most characters a page holds */
    private static final int PAGE_CHARS = 500;

    private final List<String> pages = new ArrayList<>();
    /** per page: its chapter's title, and the book offset of its first character */
    private final List<String> pageTitles = new ArrayList<>();
    private final List<Integer> pageStarts = new ArrayList<>();
    private final List<BaseNode> chapters = new ArrayList<>();
    private int totalWords;
    private int currentPage;
    private float touchX;
    private EbookExtra extra;
    private TextView pageView;
    private StatCallback stat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extra = getIntent().getParcelableExtra("extra_ebook");
        String path = getIntent().getStringExtra("extra_epub_path");
        try {
            open(new File(path));
        } catch (IOException | RuntimeException e) {
            pages.clear();
        }
        if (pages.isEmpty()) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(EBookListActivity.ACTION_OPEN_FAILED));
            finish();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        pageView = new TextView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        pageView.setPadding(padding, padding, padding, padding);
        pageView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchX = event.getX();
            }
            return false;
        });
        pageView.setOnClickListener(v -> showPage(touchX > v.getWidth() / 2f ? currentPage + 1 : currentPage - 1));
        root.addView(pageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        EBookBottomLayout bottomLayout = new EBookBottomLayout(this);
        bottomLayout.setTocListener(new TocListener() {
            @NonNull
            @Override
            public String getTitle() {
                return extra.getBookName() != null ? extra.getBookName() : "";
            }

            @NonNull
            @Override
            public List<BaseNode> getItems() {
                return chapters;
            }
        });
        bottomLayout.setNoteActionListener(this::noteTree);
        bottomLayout.setEBookProgressActionListener(this);
        bottomLayout.setOnCloseClickListener(v -> finish());
        root.addView(bottomLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        pageView.setText(pages.get(0));

        EbookNoteManager.getInstance().onEbookOpened(getApplicationContext(), extra);
        EbookNoteManager.getInstance().syncUserNotes(getApplicationContext());
        reportProgress();
        stat = EBookStatFactory.getInstance().createStat(getApplicationContext(), statData);
        stat.pause();
    }

    /** what the stat recorder reads of the open book */
    private final StatDataProvider statData = new StatDataProvider() {
        @Override
        public long getUserId() {
            return ServiceFactory.getAccountService().getUid();
        }

        @Override
        public long getTotalWord() {
            return totalWords;
        }

        @Override
        public int getNoteCount() {
            return (int) EBookDatabase.getInstance().getNoteDao().queryBuilder()
                    .where(DBEBookNoteDao.Properties.GoodsId.eq(extra.getGoodsId()), DBEBookNoteDao.Properties.ObjId.eq(extra.getObjId()),
                            DBEBookNoteDao.Properties.NoteType.notEq(1), DBEBookNoteDao.Properties.IsDeleted.eq(false)).count();
        }

        /** the first and the last character of the page on screen, counted in the whole book from 0 */
        @NonNull
        @Override
        public Long[] getReadRecordIds() {
            int start = pageStarts.get(currentPage);
            return new Long[]{(long) start, (long) (start + pages.get(currentPage).length() - 1)};
        }

        /** Android */
        @Override
        public int getClientType() {
            return 1;
        }
    };

    @Override
    protected void onDestroy() {
        if (stat != null) {
            stat.stop();
        }
        super.onDestroy();
    }

    private void showPage(int page) {
        if (page < 0 || page >= pages.size() || page == currentPage) {
            return;
        }
        currentPage = page;
        pageView.setText(pages.get(page));
        reportProgress();
        stat.start();
    }

    /**
     * The user's notes of this book (no progress, none deleted), as the note manager keeps them,
     * under their chapters in book order; a tap on a note turns to its page.
     */
    private List<BaseNode> noteTree() {
        Map<Integer, List<BaseNode>> byChapter = new TreeMap<>();
        Map<Integer, String> titles = new HashMap<>();
        for (DBEBookNote note : EBookDatabase.getInstance().getNoteDao().queryBuilder()
                .where(DBEBookNoteDao.Properties.GoodsId.eq(extra.getGoodsId()), DBEBookNoteDao.Properties.ObjId.eq(extra.getObjId()),
                        DBEBookNoteDao.Properties.UserId.eq(ServiceFactory.getAccountService().getUid()),
                        DBEBookNoteDao.Properties.NoteType.notEq(1), DBEBookNoteDao.Properties.IsDeleted.eq(false))
                .orderAsc(DBEBookNoteDao.Properties.PositionOfBook).list()) {
            HQMark mark = note.getHQMark();
            NoteModel model = new NoteModel(note.getId(), note.getBizUuid() != null ? note.getBizUuid() : "", note.getHqMarkType(),
                    mark != null && mark.getText() != null ? mark.getText() : "", note.getPositionOfBook());
            byChapter.computeIfAbsent(note.getChapter(), c -> new ArrayList<>()).add(new NoteItemNode(model, 0, new OnNodeClickListener() {
                @Override
                public boolean onNodeClick(@NonNull View view, BaseNode baseNode, int position) {
                    int page = 0;
                    while (page + 1 < pageStarts.size() && pageStarts.get(page + 1) <= model.getPositionOfBook()) {
                        page++;
                    }
                    showPage(page);
                    return true;
                }
            }));
            titles.put(note.getChapter(), note.getChapterTitle() != null ? note.getChapterTitle() : "");
        }
        List<BaseNode> tree = new ArrayList<>();
        byChapter.forEach((chapter, notes) -> tree.add(new ChapterTitleNode(chapter, titles.get(chapter), notes, null)));
        return tree;
    }

    /** The page on screen as the book's progress mark, which the note manager keeps and reports. */
    private void reportProgress() {
        int chapter = 0;
        while (chapter + 1 < chapters.size() && ((ChapterNode) chapters.get(chapter + 1)).getPageIndex() <= currentPage) {
            chapter++;
        }
        ChapterNode node = (ChapterNode) chapters.get(chapter);
        int start = pageStarts.get(currentPage);
        long now = System.currentTimeMillis();
        HQMark progress = new HQMark(UUID.randomUUID().toString(), String.valueOf(extra.getObjId()), 4, start,
                start - pageStarts.get(node.getPageIndex()), pages.get(currentPage).length(), chapter, node.getNodeName(),
                0, "", pages.get(currentPage), now, now, 1, null);
        EbookNoteManager.getInstance().onNoteActionOperate(getApplicationContext(), 1, progress);
    }

    private void open(File book) throws IOException {
        try (ZipFile zip = new ZipFile(book)) {
            for (String name : pageFiles(zip)) {
                ZipEntry entry = zip.getEntry(name);
                if (entry != null) {
                    String html = read(zip, entry).replaceAll("(?is)<head>.*?</head>", "");
                    Matcher heading = Pattern.compile("(?is)<h[1-3][^>]*>(.*?)</h[1-3]>").matcher(html);
                    String title = heading.find() ? Html.fromHtml(heading.group(1)).toString().trim()
                            : name.substring(name.lastIndexOf('/') + 1);
                    addChapter(title, Html.fromHtml(html).toString().trim());
                }
            }
        } catch (ZipException notAnEpub) {
            String name = extra != null && extra.getBookName() != null ? extra.getBookName() : book.getName();
            addChapter(name, new String(Files.readAllBytes(book.toPath()), StandardCharsets.UTF_8).trim());
        }
    }

    /** the page files in reading order: the OPF spine's, else every html entry in file order */
    private static List<String> pageFiles(ZipFile zip) throws IOException {
        List<String> names = new ArrayList<>();
        ZipEntry container = zip.getEntry("META-INF/container.xml");
        Matcher rootFile = Pattern.compile("full-path=\"([^\"]+)\"").matcher(container != null ? read(zip, container) : "");
        ZipEntry opfEntry = rootFile.find() ? zip.getEntry(rootFile.group(1)) : null;
        if (opfEntry != null) {
            String opf = read(zip, opfEntry);
            String folder = opfEntry.getName().substring(0, opfEntry.getName().lastIndexOf('/') + 1);
            Map<String, String> hrefs = new HashMap<>();
            Matcher item = Pattern.compile("<item\\s[^>]*>").matcher(opf);
            while (item.find()) {
                hrefs.put(attribute(item.group(), "id"), attribute(item.group(), "href"));
            }
            Matcher itemRef = Pattern.compile("<itemref\\s[^>]*>").matcher(opf);
            while (itemRef.find()) {
                String href = hrefs.get(attribute(itemRef.group(), "idref"));
                if (href != null) {
                    names.add(folder + href);
                }
            }
        }
        if (names.isEmpty()) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.toLowerCase().matches(".*\\.(xhtml|html|htm)")) {
                    names.add(name);
                }
            }
        }
        return names;
    }

    private static String attribute(String tag, String name) {
        Matcher value = Pattern.compile("\\s" + name + "=\"([^\"]*)\"").matcher(tag);
        return value.find() ? value.group(1) : null;
    }

    private static String read(ZipFile zip, ZipEntry entry) throws IOException {
        try (InputStream in = zip.getInputStream(entry)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    /** A chapter begins a page; its text is cut at the last line end or space before a full page. */
    private void addChapter(String title, String text) {
        if (text.isEmpty()) {
            return;
        }
        chapters.add(new ChapterNode(title, pages.size(), null, new OnNodeClickListener() {
            private final int firstPage = pages.size();

            @Override
            public boolean onNodeClick(@NonNull View view, BaseNode baseNode, int position) {
                showPage(firstPage);
                return true;
            }
        }));
        for (int start = 0; start < text.length(); ) {
            int end = Math.min(text.length(), start + PAGE_CHARS);
            if (end < text.length()) {
                int cut = Math.max(text.lastIndexOf('\n', end), text.lastIndexOf(' ', end));
                end = cut > start ? cut + 1 : end;
            }
            pages.add(text.substring(start, end).trim());
            pageTitles.add(title);
            pageStarts.add(totalWords + start);
            start = end;
        }
        totalWords += text.length();
    }

    @Override
    public int getPageCount() {
        return pages.size();
    }

    @Override
    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public String getPageTitle(int index) {
        return pageTitles.get(index);
    }

    @Override
    public void onProgressChanged(int progress, boolean fromUser) {
    }

    @Override
    public void onStartTracking() {
    }

    @Override
    public void onSeekTo(int position) {
        showPage(position);
    }

    @Override
    public void onStopTracking() {
    }

    @Override
    public boolean isDragging() {
        return false;
    }
}
