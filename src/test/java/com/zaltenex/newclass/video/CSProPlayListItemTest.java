/*
 * Writes a CSProPlayListItem to a Parcel and reads it back through CREATOR, then compares each
 * field and the definition lookups in both directions. Definitions are kept as number and URL
 * pairs: 3 maps to the sd URL and 1 to the hd URL. Config runs the test with a plain Application
 * instead of the app's own class.
 */
package com.zaltenex.newclass.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import base.VideoDefinition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A lesson video handed between screens keeps its URLs per definition and its own fields. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CSProPlayListItemTest {

    @Test
    public void parcelKeepsDefinitionsAndLessonFields() {
        CSProPlayListItem item = new CSProPlayListItem();
        item.setName("Lesson 3");
        item.setStartPlayPosition(42_000L);
        item.addSupportVideoDefinition(new VideoDefinition(3, "http://video/sd.mp4"));
        // Added as 3 then 1; the lookups go by number, not by position.
        item.addSupportVideoDefinition(new VideoDefinition(1, "http://video/hd.mp4"));
        item.setChapterId(7);
        item.setTitle("Depreciation");
        item.setEndTime(90L);

        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        // Rewinds to 0 so createFromParcel reads from the start rather than from the end of what
        // was written.
        parcel.setDataPosition(0);
        CSProPlayListItem copy = CSProPlayListItem.CREATOR.createFromParcel(parcel);

        assertEquals("Lesson 3", copy.getName());
        assertEquals(42_000L, copy.getStartPlayPosition());
        assertEquals("http://video/hd.mp4", copy.getPlayVideoUrl(1));
        // The reverse lookup turns a URL back into its definition number.
        assertEquals(3, copy.getVideoDefinitionByUrl("http://video/sd.mp4"));
        // No URL of the middle definition: nothing to play at that choice.
        assertNull(copy.getPlayVideoUrl(2));
        assertEquals(7, copy.getChapterId());
        assertEquals("Depreciation", copy.getTitle());
        assertEquals(90L, copy.getEndTime());
    }
}
