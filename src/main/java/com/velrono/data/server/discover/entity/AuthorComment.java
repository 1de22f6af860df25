/*
 * Marks comments by an author as an EvaluateBean, with nothing added.
 */
package com.velrono.data.server.discover.entity;

import java.io.Serializable;

public class AuthorComment extends com.velrono.data.server.entity.EvaluateBean implements Serializable {
}
