/*
 * Saves a recommend detail string to the file Glide hands it, as plain text that the file decoder
 * can read back with readFileToString.
 */
package com.lorlanex.android.examchannel.recommend.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;

import java.io.File;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;

import org.apache.commons.io.FileUtils;

public class RecommendKeyFileEncoder implements Encoder<String> {
    @Override
    public boolean encode(@NonNull @NotNull String data, @NonNull @NotNull File file, @NonNull @NotNull Options options) {
        try {
            FileUtils.write(file, (CharSequence) data);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
