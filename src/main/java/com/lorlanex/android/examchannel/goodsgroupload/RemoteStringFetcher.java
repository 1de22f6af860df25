/*
 * Fetches goods-group detail for one id through the service API's Retrofit call, runs it
 * synchronously, and hands the raw response body text to Glide as a String marked REMOTE. The call
 * is kept in a field from loadData until cleanup, which cancels an executed call and drops it.
 * cancel itself does nothing.
 */
package com.lorlanex.android.examchannel.goodsgroupload;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.velrono.data.DataApiFactory;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * 从接口拉取商品组数据，以 String 形式返回
 */
public class RemoteStringFetcher implements DataFetcher<String> {
    private final long dataId;
    /**
     * Set by loadData and cleared by cleanup; null before the first load and after cleanup.
     */
    private Call<ResponseBody> call;

    public RemoteStringFetcher(long dataId) {
        this.dataId = dataId;
    }

    @Override
    public void cancel() {
    }

    @Override
    public void cleanup() {
        if (call != null) {
            if (call.isExecuted()) {
                call.cancel();
            }
            call = null;
        }
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super String> callback) {
        call = DataApiFactory.getInstance().getServiceApi().getGoodsGroupDetail(String.valueOf(dataId));
        try {
            // execute runs the request on the calling thread and blocks until a response arrives
            // or an IOException is thrown.
            Response<ResponseBody> response = call.execute();
            ResponseBody body = response.body();
            // Retrofit leaves body null for a non-2xx status, so such responses are also reported
            // here as load failures.
            if (body == null) {
                callback.onLoadFailed(new IOException("empty response body"));
                return;
            }
            // string() reads the whole body into memory and can itself throw IOException, which is
            // caught below.
            callback.onDataReady(body.string());
        } catch (IOException e) {
            callback.onLoadFailed(e);
        }
    }

    @NonNull
    @Override
    public Class<String> getDataClass() {
        return String.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }
}
