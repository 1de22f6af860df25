/*
 * Constant metric keys for the "MediaPlayer" module. PlayerTrace holds two key sets, play_trace
 * for the details of a playback and media_player_error for a player failure, while PlayerRpc
 * carries the shared RPC request and response strings found in every event interface here. Each
 * field is implicitly public static final, so every Key is created once when its interface loads.
 */
package com.lorlanex.android.platform.metrics;

import com.zaltenex.metrics.entity.Key;

public interface PlayerEvents {
    
    // 事件名称
    String moduleName = "MediaPlayer";
    
    // 预留:事件对应扩展字段
    interface PlayerPlaceholder {
    }

    // play_trace：播放事件的具体参数;media_player_error：播放器出错事件的具体参数
    interface PlayerTrace {
        /**
         * Thirteen playback keys, all under the play_trace prefix, from name and resource id
         * through position, previous position and an expand field.
         */
        interface PlayTraceKeys {
            Key name = new Key(2, "play_trace.name");
            Key resourceId = new Key(1, "play_trace.resource_id");
            Key length = new Key(2, "play_trace.length");
            Key videoLength = new Key(2, "play_trace.video_length");
            Key startTime = new Key(2, "play_trace.start_time");
            Key speed = new Key(2, "play_trace.speed");
            Key isComplete = new Key(1, "play_trace.is_complete");
            Key isCsPro = new Key(1, "play_trace.is_cspro");
            Key quality = new Key(1, "play_trace.quality");
            Key url = new Key(2, "play_trace.url");
            Key position = new Key(2, "play_trace.position");
            Key beforePosition = new Key(2, "play_trace.before_position");
            Key expand = new Key(2, "play_trace.expand");
        }
        interface PlayerErrorKeys {
            Key code = new Key(1, "media_player_error.code");
            Key message = new Key(2, "media_player_error.message");
            Key url = new Key(2, "media_player_error.url");
        }
    }
    // RPC相关数据(rpc)
    interface PlayerRpc {
        interface PlayerRpcStats {
            interface PlayerRpcRequestKeys {
                Key countSum = new Key(1, "rpc.request.count_sum");
                Key packetSize = new Key(1, "rpc.request.packet_size");
            }
            interface PlayerRpcResponseKeys {
                Key countSum = new Key(1, "rpc.response.count_sum");
                Key packetSize = new Key(1, "rpc.response.packet_size");
                Key elapsed = new Key(1, "rpc.response.elapsed");
                Key respCodeSum = new Key(1, "rpc.response.resp_code_sum.{1}"); // code
                Key errTypeSum = new Key(1, "rpc.response.err_type_sum.{1}"); // code
            }
        }
        /**
         * Declared on PlayerRpc itself rather than inside PlayerRpcStats, so callers reach it as
         * PlayerEvents.PlayerRpc.errorCodeSum.
         */
        Key errorCodeSum = new Key(1, "player_error_code_sum.{1}"); // 播放器错误码统计,code
    }
    
    
}
