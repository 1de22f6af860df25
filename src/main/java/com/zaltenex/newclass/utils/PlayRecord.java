/*
 * Holds one playback entry: an integer index and a RecordDetail with a title, a subtitle and a
 * url, all set and read through plain accessors with no checks.
 */
package com.zaltenex.newclass.utils;

public class PlayRecord {

	private int index;
	private RecordDetail item;
	
	public PlayRecord() {
	}

	public int getIndex() {
		return index;
	}

	public RecordDetail getItem() {
		return item;
	}

	@Override
	public String toString() {
		return item.toString();
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setItem(RecordDetail item) {
		this.item = item;
	}


	public static class RecordDetail {		
		private String title;
		private String url;
		private String subtitle;
		
		public String getTitle() {
			return title;
		}

		public String getUrl() {
			return url;
		}

		public String getSubtitle() {
			return subtitle;
		}
		
		@Override
		public String toString() {
			// Joins the fields in the order title, subtitle, url; a null field prints as "null",
			// so title "A", no subtitle and url "u" give "A|null|u".
			return title + "|" + subtitle + "|" + url;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setSubtitle(String subtitle) {
			this.subtitle = subtitle;
		}
	}
}
