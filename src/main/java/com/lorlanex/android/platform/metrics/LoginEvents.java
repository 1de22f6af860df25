/*
 * Constant metric keys and code values for the "Login" module, the same name EventBuilder posts
 * under by default. The nested interfaces group the code values 1 to 5, the shared RPC request and
 * response key strings, and the login_fail keys for code, message and login type. Every field is
 * implicitly public static final, so each Key is built once when its interface loads.
 */
package com.lorlanex.android.platform.metrics;

import com.zaltenex.metrics.entity.Key;

public interface LoginEvents {
    
    // 事件名称
    String moduleName = "Login";
    
    // 动态扩展字段标识配置
    interface LoginCode {
        interface LoginCodeValues {
            int codeOne = 1;
            int codeTwo = 2;
            int codeThree = 3;
            int codeFour = 4;
            int codeFive = 5;
        }
    }
    
    // 预留:事件对应扩展字段
    interface LoginPlaceholder {
    }

    // 「登录」RPC相关数据
    interface LoginRpc {
        interface LoginRpcStats {
            interface LoginRpcRequestKeys {
                Key countSum = new Key(1, "rpc.request.count_sum");
                Key packetSize = new Key(1, "rpc.request.packet_size");
            }
            interface LoginRpcResponseKeys {
                Key countSum = new Key(1, "rpc.response.count_sum");
                Key packetSize = new Key(1, "rpc.response.packet_size");
                Key elapsed = new Key(1, "rpc.response.elapsed");
                Key respCodeSum = new Key(1, "rpc.response.resp_code_sum.{1}"); // code
                Key errTypeSum = new Key(1, "rpc.response.err_type_sum.{1}"); // code
            }
        }
    }
    
    // 登录失败
    interface LoginFailure {
        interface LoginFailureKeys {
            Key code = new Key(1, "login_fail.code");
            Key message = new Key(2, "login_fail.message");
            Key loginType = new Key(1, "login_fail.login_type");
        }
    }

}
