// Stand-in for the com.halzhang download library's task record (no registry serves the library):
// one row of the download store, under the field names its callers read.
package com.halzhang.android.download;

public class MyDownloadInfo {
    /** task id */
    public int a;
    /** source URL */
    public String b;
    /** saved file path */
    public String e;
    /** mime type the app tags the task with */
    public String f;
    /** control: 1 when paused by the user, else 0 (also read as i_3) */
    public int i;
    public int i_3;
    /** status: 190 pending, 192 running, 193 paused, 200 done, 4xx failed */
    public int j;
    /** total bytes, -1 while unknown */
    public long u;
    /** bytes written (also read as currentBytes) */
    public int v;
    public int currentBytes;
    /** title */
    public String z;
    /** error sub-code (the HTTP status of a failed request) */
    public int B;
    /** speed in bytes a second (also read as speed) */
    public long C;
    public long speed;
}
