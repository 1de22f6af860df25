// Stand-in for the page preloading SDK's session (the SDK is not served): the activity tab only holds
// a reference to one and never starts it.
package com.tencent.sonic.sdk;

public class SonicSession {
}
