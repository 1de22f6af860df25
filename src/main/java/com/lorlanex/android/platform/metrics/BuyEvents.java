/*
 * Constant metric keys and code values for the "Buy" module, nested in interfaces so callers name
 * them by path, e.g. BuyEvents.BuyFailure.BuyFailureKeys.step. Interface fields are implicitly
 * public static final, so each Key is built once when its interface is initialized. The RPC
 * request and response key strings are the same strings used by the other modules' event
 * interfaces; only moduleName sets this one apart.
 */
package com.lorlanex.android.platform.metrics;

import com.zaltenex.metrics.entity.Key;

public interface BuyEvents {
    
    // 事件名称
    String moduleName = "Buy";
    
    // 动态扩展字段标识配置
    interface BuyCode {
        interface BuyCodeValues {
            int codeOne = 1;
            int codeTwo = 2;
            int codeThree = 3;
        }
    }
    
    // 预留:事件对应扩展字段
    interface BuyPlaceholder {
    }

    // 购买失败事件(buy_fail)
    interface BuyFailure {
        interface BuyFailureKeys {
            Key step = new Key(1, "buy_fail.step");
            Key message = new Key(2, "buy_fail.message");
        }
    }

    // 「购买」RPC相关数据(rpc)
    interface BuyRpc {
        interface BuyRpcStats {
            interface BuyRpcRequestKeys {
                Key countSum = new Key(1, "rpc.request.count_sum");
                Key packetSize = new Key(1, "rpc.request.packet_size");
            }
            interface BuyRpcResponseKeys {
                Key countSum = new Key(1, "rpc.response.count_sum");
                Key packetSize = new Key(1, "rpc.response.packet_size");
                Key elapsed = new Key(1, "rpc.response.elapsed");
                Key respCodeSum = new Key(1, "rpc.response.resp_code_sum.{1}"); // code
                Key errTypeSum = new Key(1, "rpc.response.err_type_sum.{1}"); // code
            }
        }
    }

}
