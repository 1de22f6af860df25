package com.lorlanex.android.ebook.api.reponse.book;

import com.lorlanex.android.ebook.api.reponse.book.entity.EBookResourcesInfo;
import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

/**
 * The e-books of a goods item, in named groups.
 */
public class EBookListRes extends BaseRes {

    public List<EBookGroup> data;

    public static class EBookGroup {
        public String name;
        public List<EBookResourcesInfo> resourceList;
    }
}
