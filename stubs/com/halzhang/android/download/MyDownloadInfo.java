// Stand-in for the com.halzhang download library's task record (no registry serves the library):
// one row of the download store, under the field names its callers read.
package com.halzhang.android.download;

import android.os.Parcel;
import android.os.Parcelable;

public class MyDownloadInfo implements Parcelable {
    public static final Parcelable.Creator<MyDownloadInfo> CREATOR = new Parcelable.Creator<MyDownloadInfo>() {
        @Override
        public MyDownloadInfo createFromParcel(Parcel in) {
            MyDownloadInfo info = new MyDownloadInfo();
            info.a = info.id = in.readInt();
            info.b = in.readString();
            info.e = info.filePath = in.readString();
            info.f = info.mimeType = in.readString();
            info.i = info.i_3 = info.control = in.readInt();
            info.j = info.status = in.readInt();
            info.u = info.totalBytes = in.readLong();
            info.v = info.currentBytes = in.readInt();
            info.z = info.title = in.readString();
            info.B = in.readInt();
            info.C = info.speed = in.readLong();
            return info;
        }

        @Override
        public MyDownloadInfo[] newArray(int size) {
            return new MyDownloadInfo[size];
        }
    };

    /** task id (also read as id) */
    public int a;
    public int id;
    /** source URL */
    public String b;
    /** saved file path (also read as filePath) */
    public String e;
    public String filePath;
    /** mime type the app tags the task with (also read as mimeType) */
    public String f;
    public String mimeType;
    /** control: 1 when paused by the user, else 0 (also read as i_3 and control) */
    public int i;
    public int i_3;
    public int control;
    /** status: 190 pending, 192 running, 193 paused, 200 done, 4xx failed (also read as status) */
    public int j;
    public int status;
    /** total bytes, 0 while unknown, as the app's size rows expect (also read as totalBytes) */
    public long u;
    public long totalBytes;
    /** bytes written (also read as currentBytes) */
    public int v;
    public int currentBytes;
    /** title (also read as title) */
    public String z;
    public String title;
    /** error sub-code (the HTTP status of a failed request) */
    public int B;
    /** speed in bytes a second (also read as speed) */
    public long C;
    public long speed;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(a);
        dest.writeString(b);
        dest.writeString(e);
        dest.writeString(f);
        dest.writeInt(i);
        dest.writeInt(j);
        dest.writeLong(u);
        dest.writeInt(v);
        dest.writeString(z);
        dest.writeInt(B);
        dest.writeLong(C);
    }
}
