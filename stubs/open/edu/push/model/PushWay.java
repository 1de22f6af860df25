// Stand-in for the edu push SDK's channel names (the vendor push service a token comes from).
package open.edu.push.model;

public enum PushWay {
    KPUSH_WAY_MIPUSH
}
