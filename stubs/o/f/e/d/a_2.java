// Stand-in for the video player SDK's shrunk tri-state setting value (package o.f.e.d, enum a_2):
// an explicit on, an explicit off, or no choice made.
package o.f.e.d;

public enum a_2 {
    TRUE,
    FALSE,
    NONE
}
