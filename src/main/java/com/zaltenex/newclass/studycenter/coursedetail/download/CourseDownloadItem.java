/*
 * Generic holder that pairs a value with related data and a loaded flag. It only stores and
 * returns them, with no checks, and loaded starts false.
 */
package com.zaltenex.newclass.studycenter.coursedetail.download;

public class CourseDownloadItem<T, D> {
    private T value;
    private D data;
    private boolean loaded;

    public T getValue() {
        return value;
    }

    public D getData() {
        return data;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public void setData(D data) {
        this.data = data;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }
}
