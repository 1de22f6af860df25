// Stand-in for the metrics SDK's RTC metric keys (an analytics SDK that no registry serves): each
// value's key is its dotted path in lower case, e.g. "rtc.qos.network.total.receive.bitrate"; a
// remote user's status keys hold the user id.
package com.zaltenex.metrics.key;

public final class Rtc {
    public enum Event {
        CONNECTION_LOST, TOKEN_EXPIRED;

        public String getKey() {
            return "rtc.event." + name().toLowerCase();
        }
    }

    public enum Qos {
        VOLUME;

        public String getKey() {
            return "rtc.qos." + name().toLowerCase();
        }

        public enum LocalAudio {
            SAMPLE_RATE;

            public String getKey() {
                return "rtc.qos.localaudio." + name().toLowerCase();
            }

            public enum Transmit {
                BITRATE;

                public String getKey() {
                    return "rtc.qos.localaudio.transmit." + name().toLowerCase();
                }
            }
        }

        public static final class LocalVideo {

            public enum Encode {
                BITRATE, FRAME_JITTER, SEND_BITRATE;

                public String getKey() {
                    return "rtc.qos.localvideo.encode." + name().toLowerCase();
                }
            }

            public enum FrameRate {
                CAPTURE, ENCODE, SEND;

                public String getKey() {
                    return "rtc.qos.localvideo.framerate." + name().toLowerCase();
                }
            }
        }

        public static final class Network {

            public static final class Audio {

                public enum Receive {
                    BITRATE;

                    public String getKey() {
                        return "rtc.qos.network.audio.receive." + name().toLowerCase();
                    }
                }

                public enum Send {
                    BITRATE;

                    public String getKey() {
                        return "rtc.qos.network.audio.send." + name().toLowerCase();
                    }
                }
            }

            public static final class Total {

                public enum Receive {
                    BITRATE, BYTES;

                    public String getKey() {
                        return "rtc.qos.network.total.receive." + name().toLowerCase();
                    }
                }

                public enum Send {
                    BITRATE, BYTES;

                    public String getKey() {
                        return "rtc.qos.network.total.send." + name().toLowerCase();
                    }
                }
            }

            public static final class Video {

                public enum Receive {
                    BITRATE;

                    public String getKey() {
                        return "rtc.qos.network.video.receive." + name().toLowerCase();
                    }
                }

                public enum Send {
                    BITRATE;

                    public String getKey() {
                        return "rtc.qos.network.video.send." + name().toLowerCase();
                    }
                }
            }
        }

        public enum RemoteAudio {
            BITRATE, PACKET_LOSS, SAMPLE_RATE;

            public String getKey() {
                return "rtc.qos.remoteaudio." + name().toLowerCase();
            }

            public enum Jitter {
                CUMULATIVE, DELAY, INSTANT;

                public String getKey() {
                    return "rtc.qos.remoteaudio.jitter." + name().toLowerCase();
                }
            }

            public enum Stall {
                RATE, TOTAL_TIME;

                public String getKey() {
                    return "rtc.qos.remoteaudio.stall." + name().toLowerCase();
                }
            }
        }

        public enum RemoteVideo {
            BITRATE, JITTER_BUFFER_DELAY, PACKET_LOSS;

            public String getKey() {
                return "rtc.qos.remotevideo." + name().toLowerCase();
            }

            public enum FrameRate {
                RECEIVE, RENDER;

                public String getKey() {
                    return "rtc.qos.remotevideo.framerate." + name().toLowerCase();
                }
            }

            public enum Stall {
                RATE, TOTAL_TIME;

                public String getKey() {
                    return "rtc.qos.remotevideo.stall." + name().toLowerCase();
                }
            }
        }
    }

    public enum Status {
        BACK_CAMERA, CAMERA_ON, ENGINE_CREATED, MIC_ON;

        public String getKey() {
            return "rtc.status." + name().toLowerCase();
        }

        public enum RemoteAudio {
            FIRST_FRAME, MUTED, USER_ID;

            /** The key of this value for one remote user. */
            public String getKey(String userId) {
                return "rtc.status.remoteaudio." + userId + "." + name().toLowerCase();
            }
        }

        public enum RemoteVideo {
            FIRST_FRAME, MUTED, USER_ID;

            /** The key of this value for one remote user. */
            public String getKey(String userId) {
                return "rtc.status.remotevideo." + userId + "." + name().toLowerCase();
            }
        }
    }
}
