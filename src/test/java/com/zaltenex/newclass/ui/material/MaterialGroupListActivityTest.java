/*
 * Covers the material group lists: MaterialGroupListActivity with its all, course and public tabs,
 * and the paged lists of MaterialListActivity and PublicMaterialListActivity. The paging test
 * writes an enlarged copy of the backend seed to a temp file, points the backend.seed property at
 * it and restarts the backend; the @After method clears the property and restarts again, so later
 * tests get the default seed. Paging is checked on the adapter's data rather than the views, so
 * rows off screen still count. The screen is fixed at 360 by 800 dp.
 */
package com.zaltenex.newclass.ui.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.studycenter.R;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.material.MaterialListActivity;
import com.zaltenex.newclass.material.PublicMaterialListActivity;
import com.zaltenex.newclass.material.model.MaterialGroupItem;
import com.zaltenex.newclass.material.model.MaterialPublicItem;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Material groups by type: all, the course ones and the public ones; a group opens its files. The
 * user's groups and the public ones they open load their next page at the list's end.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h800dp")
public class MaterialGroupListActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    /**
     * Clearing the property before the restart makes the backend load its default seed again,
     * undoing the override from the paging test.
     */
    @After
    public void seedAgain() throws Exception {
        System.clearProperty("backend.seed");
        BackendStandIn.start();
    }

    @Test
    public void listsGroupsByTypeAndOpensOne() throws Exception {
        StudyCenterTestSupport.signIn();
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        MaterialGroupListActivity.start(page);
        MaterialGroupListActivity activity = Robolectric.buildActivity(MaterialGroupListActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        View root = activity.getWindow().getDecorView();
        // Two copies of each name mean both tabs that hold it have loaded, not only the first.
        StudyCenterTestSupport.await(() -> Collections.frequency(StudyCenterTestSupport.texts(root), "Exam timetable") == 2
                && Collections.frequency(StudyCenterTestSupport.texts(root), "Tax law summaries") == 2);
        List<String> texts = StudyCenterTestSupport.texts(root);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("资料", "下载管理", "全部", "课程资料", "公共资料")));
        // the all tab and the public tab show the public group, the all tab and the course tab the course ones
        assertEquals(texts.toString(), 2, Collections.frequency(texts, "Exam timetable"));
        assertEquals(2, Collections.frequency(texts, "Tax law summaries"));

        // findByText returns the text view; climbing to the RecyclerView's direct child gives the
        // row that takes the click.
        View row = AccountTestSupport.findByText(root, "Exam timetable");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MaterialDetailListActivity.class.getName(), intent.getComponent().getClassName());
        // For Exam timetable the intent carries group id 504 and public flag 1.
        assertEquals(504, intent.getLongExtra("extra_material_group_id", 0));
        assertEquals(1, intent.getIntExtra("extra_material_is_public", 0));
    }

    /**
     * The server holds 16 groups of the user's (Exam timetable public) and 15 public ones, 12 a
     * page; the two routes are the server's own, added to a copy of the seed.
     */
    @Test
    public void theGroupListsLoadTheirNextPageAtTheirEnd() throws Exception {
        // Adds Handout 1 to 10 (ids 5601 to 5610) to the user's groups, making the 16 in all, and
        // builds Public set 1 to 15 (ids 5701 to 5715) as a new table.
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/backend-seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray common = new JsonArray();
        for (int i = 1; i <= 15; i++) {
            if (i <= 10) {
                seed.getAsJsonObject("tables").getAsJsonArray("materialGroups").add(JsonParser.parseString(
                        "{\"id\": " + (5600 + i) + ", \"isPublic\": 0, \"name\": \"Handout " + i + "\"}"));
            }
            common.add(JsonParser.parseString("{\"id\": " + (5700 + i) + ", \"isPublic\": 1, \"name\": \"Public set " + i + "\"}"));
        }
        seed.getAsJsonObject("tables").add("commonMaterialGroups", common);
        // Each route names its table and the query parameters that carry offset and page size:
        // from and rows for the user's groups, loadedCount and nextPageSize for the public ones.
        seed.getAsJsonObject("routes").add("/uc/study/file/getUserFileGroupList", JsonParser.parseString(
                "{\"table\": \"materialGroups\", \"auth\": true, \"page\": {\"offset\": \"from\", \"size\": \"rows\"}}"));
        seed.getAsJsonObject("routes").add("/mobile/v2/getCommonGroupList", JsonParser.parseString(
                "{\"table\": \"commonMaterialGroups\", \"auth\": true, \"page\": {\"offset\": \"loadedCount\", \"size\": \"nextPageSize\"}}"));
        // The temp file is kept until the JVM exits, so the backend restarted below can read it
        // through the property.
        File file = File.createTempFile("seed", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("backend.seed", file.getPath());
        BackendStandIn.start();

        StudyCenterTestSupport.signIn();
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        MaterialListActivity.launch(page);
        MaterialListActivity mine = Robolectric.buildActivity(MaterialListActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        HqwxRefreshLayout groups = mine.findViewById(R.id.refresh_layout);
        StudyCenterTestSupport.await(() -> names(groups).size() == 12);
        // Exam timetable is a public group among the user's; clicking it gives the intent that
        // PublicMaterialListActivity is built from later.
        View timetable = AccountTestSupport.findByText(groups, "Exam timetable");
        while (!(timetable.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            timetable = (View) timetable.getParent();
        }
        timetable.performClick();
        Intent shared = shadowOf(mine).getNextStartedActivity();
        // 16 is a first page of 12 plus 4 more.
        pagesThrough(groups, 16);

        PublicMaterialListActivity open = Robolectric.buildActivity(PublicMaterialListActivity.class, shared).setup().get();
        // 15 public groups: 12, then 3.
        pagesThrough(open.findViewById(R.id.refresh_layout), 15);
    }

    /** 12 rows, then at the end all, each once; a further end asks for nothing; a pull and an end give them again. */
    private static void pagesThrough(HqwxRefreshLayout layout, int all) throws Exception {
        // Scrolling far past the end loads the next page; the full list must keep the first 12 in
        // order and add the rest with no duplicates, which the HashSet size checks.
        StudyCenterTestSupport.await(() -> names(layout).size() == 12);
        List<String> first = names(layout);
        layout.getRecyclerView().scrollBy(0, 100_000);
        StudyCenterTestSupport.await(() -> names(layout).size() == all);
        List<String> rows = names(layout);
        assertEquals(first, rows.subList(0, 12));
        assertEquals(rows.toString(), all, new java.util.HashSet<>(rows).size());
        // With every row already loaded, a further scroll to the end must start no load.
        layout.getRecyclerView().scrollBy(0, 100_000);
        assertEquals(false, layout.getmSmartRefreshLayout().isLoading());

        // Back at the top a refresh must be accepted; it resets the list to the first page, and
        // another end loads the same full list again.
        layout.getRecyclerView().scrollBy(0, -100_000);
        assertTrue(layout.getmSmartRefreshLayout().startRefresh());
        StudyCenterTestSupport.await(() -> !layout.getmSmartRefreshLayout().isRefreshing());
        assertEquals(first, names(layout));
        layout.getRecyclerView().scrollBy(0, 100_000);
        StudyCenterTestSupport.await(() -> names(layout).size() == all);
        assertEquals(rows, names(layout));
    }

    /** The names of the groups the list holds, in order. */
    private static List<String> names(HqwxRefreshLayout layout) {
        List<String> names = new ArrayList<>();
        // An item that is not a MaterialGroupItem is cast to MaterialPublicItem and named from its
        // group bean.
        for (Object item : ((AbstractBaseRecycleViewAdapter<?>) layout.getRecyclerView().getAdapter()).getDatas()) {
            names.add(item instanceof MaterialGroupItem ? ((MaterialGroupItem) item).getGroup().getName()
                    : ((MaterialPublicItem) item).getGroupBean().name);
        }
        return names;
    }
}
