/*
 * Wraps a DBEBook row together with its optional MyDownloadInfo, so list and download screens can
 * ask one object for name, ids, progress, state and file locations. Download-side values (length,
 * progress, path, state) come from mDownloadInfo and fall back to 0 or null when it is absent,
 * while identity values are read straight from the book row. isDownloadComplete(c) and
 * isNeedToUpdate(c) replace mDownloadInfo with a fresh lookup by the book's download id when given
 * a non-null c, so later getProgress or getState calls see that refreshed record. Local file
 * checks cover both the downloaded file and the decrypted copy.
 */
package com.lorlanex.android.ebook.book.download;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;

import com.halzhang.android.download.MyDownloadInfo;
import com.halzhang.android.download.c;
import com.halzhang.android.download.h;
import com.lorlanex.android.ebook.book.list.EBookListActivity;
import com.lorlanex.android.ebook.db.entity.DBEBook;
import com.lorlanex.android.service.ebook.EbookExtra;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;

import v.a.a.b.l;

/**
 * ebooks在视图层级上需要用到的数据模型
 * <p>
 * DownloadBean （继承AbsDownloadBean）：对于下载器：作为下载Model，伴随下载器的下载一同使用
 * <p>
 * DownloadInfo ：下载器模型，包含一次完整的下载信息：如下载进度，文件大小，文件路径
 */

public class EBookDownloadBean extends AbsDownloadBean<DBEBook> {

    /**
     * MIME type handed to the download call in startDownload(c, String).
     */
    public static final String MIME = "ebook/eb";

    protected boolean isClicked;//是否是点击选择的列表item

    protected boolean isUpdate;//是否需要更新


    public boolean isSelected;//下载管理中内容被选择

    public int ebookInfoType;

    public ArrayList<EBookDownloadBean> childrenBooks;


    //构造方法1
    public EBookDownloadBean(DBEBook dbEBook) {
        // The one-argument form leaves mDownloadInfo null, so getState falls back on the download
        // id stored in the book row.
        this(dbEBook, null);
    }

    //构造方法2
    public EBookDownloadBean(DBEBook dbEBook, MyDownloadInfo downloadInfo) {
        super(dbEBook, downloadInfo);
    }


    /**
     * Encodes the update flag as 1 or 0 for EbookExtra.
     */
    public int geUpdate() {
        return this.isUpdate ? 1 : 0;
    }


    public int getBookId() {
        return mB.getBookId();
    }

    public String getBookName() {
        return mB.getBookName();
    }


    @Override
    public long getDownloadId() {
        return mB.getDownloadId();
    }

    public EbookExtra getEbookExtra() {
        // Builds a new EbookExtra on each call from the book row and the update flag; nothing is
        // cached.
        return new EbookExtra(getGoodsId(), getObjId(), getObjType(), getBookName(), geUpdate());
    }

    @Override
    public long getFileLength() {
        if (null != mDownloadInfo) {
            return mDownloadInfo.u;
        }
        return 0;
    }

    @Override
    public String getFileName() {
        return mB.getBookName();
    }

    @Override
    public String getFilePath() {
        if (null != mDownloadInfo) {
            return mDownloadInfo.e;
        }
        return null;
    }

    public long getGoodsId() {
        return mB.getGoodsId();
    }

    @Override
    public long getId() {
        return mB.getId();
    }

    public long getObjId() {
        return mB.getObjId();
    }

    public int getObjType() {
        return mB.getObjType();
    }

    @Override
    public long getProgress() {
        if (null != mDownloadInfo) {
            return mDownloadInfo.v;
        }
        return 0;
    }

    /**
     * Convert state: {@link MyDownloadInfo#j} to one of the STATE_ constants,
     * 0 when there is no download info and nothing has been downloaded
     *
     * @return one of the STATE_ constants, or 0
     * @see #getState(int, int)
     */
    @Override
    public int getState() {
        if (null == mDownloadInfo) {
            // Without download info, a book that still has a positive download id reports
            // STATE_LOADING, and one never queued reports 0, a value outside the STATE_ range.
            return hasDownloaded() ? STATE_LOADING : 0;
        }
        int downloadState = mDownloadInfo.j;
        switch (downloadState) {
            case 190:
            case 194:
            case 195:
            case 197:
                return STATE_WAITING;

            case 191:
                return STATE_STARTED;

            case 192:
                return STATE_LOADING;

            case 193:
                // Unlike the static getState(int, int), code 193 maps to STATE_STOPPED whatever
                // the pause reason, since none is read here.
                return STATE_STOPPED;

            case 200:
            case 201:
                return STATE_SUCCESS;

            default:
                return STATE_FAILURE;
        }
    }

    public String getTargetFilePath() {
        if (null != mB) {
            return mB.getDecryptedBookPath();
        }
        return null;
    }

    public long getUserId() {
        return mB.getUserId();
    }

    @Override
    public boolean hasDownloaded() {
        // A download id of 0 or below means no download task was ever recorded for this book.
        return getDownloadId() > 0;
    }

    public boolean isClicked() {
        return isClicked;
    }

    @Override
    public boolean isDownloadComplete() {
        return false;
    }

    @Override
    public boolean isDownloadComplete(c manager) {
        if (null != manager) {
            // Overwrites the cached download info on every call with a non-null argument; if the
            // lookup yields null, the method returns false and the cached info stays null
            // afterwards.
            mDownloadInfo = manager.c(mB.getDownloadId());
        }
        return null != mDownloadInfo && h.f(mDownloadInfo.j);
    }


    /**
     * 针对本地删除情况，避免出现数据库存在但是本地文件丢失,未进行判空的异常报错。
     */
    public boolean isDownloadedFileExits() {
        if (getFilePath() != null) {
            // Only the file named by the download info is checked; with no download info the
            // answer is false even if the decrypted copy exists.
            return new File(getFilePath()).exists();
        }
        return false;
    }

    /**
     * 服务器所给路径和本地下载存储路径是否相同，用于书是否需要更新的逻辑判断
     */
    public boolean isNeedToUpdate(c manager) {
        if (null != manager) {
            // The cached info is overwritten before the comparison, the same refresh
            // isDownloadComplete(c) does.
            mDownloadInfo = manager.c(mB.getDownloadId());
        }

        if (null == mDownloadInfo || TextUtils.isEmpty(mDownloadInfo.b) ||
                null == mB || TextUtils.isEmpty(mB.getBookResourceUrl())) {
            return false;
        }
        String bookUrl = mB.getBookResourceUrl();
        // 存在不合法字符，编码处理
        boolean canSkip = false ;
        try {
            // The stored resource URL is first percent-decoded and then rebuilt with the
            // multi-argument java.net.URI constructor, which quotes illegal characters, so a path
            // written as /a b.eb or as /a%20b.eb becomes /a%20b.eb before it is compared with the
            // download record's b field.
            Uri uri = Uri.parse(new String(URLUtil.decode(bookUrl.getBytes())));
            URI encodedUri = new URI(
                    uri.getScheme(), uri.getUserInfo(), uri.getHost(), uri.getPort(),
                    uri.getPath(), uri.getQuery(), uri.getFragment());
            canSkip = TextUtils.equals(mDownloadInfo.b, encodedUri.toString());
        } catch (Exception e) {
           /*
            * 在编码过程中出现错误
            */
            Log.e("hqwx:DownloadManager", "Could not parse url for download: "
                    + bookUrl, e);
            // A URL that can't be decoded or rebuilt is treated as not needing an update.
            return false;
        }
        // An update is needed only when the rebuilt URL differs from the one in the download
        // record.
        return !canSkip;
    }

    /**
     * 图书是否打开成功：DBEBook不为空、isOpenSucceed为true
     *
     * @return true:打开成功 false:打开失败
     */
    public boolean isOpenSucceed(){
        if(mB != null){
            return mB.getIsOpenSucceed();
        }
        return false;
    }

    /**
     * 解密之后的图书是否存在且打开成功
     * @return true:可用 false:不可用
     */
    public boolean isTargetFilePathAvailable(){
        // Both checks must hold: a decrypted file that exists but failed to open is unusable, and
        // so is a successful open whose file has since been deleted.
        return isTargetFilePathExist() && isOpenSucceed();
    }

    /**
     * 解密之后的图书是否存在
     * @return true:存在 false:不存在
     */
    public boolean isTargetFilePathExist(){
        if(mB != null && !TextUtils.isEmpty(mB.getDecryptedBookPath())){
            return new File(mB.getDecryptedBookPath()).exists();
        }
        return false;
    }

    /**
     * 继续下载，重新启动本单元的下载任务
     */
    public void resumeDownload(c manager) {
        if (null == manager) {
            return;
        }
        // Resumes by the book row's download id; with a null argument nothing happens.
        manager.e(getDownloadId());
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    /**
     * 是否需要更新
     */
    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    @Override
    public long startDownload(c manager, String title) {
        if (null == manager) {
            // Returns 0 without a manager argument, the same value a never-queued book has as its
            // download id.
            return 0;
        }
        // Returns the result of manager.a, called with the resource URL, the MIME type above, l.e
        // of that URL, the title argument, the book name, the list activity's class name and the
        // literal 2.
        return manager.a(
                mB.getBookResourceUrl(),
                EBookDownloadBean.MIME,
                l.e(mB.getBookResourceUrl()),
                title,
                mB.getBookName(),
                EBookListActivity.class.getName(),
                2);
    }

    @Override
    public long startDownload(String title) {
        return 0;
    }

    @NonNull
    @Override
    public String toString() {
        // Delegates to the book row so logs show its fields, falling back to the object's default
        // text when there is no row.
        if (mB != null) {
            return mB.toString();
        }
        return super.toString();
    }

}
