/*
 * Holds one header of SectionedAdapter: its title, the wrapped-list position of the first item it
 * heads, and its own position once headers are counted in. SectionedAdapter.setSections sets the
 * sectioned position, and shiftSections moves the first position.
 */
package com.lorlanex.android.ebook.book.list.adapter;

public class Section {

    // 在带分组头的adapter中的位置
    private int sectionedPosition;
    /**
     * Index into the wrapped adapter's items, with no headers counted.
     */
    private int firstPosition;
    private CharSequence title;

    public Section(int firstPosition, CharSequence title) {
        this.firstPosition = firstPosition;
        this.title = title;
    }

    public int getFirstPosition() {
        return firstPosition;
    }

    public int getSectionedPosition() {
        return sectionedPosition;
    }


    public CharSequence getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "Section{" +
                "firstPosition=" + firstPosition +
                ", sectionedPosition=" + sectionedPosition +
                ", title=" + title +
                '}';
    }

    public void setFirstPosition(int firstPosition) {
        this.firstPosition = firstPosition;
    }

    public void setSectionedPosition(int sectionedPosition) {
        this.sectionedPosition = sectionedPosition;
    }


}
