/*
 * Displays a local PDF file in a viewer that swipes horizontally and snaps to pages, and remembers
 * the last page for each file name in PrefStore. onCreateView reads the path and name from the
 * arguments, binds the view, restores the saved page and loads the file. onPageChanged keeps
 * currentPage up to date, and both destroy callbacks write it back, so the next load opens at that
 * page. A host can also register a finger-zoom listener, which is relayed from the PDFView.
 */
package com.zaltenex.newclass.cspro.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaltenex.newclass.base.AppBaseFragment;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.ui.pdfview.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.studycenter.R;
import com.shockwave.pdfium.PdfDocument;

import java.io.File;
import java.util.List;

/**
 * PDF 阅读器fragment
 */
public class CSProPdfFragment extends AppBaseFragment implements
        OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener {

    public static final String EXTRA_FILE_PATH = "extra_file_path";
    public static final String EXTRA_FILE_NAME = "extra_file_name";

    private String fileName;
    private String filePath;
    private int currentPage;

    private PDFView pdfView;
    PDFView.OnFingerZoomListener fingerZoomListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the inflater does not apply layout params
        // from the XML root.
        View rootView = inflater.inflate(R.layout.fragment_cspro_pdf, null);
        Bundle arguments = getArguments();
        // Without arguments, both fields stay null and loadPdf then shows the path-error toast.
        if (arguments != null) {
            fileName = arguments.getString(EXTRA_FILE_NAME);
            filePath = arguments.getString(EXTRA_FILE_PATH);
        }
        initView(rootView);
        loadPdf();
        return rootView;
    }

    /**
     * Both destroy callbacks write under the same fileName key, so the stored value is whatever
     * currentPage held at the last of those calls.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 保存页码
        PrefStore.getInstance().setPdfNumber(fileName, currentPage);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 保存页码，视图重建时从此页继续
        PrefStore.getInstance().setPdfNumber(fileName, currentPage);
    }

    private void loadPdf() {
        // The page has to be read before loading, because loadFromFile passes it to defaultPage.
        // Until the first onPageChanged, it is also the value that gets saved again.
        currentPage = PrefStore.getInstance().getPdfNumber(fileName);

        if (!TextUtils.isEmpty(filePath)) {
            loadFromFile(filePath);
        } else {
            ToastUtil.showMessage(getActivity(), "pdf文件路径异常！");
        }
    }

    private void initView(View rootView) {
        pdfView = rootView.findViewById(R.id.pdfView);
    }

    /**
     * The file's existence is checked first, so a missing file produces a toast instead of
     * starting the load.
     */
    private void loadFromFile(String uri) {
        File file = new File(uri);
        if (!file.exists()) {
            ToastUtil.showMessage(getActivity(), "pdf文件不存在，读取失败！");
            return;
        }
        // 加载pdf
        pdfView.fromFile(file)
                .defaultPage(currentPage)
                .onPageChange(this)
                .enableAnnotationRendering(false)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(getActivity()))
                .spacing(0) // 前后页之间间隔距离
                .onPageError(this)
                .pageFitPolicy(FitPolicy.BOTH)
                .pageSnap(true)
                .swipeHorizontal(true)
                .onTap(tapListener).load();
        // The relay reads fingerZoomListener at the time of each zoom event, so
        // setFingerZoomListener works whether it is called before or after loading.
        pdfView.setOnFingerZoomListener(new PDFView.OnFingerZoomListener() {
            @Override
            public void onFingerZoom(boolean isZoomIn) {
                if (fingerZoomListener != null) {
                    fingerZoomListener.onFingerZoom(isZoomIn);
                }
            }
        });
    }

    private OnTapListener tapListener = new OnTapListener() {
        @Override
        public boolean onTap(MotionEvent e) {
            e.getAction();
            return false;
        }
    };


    public static CSProPdfFragment newInstance(String filePath, String fileName) {
        CSProPdfFragment controlFragment = new CSProPdfFragment();
        // 5 is only an initial capacity for the Bundle; two entries are stored in it.
        Bundle bundle = new Bundle(5);
        bundle.putString(EXTRA_FILE_PATH, filePath);
        bundle.putString(EXTRA_FILE_NAME, fileName);
        controlFragment.setArguments(bundle);
        return controlFragment;
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // This keeps the latest page reported by the viewer, so the destroy callbacks can save it.
        this.currentPage = page;
    }

    @Override
    public void loadComplete(int nbPages) {
        PdfDocument.Meta meta = pdfView.getDocumentMeta();
        List<PdfDocument.Bookmark> tableOfContents = pdfView.getTableOfContents();
        addBookmarks(tableOfContents, "-");
    }

    /**
     * Walks the bookmark tree depth-first and recurses into children with one more "-" on the
     * string for each level, for example "-" at the top and "--" for their children.
     */
    public void addBookmarks(List<PdfDocument.Bookmark> bookmarks, String log) {
        for (PdfDocument.Bookmark b : bookmarks) {
            if (b.hasChildren()) {
                addBookmarks(b.getChildren(), log + "-");
            }
        }
    }

    public PDFView getPdfView() {
        return pdfView;
    }

    @Override
    public void onPageError(int page, Throwable t) {

    }

    /**
     * The listener may be null, since the zoom relay checks it before each call.
     */
    public void setFingerZoomListener(PDFView.OnFingerZoomListener fingerZoomListener) {
        this.fingerZoomListener = fingerZoomListener;
    }
}
