/*
 * Fetches recommend detail JSON for one recommend id and type as a raw string for Glide. loadData
 * builds the request, runs it synchronously on the calling thread and reports either the body text
 * or a failure through the callback. cleanup later releases the request that loadData stored in
 * the shared call field.
 */
package com.lorlanex.android.examchannel.recommend.glide;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.velrono.data.DataApiFactory;
import com.lorlanex.android.service.ServiceLocator;
import com.yy.android.educommon.log.Logger;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;
import okhttp3.ResponseBody;

public class RecommendDetailDataFetcher implements DataFetcher<String> {

    private final long recommendId;
    private final int type;

    private Call<ResponseBody> call;

    public RecommendDetailDataFetcher(long recommendId, int type) {
        this.recommendId = recommendId;
        this.type = type;
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super String> callback) {
        // Building the call can throw before any request is sent; such errors are logged and
        // reported as a failure rather than escaping loadData.
        try {
            call = DataApiFactory.getInstance().getServiceApi().getRecommendDetail(
                    ServiceLocator.getAccountService().getToken(),
                    String.valueOf(recommendId),
                    type
            );
        } catch (Exception e) {
            Logger.error(this, "RecommendDetailDataFetcher#loadData: ", e);
            callback.onLoadFailed(e);
            return;
        }
        try {
            Response<ResponseBody> response = call.execute();
            ResponseBody body = response.body();
            // A non-2xx status and a missing body both fail with the status code; a 404 response,
            // for example, is reported as IOException("HTTP 404").
            if (!response.isSuccessful() || body == null) {
                callback.onLoadFailed(new IOException("HTTP " + response.code()));
                return;
            }
            // string() reads the whole body into memory and closes it.
            callback.onDataReady(body.string());
        } catch (IOException e) {
            callback.onLoadFailed(e);
        }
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
    public void cancel() {

    }

    @Override
    public Class<String> getDataClass() {
        return String.class;
    }

    @Override
    public DataSource getDataSource() {
        // Tells Glide the data came from the network, which its disk cache strategy uses when
        // deciding what to cache.
        return DataSource.REMOTE;
    }
}
