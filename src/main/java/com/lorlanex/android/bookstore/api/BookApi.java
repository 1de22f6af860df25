package com.lorlanex.android.bookstore.api;

import com.lorlanex.android.bookstore.data.response.BookDetailRes;
import com.lorlanex.android.bookstore.data.response.BookListRes;
import com.lorlanex.android.bookstore.data.response.SecondCategoryListRes;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * <pre>
 *      书城--接口
 * </pre>
 */
public interface BookApi {

    /**
     * （书城）图书二级分类
     */
    @GET("/mobile/v2/books/getCategory")
    Observable<SecondCategoryListRes> getSecondCategoryList();

    /**
     * （书城）图书列表（通过二级分类）
     *
     * @param secondCategoryId 二级分类 id
     * @param from             从第几条开始
     * @param rows             一页多少条
     */
    @GET("/mobile/v2/books/getList")
    Observable<BookListRes> getBookList(@Query("secondCategoryId") int secondCategoryId,
                                        @Query("from") int from,
                                        @Query("rows") int rows);

    /**
     * 获取热销图书
     *
     * @param bookId 图书id
     */
    @GET("/mobile/v2/books/getHotList")
    Observable<BookListRes> getHotBookList(@Query("bookId") Long bookId);

    /**
     * 获取图书详情
     *
     * @param bookId 图书id
     */
    @GET("/mobile/v2/books/detail")
    Observable<BookDetailRes> getBookDetail(@Query("bookId") long bookId);
}
