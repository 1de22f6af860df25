// Stand-in for the Cling UPnP library's AVTransport play mode (shrunk name).
package v.c.a.n.g;

public enum o_2 {
    NORMAL, SHUFFLE, REPEAT_ONE, REPEAT_ALL, RANDOM, DIRECT_1, INTRO
}
