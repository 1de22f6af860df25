/*
 * Shows one stage's products of a single kind in a RecyclerView: position 0 is always a header
 * with the stage name and category, and every later position is an item of the kind named by
 * productsInfo.type. getItemCount, getItemViewType and onBindViewHolder all branch on that same
 * type code. Item rows read position minus one from the matching list in stageData, except ebooks,
 * which come from the ebookDownloads list filled by setEBookList. Taps are forwarded to an
 * ItemActionListener, and ebook rows also show download state and report progress back through it.
 * setStageData and setEBookList only store data and make no notify call.
 */
package com.zaltenex.newclass.studycenter.productlist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.db.entity.DBEBook;
import com.velrono.data.server.entity.Category;
import com.velrono.data.server.entity.StageDataBean;
import com.velrono.data.server.entity.StageEPaper;
import com.velrono.data.server.entity.StageLive;
import com.velrono.data.server.entity.StageMoKao;
import com.velrono.data.server.entity.StageOneTypeDataBean;
import com.velrono.data.server.entity.StageSercetResource;
import com.zaltenex.newclass.ebook.download.EBookDownloadBean;
import com.zaltenex.newclass.storage.DaoProvider;
import com.zaltenex.newclass.widget.EBookDownloadRoundProgress;
import com.lorlanex.android.liveplatform.LiveTimeUtils;
import com.lorlanex.android.studycenter.R;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import com.lorlanex.android.platform.utils.DateUtils2;

public class ProductListAdapter extends RecyclerView.Adapter {
    /**
     * Header row, bound only at position 0 with the stage name and the category name looked up by
     * the stage's categoryId.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView productNameView;
        public TextView categoryNameView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            productNameView = (TextView) itemView.findViewById(R.id.item_product_list_other_type_product_name);
            categoryNameView = (TextView) itemView.findViewById(R.id.item_product_list_other_type_category_name);
        }
    }

    /**
     * Live session row. It uses the same layout and view ids as MokaoViewHolder but does not look
     * up the analysis view.
     */
    public class LiveViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView handoutNameView;
        private TextView dateView;
        private TextView tagView;

        public LiveViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.item_product_live_or_mokao_item_root_view);
            handoutNameView = (TextView) itemView.findViewById(R.id.item_product_live_or_mokao_item_handout_name_view);
            dateView = (TextView) itemView.findViewById(R.id.item_product_live_or_mokao_item_date_during_view);
            tagView = (TextView) itemView.findViewById(R.id.item_product_live_or_mokao_study_tag_type_view);
        }
    }

    /**
     * Mock exam row: the live layout plus an analysis view whose visibility onBindViewHolder sets
     * per item.
     */
    public class MokaoViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView handoutNameView;
        private TextView dateView;
        private TextView tagView;
        public TextView analysisView;

        public MokaoViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.item_product_live_or_mokao_item_root_view);
            handoutNameView = (TextView) itemView.findViewById(R.id.item_product_live_or_mokao_item_handout_name_view);
            dateView = (TextView) itemView.findViewById(R.id.item_product_live_or_mokao_item_date_during_view);
            tagView = (TextView) itemView.findViewById(R.id.item_product_live_or_mokao_study_tag_type_view);
            analysisView = (TextView) itemView.findViewById(R.id.item_product_live_or_mokao_show_analysis_view);
        }
    }

    /**
     * Secret resource row. It shares its layout with PaperViewHolder but looks up only the root
     * and name views.
     */
    public class SecretViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView handoutNameView;

        public SecretViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.item_product_secret_or_paper_item_root_view);
            handoutNameView = (TextView) itemView.findViewById(R.id.item_product_secret_or_paper_item_handout_name_view);
        }
    }

    public class PaperViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView handoutNameView;
        private TextView analysisView;

        public PaperViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.item_product_secret_or_paper_item_root_view);
            handoutNameView = (TextView) itemView.findViewById(R.id.item_product_secret_or_paper_item_handout_name_view);
            analysisView = (TextView) itemView.findViewById(R.id.item_product_paper_show_analysis_view);
        }
    }

    /**
     * Ebook row; bindEBookItem and the download click switch between the download icon and the
     * progress circle.
     */
    public class EBookViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView handoutNameView;
        private ImageView downloadView;
        public EBookDownloadRoundProgress progressCircle;

        public EBookViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.item_product_ebook_root_view);
            handoutNameView = (TextView) itemView.findViewById(R.id.item_product_ebook_handout_name_view);
            downloadView = (ImageView) itemView.findViewById(R.id.item_product_ebook_download_view);
            progressCircle = itemView.findViewById(R.id.item_product_ebook_progress_circle);
        }
    }

    /**
     * Receives taps and ebook download progress. Every call site checks for a null listener first,
     * so until one is set, taps and progress reports do nothing.
     */
    public interface ItemActionListener {
        void onPaperClick(StageEPaper epaper);

        void onPaperAnalysisClick(StageEPaper epaper);

        void onEBookClick(EBookDownloadBean ebookDownload);

        void onEBookDownloadClick(EBookDownloadBean ebookDownload);

        void onEBookDownloadProgress(EBookDownloadBean ebookDownload);

        void onLiveClick(StageLive live, int videoId);

        void onMokaoClick(StageMoKao mokao);

        void onMokaoAnalysisClick(StageMoKao mokao);

        void onSecretClick(StageSercetResource secretResource);
    }

    /**
     * These codes are also the values of productsInfo.type, so getItemViewType can return the
     * matching constant directly; 0 is kept for the header.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_PAPER = 2;
    private static final int TYPE_EBOOK = 10;
    private static final int TYPE_LIVE = 13;
    private static final int TYPE_MOKAO = 14;
    private static final int TYPE_SECRET = 15;

    private static final String LIVE_TYPE_NAME = "live";
    /**
     * Value of mokao.type for which a mock exam row may show its analysis link.
     */
    private static final String PAPER_TYPE_NAME = "paper";
    private static final String COURSE_TYPE_NAME = "course";

    /**
     * Style codes matched against the ebook's getSafeIsTry value in setTextColorByStyle.
     */
    private static final int STYLE_DEFAULT = 0;
    private static final int STYLE_DARK = 1;
    private static final int STYLE_HINT = 2;

    private Context context;
    /**
     * 阶段学习数据
     */
    private StageOneTypeDataBean stageData;

    private int tabType;

    /**
     * 讲义数据
     */
    private List<EBookDownloadBean> ebookDownloads = new ArrayList<>();
    /**
     * 用户行为事件回调
     */
    private ItemActionListener listener;
    /**
     * Start times always carry the date, as in "MM.dd HH:mm - HH:mm" for a same-day range.
     * timeFormat drops the date from the end time, and it is used only when start and end fall on
     * the same day.
     */
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("MM.dd HH:mm");
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    public ProductListAdapter(Context context, int tabType) {
        this.context = context;
        this.tabType = tabType;
    }

    @Override
    public int getItemCount() {
        // Without stage data the list is empty; not even the header row is shown.
        if (stageData == null) {
            return 0;
        }

        // count stays 0 for an unknown type code or a null item list. Otherwise it is the list
        // size plus one for the header: 3 papers give 4 rows, and an empty list gives just the
        // header.
        int count = 0;
        StageDataBean.StageTypeData productsInfo = stageData.productsInfo;
        if (productsInfo != null) {
            switch (productsInfo.type) {
                case TYPE_PAPER:
                    if (productsInfo.epaper != null) {
                        count = productsInfo.epaper.size() + 1;
                    }
                    break;
                // Ebook rows follow ebookDownloads from setEBookList, not anything in
                // productsInfo.
                case TYPE_EBOOK:
                    if (ebookDownloads != null) {
                        count = ebookDownloads.size() + 1;
                    }
                    break;
                case TYPE_LIVE:
                    if (productsInfo.live != null) {
                        count = productsInfo.live.size() + 1;
                    }
                    break;
                case TYPE_MOKAO:
                    if (productsInfo.mokao != null) {
                        count = productsInfo.mokao.size() + 1;
                    }
                    break;
                case TYPE_SECRET:
                    if (productsInfo.secret_resource != null) {
                        count = productsInfo.secret_resource.size() + 1;
                    }
                    break;
            }
        }

        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header for every kind. All other positions take the stage's single
        // type code, so one adapter never mixes kinds.
        if (position == 0) {
            return TYPE_HEADER;
        } else {
            StageDataBean.StageTypeData productsInfo = stageData.productsInfo;
            if (productsInfo != null) {
                switch (productsInfo.type) {
                    case TYPE_PAPER:
                        return TYPE_PAPER;
                    case TYPE_EBOOK:
                        return TYPE_EBOOK;
                    case TYPE_LIVE:
                        return TYPE_LIVE;
                    case TYPE_MOKAO:
                        return TYPE_MOKAO;
                    case TYPE_SECRET:
                        return TYPE_SECRET;
                }
            }
        }

        // A missing productsInfo or an unknown type code falls back to the header type for that
        // position.
        return TYPE_HEADER;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders are told apart by class, which matches the class that onCreateViewHolder built
        // for each view type.
        if (holder instanceof HeaderViewHolder) {
            if (stageData != null) {
                // 公共头部
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                // The category comes from the local database by categoryId, narrowed to int. When
                // the lookup returns null, the category text keeps whatever the holder already
                // showed.
                Category category = DaoProvider.getInstance().getQaCategoryDao()
                        .getCategoryById((int) stageData.categoryId);
                headerViewHolder.productNameView.setText(stageData.name);
                if (category != null) {
                    headerViewHolder.categoryNameView.setText(category.name);
                }
            }
        } else if (holder instanceof PaperViewHolder) {
            // Rows are offset by one for the header, so row 1 reads epaper index 0. The index is
            // in range because getItemCount used the same list's size.
            int index = position - 1;
            PaperViewHolder epaperViewHolder = (PaperViewHolder) holder;
            StageDataBean.StageTypeData productsInfo = stageData.productsInfo;
            if (productsInfo != null) {
                final StageEPaper epaper = productsInfo.epaper.get(index);
                epaperViewHolder.handoutNameView.setText(epaper.name);

                // The analysis link shows only when is_finished equals 2. INVISIBLE rather than
                // GONE keeps the row's layout the same either way.
                if (epaper.is_finished == 2) {
                    epaperViewHolder.analysisView.setVisibility(View.VISIBLE);
                } else {
                    epaperViewHolder.analysisView.setVisibility(View.INVISIBLE);
                }

                // Listeners are set again on every bind and capture the final local item, so a
                // recycled holder always acts on the item it now shows.
                epaperViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onPaperClick(epaper);
                        }
                    }
                });
                epaperViewHolder.analysisView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onPaperAnalysisClick(epaper);
                        }
                    }
                });
            }
        } else if (holder instanceof EBookViewHolder) {
            int index = position - 1;
            EBookViewHolder ebookViewHolder = (EBookViewHolder) holder;
            // The size check skips binding when the index falls outside ebookDownloads; the holder
            // then keeps its previous content.
            if (ebookDownloads != null && ebookDownloads.size() > index) {
                final EBookDownloadBean ebookDownload = ebookDownloads.get(index);
                ebookViewHolder.handoutNameView.setText(ebookDownload.getDbEbook().getBookName());
                ebookViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onEBookClick(ebookDownload);
                        }
                    }
                });
                ebookViewHolder.downloadView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The icon switches to the progress circle at once only when the book
                            // has a resource URL. The listener is called whether or not the URL is
                            // empty.
                            if (!TextUtils.isEmpty(((DBEBook) ebookDownload.getDbEbook()).getBookResourceUrl())) {
                                ebookViewHolder.downloadView.setVisibility(View.GONE);
                                ebookViewHolder.progressCircle.setVisibility(View.VISIBLE);
                            }

                            listener.onEBookDownloadClick(ebookDownload);
                        }
                    }
                });
                // Runs after the listeners are set and sets the icon and circle visibility again
                // from the stored download state.
                bindEBookItem(ebookViewHolder, ebookDownload);
                // The name colour depends on the book's getSafeIsTry code; see setTextColorByStyle
                // for the mapping.
                setTextColorByStyle(ebookViewHolder.handoutNameView, ebookDownload.getDbEbook().getSafeIsTry());
            }
        } else if (holder instanceof LiveViewHolder) {
            int index = position - 1;
            LiveViewHolder lviewolder = (LiveViewHolder) holder;
            StageDataBean.StageTypeData productsInfo = stageData.productsInfo;
            if (productsInfo != null) {
                final StageLive live = productsInfo.live.get(index);
                lviewolder.handoutNameView.setText(live.name);

                String timeDescription;
                // A session that spans days shows the end date too; a same-day session shows only
                // the end time.
                if (!DateUtils2.isSameDay(live.start_time, live.end_time)) {
                    timeDescription = dateTimeFormat.format(live.start_time) + " - " + dateTimeFormat.format(live.end_time);
                } else {
                    timeDescription = dateTimeFormat.format(live.start_time) + " - " + timeFormat.format(live.end_time);
                }
                lviewolder.dateView.setText(timeDescription);
                lviewolder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // video_id is read from stageData when the row is tapped, not when it
                            // was bound.
                            listener.onLiveClick(live, stageData.productsInfo.video_id);
                        }
                    }
                });
                // The status tag compares the current time with playback start and end times that
                // LiveTimeUtils derives from the session times, not with the raw start_time and
                // end_time.
                long currentTime = System.currentTimeMillis();
                if (currentTime < LiveTimeUtils.getPlaybackStartTime(live.start_time)) {
                    // 未开始
                    lviewolder.tagView.setText("未开始");
                    lviewolder.tagView.setTextColor(context.getResources().getColor(R.color.product_record_list_item_ready_to_learn_tag_color));
                    lviewolder.tagView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.border_record_list_ready_to_learn));
                } else if (currentTime > LiveTimeUtils.getPlaybackEndTime(live.end_time)) {
                    // 已结束
                    lviewolder.tagView.setText("已结束");
                    lviewolder.tagView.setTextColor(context.getResources().getColor(R.color.product_record_list_item_already_learn_tag_color));
                    lviewolder.tagView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.border_record_list_already_learn));
                } else {
                    // 正在直播
                    lviewolder.tagView.setText("正在直播");
                    lviewolder.tagView.setTextColor(context.getResources().getColor(R.color.product_record_list_item_learning_tag_color));
                    lviewolder.tagView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.border_record_list_learning));
                }
                // The tag is made visible on every bind, whichever of the three states applied.
                lviewolder.tagView.setVisibility(View.VISIBLE);
            }
        } else if (holder instanceof MokaoViewHolder) {
            int index = position - 1;
            MokaoViewHolder mokaoViewHolder = (MokaoViewHolder) holder;
            StageDataBean.StageTypeData productsInfo = stageData.productsInfo;
            if (productsInfo != null) {
                final StageMoKao mokao = productsInfo.mokao.get(index);
                mokaoViewHolder.handoutNameView.setText(mokao.name);

                String timeDescription;
                if (!DateUtils2.isSameDay(mokao.start_time, mokao.end_time)) {
                    timeDescription = dateTimeFormat.format(mokao.start_time) + " - " + dateTimeFormat.format(mokao.end_time);
                } else {
                    timeDescription = dateTimeFormat.format(mokao.start_time) + " - " + timeFormat.format(mokao.end_time);
                }
                mokaoViewHolder.dateView.setText(timeDescription);

                // The analysis link needs a paper-type mock exam, and then either is_finished
                // equal to 2 or an end_time at or before the current time in milliseconds. Any
                // other mock exam keeps the link's space but hides it.
                if (PAPER_TYPE_NAME.equals(mokao.type) && (mokao.is_finished == 2 || mokao.end_time <= System.currentTimeMillis())) {
                    mokaoViewHolder.analysisView.setVisibility(View.VISIBLE);
                } else {
                    mokaoViewHolder.analysisView.setVisibility(View.INVISIBLE);
                }
                mokaoViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onMokaoClick(mokao);
                        }
                    }
                });
                mokaoViewHolder.analysisView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onMokaoAnalysisClick(mokao);
                        }
                    }
                });
            }
        } else if (holder instanceof SecretViewHolder) {
            int index = position - 1;
            SecretViewHolder secretViewHolder = (SecretViewHolder) holder;
            StageDataBean.StageTypeData productsInfo = stageData.productsInfo;
            if (productsInfo != null) {
                // As with papers and live sessions, the index is not checked here; the row count
                // comes from the same list, so it stays in range while stageData is unchanged.
                final StageSercetResource secret_resource = productsInfo.secret_resource.get(index);
                secretViewHolder.handoutNameView.setText(secret_resource.name);

                secretViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onSecretClick(secret_resource);
                        }
                    }
                });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Live and mock exam rows share one layout, as do paper and secret rows; the holder class
        // decides which views are looked up and bound.
        switch (viewType) {
            case TYPE_HEADER:
                return new HeaderViewHolder(inflateItemView(parent, R.layout.item_product_live_or_mokao_header_layout));
            case TYPE_LIVE:
                return new LiveViewHolder(inflateItemView(parent, R.layout.item_product_live_or_mokao_item_layout));
            case TYPE_MOKAO:
                return new MokaoViewHolder(inflateItemView(parent, R.layout.item_product_live_or_mokao_item_layout));
            case TYPE_PAPER:
                return new PaperViewHolder(inflateItemView(parent, R.layout.item_product_secret_or_epaper_item_layout));
            case TYPE_EBOOK:
                return new EBookViewHolder(inflateItemView(parent, R.layout.item_product_ebook_item_layout));
            case TYPE_SECRET:
                return new SecretViewHolder(inflateItemView(parent, R.layout.item_product_secret_or_epaper_item_layout));
        }
        // Not reached through getItemViewType, which only returns codes listed in this switch.
        return null;
    }

    public void setItemActionListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the reference; getItemCount and binding read it directly afterwards.
     */
    public void setStageData(StageOneTypeDataBean stageData) {
        this.stageData = stageData;
    }

    /**
     * A null or empty list is ignored, so the previous ebooks stay. A non-empty list replaces the
     * contents of the same list object rather than swapping the field.
     */
    public void setEBookList(List<EBookDownloadBean> ebookDownloads) {
        if (ebookDownloads != null && ebookDownloads.size() > 0) {
            this.ebookDownloads.clear();
            this.ebookDownloads.addAll(ebookDownloads);
        }
    }

    private View inflateItemView(ViewGroup parent, int resId) {
        // Inflating with attachToRoot false gives the item the parent's layout params while
        // leaving RecyclerView to attach it.
        return LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
    }

    /**
     * Decides from the download record which of the download icon and progress circle to show, and
     * fills in the progress.
     */
    private void bindEBookItem(EBookViewHolder ebookViewHolder, EBookDownloadBean downloadData) {
        // A book that has not been downloaded shows only the download icon.
        if (!downloadData.hasDownloaded()) {
            ebookViewHolder.downloadView.setVisibility(View.VISIBLE);
            ebookViewHolder.progressCircle.setVisibility(View.GONE);
        } else {
            ebookViewHolder.progressCircle.setVisibility(View.VISIBLE);
            ebookViewHolder.downloadView.setVisibility(View.GONE);

            // State 5 hides the circle too, so neither the icon nor the circle is shown. Any other
            // state keeps the circle and fills in progress.
            if (downloadData.getState() == 5) {
                ebookViewHolder.progressCircle.setVisibility(View.GONE);
            } else {
                ebookViewHolder.progressCircle.setVisibility(View.VISIBLE);

                long currentLength = downloadData.getProgress();
                long totalLength = downloadData.getFileLength();
                int realProgress;
                // Progress is a rounded percentage, and a zero file length gives 0 instead of
                // dividing. For example, 512 of 2048 bytes gives round(25.0) = 25.
                if (totalLength != 0) {
                    realProgress = Math.round(currentLength * 100f / totalLength);
                } else {
                    realProgress = 0;
                }
                Log.d("downloading ebook",
                        "downloading real progress is " + realProgress + " and file alread length " + currentLength + " total length is " + totalLength);

                // A negative result leaves the circle's progress unchanged and reports nothing.
                if (realProgress >= 0) {
                    ebookViewHolder.progressCircle.setProgress(realProgress);

                    // onEBookDownloadProgress is called on every bind while progress is below 100;
                    // at 100 or more nothing is reported.
                    if (realProgress < 100) {
                        if (listener != null) {
                            listener.onEBookDownloadProgress(downloadData);
                        }
                    }
                }
            }
        }
    }

    /**
     * STYLE_DEFAULT and STYLE_HINT share the hint colour, STYLE_DARK gets the dark text colour,
     * and any other code leaves the text colour as it was.
     */
    private void setTextColorByStyle(TextView textView, int DArkCode) {
        switch (DArkCode) {
            case STYLE_DEFAULT:
            case STYLE_HINT:
                textView.setTextColor(context.getResources().getColor(R.color.common_hint_text_color));
                break;
            case STYLE_DARK:
                textView.setTextColor(context.getResources().getColor(R.color.common_black_text_333333));
                break;
            default:
                break;
        }
    }
}
