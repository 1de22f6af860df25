/*
 * Constant metric keys for the "Common" module: keys for a general message carrying module, code
 * and text, plus the shared RPC request and response key set. Interface fields are implicitly
 * public static final, so each Key is created once on first use of its interface, and the RPC
 * strings match those of the other event interfaces.
 */
package com.lorlanex.android.platform.metrics;

import com.zaltenex.metrics.entity.Key;

public interface CommonEvents {
    
    // 事件名称
    String moduleName = "Common";
    
    interface CommonMessage {
        interface CommonMessageKeys {
            Key module = new Key(2, "common_message.module");
            Key code = new Key(1, "common_message.code");
            Key message = new Key(2, "common_message.message");
        }
    }

    // 预留:事件对应扩展字段
    interface CommonPlaceholder {
    }

    // RPC相关数据(rpc)
    interface CommonRpc {
        interface CommonRpcStats {
            interface CommonRpcRequestKeys {
                Key countSum = new Key(1, "rpc.request.count_sum");
                Key packetSize = new Key(1, "rpc.request.packet_size");
            }
            interface CommonRpcResponseKeys {
                Key countSum = new Key(1, "rpc.response.count_sum");
                Key packetSize = new Key(1, "rpc.response.packet_size");
                Key elapsed = new Key(1, "rpc.response.elapsed");
                Key respCodeSum = new Key(1, "rpc.response.resp_code_sum.{1}"); // code
                Key errTypeSum = new Key(1, "rpc.response.err_type_sum.{1}"); // code
            }
        }
    }

}
