/*
 * Constant metric keys for the "Download" module, grouped by event through nested interfaces. The
 * failure keys record code, message, url and the client and server addresses under the
 * download_fail prefix, and the RPC keys repeat the request and response strings used by every
 * other event interface here. Each Key is an implicitly static final field, built once when its
 * interface loads.
 */
package com.lorlanex.android.platform.metrics;

import com.zaltenex.metrics.entity.Key;

public interface DownloadEvents {
    
    // 事件名称
    String moduleName = "Download";
    
    // 预留:事件对应扩展字段
    interface DownloadPlaceholder {
    }

    // 下载失败事件(download_fail)
    interface DownloadFailure {
        interface DownloadFailureKeys {
            Key code = new Key(1, "download_fail.code");
            Key message = new Key(2, "download_fail.message");
            Key url = new Key(2, "download_fail.url");
            Key clientIp = new Key(2, "download_fail.cip");
            Key serverIp = new Key(2, "download_fail.sip");
        }
    }

    // 「下载」RPC相关数据(rpc)
    interface DownloadRpc {
        interface DownloadRpcStats {
            interface DownloadRpcRequestKeys {
                Key countSum = new Key(1, "rpc.request.count_sum");
                Key packetSize = new Key(1, "rpc.request.packet_size");
            }
            interface DownloadRpcResponseKeys {
                Key countSum = new Key(1, "rpc.response.count_sum");
                Key packetSize = new Key(1, "rpc.response.packet_size");
                Key elapsed = new Key(1, "rpc.response.elapsed");
                Key respCodeSum = new Key(1, "rpc.response.resp_code_sum.{1}"); // code
                Key errTypeSum = new Key(1, "rpc.response.err_type_sum.{1}"); // code
            }
        }
    }

}
