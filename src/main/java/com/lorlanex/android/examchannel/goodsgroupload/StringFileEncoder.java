/*
 * Writes a String to the given file so Glide can keep fetched text on disk. It returns true on
 * success, and false after printing an IOException. The write uses the FileUtils overload with the
 * platform default charset.
 */
package com.lorlanex.android.examchannel.goodsgroupload;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.jetbrains.annotations.NotNull;

/**
 * String to File,进行数据缓存。 String文本转换为File文件，进行本地缓存
 */
public class StringFileEncoder implements Encoder<String> {
    @Override
    public boolean encode(@NonNull @NotNull String data, @NonNull @NotNull File file,
                    @NonNull @NotNull Options options) {
        try {
            FileUtils.write(file, data);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
