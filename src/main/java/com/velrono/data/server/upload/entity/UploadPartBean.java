/*
 * Serializable holder for a part-upload reply; it declares no fields.
 */
package com.velrono.data.server.upload.entity;

import java.io.Serializable;

public class UploadPartBean implements Serializable {
}
