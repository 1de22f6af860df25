// Stand-in for the live class engine's interactive questions (com.zaltenex.interactive, a native
// engine that no registry serves). It joins nothing, so no question, poll or lottery arrives.
package com.zaltenex.interactive;

public class InteractiveService {
}
