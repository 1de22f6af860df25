/*
 * Holds an author's profile in a public data field and does not extend BaseRes.
 */
package com.velrono.data.server.discover.response;

import com.velrono.data.server.discover.entity.ArticleAuthor;
import java.io.Serializable;

public class ArticleAuthorInfoResponse implements Serializable {
    public ArticleAuthor data;
}
