/*
 * Robolectric tests for the bookstore, written in three styles. UI tests open screens through
 * AppRedirector links and follow real clicks: the home list, a book page, its buy popup, then the
 * order confirm and pay pages. They wait with StudyCenterTestSupport.await and read the visible
 * text with texts(). Presenter tests attach small view classes to CategoryPresenterImpl,
 * HomePresenter and BookDetailPresenterImpl; these views write results into the test's fields,
 * which the tests poll, and they turn any load error into an AssertionError. Holder tests bind the
 * same data twice to check rebinding.
 */
package com.lorlanex.android.bookstore;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.bookstore.api.BookApiHolder;
import com.lorlanex.android.bookstore.data.bean.BookListBean;
import com.lorlanex.android.bookstore.data.response.BookDetailRes;
import com.lorlanex.android.bookstore.ui.detail.BookDetailContract;
import com.lorlanex.android.bookstore.ui.detail.BookDetailPresenterImpl;
import com.lorlanex.android.bookstore.ui.detail.BookStoreDetailActivity;
import com.lorlanex.android.bookstore.ui.home.BookStoreHomeActivity;
import com.zaltenex.newclass.order.activity.OrderConfirmActivity;
import com.zaltenex.newclass.pay.activity.PayActivity;
import com.lorlanex.android.bookstore.ui.detail.buywindow.BookBuyWindow;
import com.lorlanex.android.bookstore.ui.detail.model.BookDetailModel;
import com.lorlanex.android.bookstore.ui.home.BookStoreCategoryContract;
import com.lorlanex.android.bookstore.ui.home.BookStoreFragmentContract;
import com.lorlanex.android.bookstore.ui.home.CategoryPresenterImpl;
import com.lorlanex.android.bookstore.ui.home.HomePresenter;
import com.lorlanex.android.bookstore.ui.home.model.BookCategoryModel;
import com.lorlanex.android.bookstore.ui.home.model.SectionList;
import com.velrono.data.ApiConfig;
import com.velrono.data.DataApiFactory;
import com.velrono.data.server.study.entity.NewBannerBean;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.utils.AppRedirector;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The bookstore: category tabs, book lists, a book's detail and its buy window, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BookStoreTest {

    /**
     * Set by CategoryView when categories arrive. It stays null until then, which the wait relies
     * on. JUnit creates a new test instance for each test, so every field here starts empty.
     */
    private List<BookCategoryModel> categories;
    /**
     * The last model passed to ListView.showModel, or null before the first load.
     */
    private SectionList shown;
    /**
     * Set only when a page of books is appended. It stays null if a next page appends nothing.
     */
    private List<BookListBean> appended;
    /**
     * One entry per finishRefresh(noMore) call, plus a null for each hasMore() call. Tests clear
     * it between loads.
     */
    private final List<Boolean> finished = new ArrayList<>();
    /**
     * Set by DetailView.showDetail. Tests reset it to null before a second load so the wait sees
     * the new result.
     */
    private BookDetailModel detail;
    /**
     * True after onAddToCartSuccess, false after onAddToCartError, and null while no reply has
     * arrived.
     */
    private Boolean addedToCart;

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Before
    public void signIn() throws Exception {
        // The backend is started again before each test as well as once for the class, and then
        // the test user signs in.
        BackendStandIn.start();
        // Points the kj API base URL at the japi base URL, so calls built on either base go to the
        // same host.
        ApiConfig.kjApiBaseUrl = ApiConfig.japiBaseUrl;
        StudyCenterTestSupport.signIn();
    }

    @Test
    public void theBookstoreHomeListsTheBooksOfItsCategory() throws Exception {
        // the app's links reach the bookstore through AppRedirector's URL handlers
        AppRedirector.redirect(RuntimeEnvironment.getApplication(), "app://bookstore/category?id=11");
        // The redirect starts its activity from the application context, so the intent is read
        // from the application's shadow.
        Intent intent = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BookStoreHomeActivity.class.getName(), intent.getComponent().getClassName());
        BookStoreHomeActivity activity = Robolectric.buildActivity(BookStoreHomeActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // Book titles appear only after the list has loaded, so the wait is on a book title and
        // not on the tab name.
        await(() -> texts(root).contains("初级会计实务"));
        assertTrue(texts(root).contains("经济师用书"));
        assertTrue(texts(root).contains("初级会计实务"));

        // a book of the list opens its page, which the server finds by the book's goods id
        View book = AccountTestSupport.findByText(root, "初级会计实务");
        // Climbs from the title's text view to the row that is a direct child of the RecyclerView,
        // so the click goes to the whole list row.
        while (!(book.getParent() instanceof RecyclerView)) {
            book = (View) book.getParent();
        }
        book.performClick();
        Intent detail = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        View page = Robolectric.buildActivity(BookStoreDetailActivity.class, detail).setup().get().getWindow().getDecorView();
        // The buy button becomes enabled only when the detail has loaded, which shows the page
        // found the book.
        await(() -> page.findViewById(R.id.tv_buy).isEnabled());
        assertTrue(page.findViewById(R.id.tv_buy).isEnabled());
    }

    @Test
    public void aBookPageShowsItsSectionsAndBuyingOpensOrderConfirm() throws Exception {
        AppRedirector.redirect(RuntimeEnvironment.getApplication(), "app://bookstore/book?id=5101");
        Intent intent = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BookStoreDetailActivity.class.getName(), intent.getComponent().getClassName());
        BookStoreDetailActivity activity = Robolectric.buildActivity(BookStoreDetailActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        await(() -> root.findViewById(R.id.tv_buy).isEnabled());
        assertTrue(texts(root).contains("初级会计实务"));
        // The expected sales count comes from the same book API call, so the check holds whatever
        // count the backend has.
        assertTrue(texts(root).contains("已售" + BookApiHolder.getBookApi().getBookDetail(5101).toBlocking().first().data.saleCount + "本"));

        root.findViewById(R.id.tv_buy).performClick();
        // The first buy click opens a popup. The popup's own tv_buy button confirms the purchase.
        PopupWindow window = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        window.getContentView().findViewById(R.id.tv_buy).performClick();
        // peekNextStartedActivity leaves the intent in place, so the next line can still take it.
        await(() -> org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        Intent order = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), order.getComponent().getClassName());
        // the order page shows the book bought
        View orderPage = Robolectric.buildActivity(OrderConfirmActivity.class, order).setup().get().getWindow().getDecorView();
        await(() -> texts(orderPage).contains("初级会计实务"));
        assertTrue(texts(orderPage).toString(), texts(orderPage).contains("初级会计实务"));
    }

    @Test
    public void buyingTwoCopiesConfirmsTwoAtTheirPrice() throws Exception {
        AppRedirector.redirect(RuntimeEnvironment.getApplication(), "app://bookstore/book?id=5101");
        Intent intent = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BookStoreDetailActivity activity = Robolectric.buildActivity(BookStoreDetailActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        await(() -> root.findViewById(R.id.tv_buy).isEnabled());
        root.findViewById(R.id.tv_buy).performClick();
        View buy = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        buy.findViewById(R.id.btn_increase).performClick();
        // The count goes from 1 to 2 after one increase.
        await(() -> "2".equals(((TextView) buy.findViewById(R.id.tv_buy_count)).getText().toString()));
        buy.findViewById(R.id.tv_buy).performClick();
        await(() -> org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        Intent order = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        View orderPage = Robolectric.buildActivity(OrderConfirmActivity.class, order).setup().get().getWindow().getDecorView();
        await(() -> texts(orderPage).contains("x2"));
        assertTrue(texts(orderPage).toString(), texts(orderPage).contains("x2"));
        // The total for two copies is 79.8, which fits a unit price of 39.90.
        assertTrue(texts(orderPage).toString(), texts(orderPage).stream().anyMatch(text -> text.contains("79.8")));
    }

    /** A book order is priced, on its pay page and where it is stored, as its confirm page showed it. */
    @Test
    public void aBookOrderIsPaidAtTheConfirmedPrice() throws Exception {
        AppRedirector.redirect(RuntimeEnvironment.getApplication(), "app://bookstore/book?id=5101");
        Intent intent = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BookStoreDetailActivity activity = Robolectric.buildActivity(BookStoreDetailActivity.class, intent).setup().get();
        await(() -> activity.findViewById(R.id.tv_buy).isEnabled());
        activity.findViewById(R.id.tv_buy).performClick();
        View buy = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        buy.findViewById(R.id.btn_increase).performClick();
        await(() -> "2".equals(((TextView) buy.findViewById(R.id.tv_buy_count)).getText().toString()));
        buy.findViewById(R.id.btn_increase).performClick();
        await(() -> "3".equals(((TextView) buy.findViewById(R.id.tv_buy_count)).getText().toString()));
        buy.findViewById(R.id.tv_buy).performClick();
        await(() -> org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        OrderConfirmActivity confirm = Robolectric.buildActivity(OrderConfirmActivity.class,
                org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity()).setup().get();
        TextView price = confirm.findViewById(com.zaltenex.newclass.order.R.id.tv_price);
        // Submit is clicked only when the confirm page shows the total and
        // PayActivityTest.agreementShown reports the agreement as shown.
        await(() -> "¥119.7".contentEquals(price.getText()) && com.zaltenex.newclass.pay.PayActivityTest.agreementShown(confirm));
        // Three copies at 39.90 each: 3 × 39.90 = 119.7.
        assertEquals("¥119.7", price.getText().toString());
        AccountTestSupport.findByText(confirm.getWindow().getDecorView(), "提交订单").performClick();
        // The first submit opens an agreement dialog. After the agreement is accepted, submit is
        // clicked again to place the order.
        AccountTestSupport.findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意").performClick();
        AccountTestSupport.findByText(confirm.getWindow().getDecorView(), "提交订单").performClick();
        await(confirm::isFinishing);

        PayActivity pay = Robolectric.buildActivity(PayActivity.class, org.robolectric.Shadows.shadowOf(confirm).getNextStartedActivity()).setup().get();
        TextView name = pay.findViewById(com.zaltenex.newclass.pay.R.id.tv_goods_name);
        await(() -> name.length() > 0);
        assertEquals("初级会计实务", name.getText().toString());
        // The pay page shows the same amount with two decimals.
        assertEquals("¥119.70", ((TextView) pay.findViewById(com.zaltenex.newclass.pay.R.id.tv_price)).getText().toString());
        // The last payOrders row is the order just placed. Its stored money must match the
        // confirmed 119.7 within 0.001.
        JsonObject order = BackendStandIn.rows("payOrders").get(BackendStandIn.rows("payOrders").size() - 1).getAsJsonObject();
        assertEquals(119.7, order.getAsJsonObject("orderInfo").get("money").getAsDouble(), 0.001);
    }

    @Test
    public void tabsStartWithTheRecommendedList() throws Exception {
        CategoryPresenterImpl<BookStoreCategoryContract.CategoryView> presenter = new CategoryPresenterImpl<>(BookApiHolder.getBookApi());
        presenter.onAttach(new CategoryView());
        presenter.loadCategories();
        await(() -> categories != null);
        // Three tabs: the recommended tab first, then category 11, then one more category.
        assertEquals(3, categories.size());
        assertEquals("推荐", categories.get(0).getName());
        assertEquals(11, categories.get(1).getId());
        assertEquals("经济师用书", categories.get(2).getName());
    }

    @Test
    public void aCategoryPagesItsBooksAndStopsAtAShortPage() throws Exception {
        HomePresenter<BookStoreFragmentContract.FragmentView> presenter = homePresenter(11);
        presenter.loadFirstPage();
        // Waits for both the model and the first finishRefresh call before reading either one.
        await(() -> shown != null && !finished.isEmpty());
        assertEquals(1, shown.getSections().size());
        // The single section has type 3, and its first item is the category's first book.
        assertEquals(3, (int) shown.getSections().get(0).first);
        assertEquals("初级会计实务", ((BookListBean) shown.getSections().get(0).second.get(0)).getName());
        // three books are fewer than a page of 20: no more pages
        assertEquals(Boolean.TRUE, finished.get(0));

        // Cleared so the next wait sees only the call from the second load.
        finished.clear();
        presenter.loadNextPage();
        await(() -> !finished.isEmpty());
        assertEquals(Boolean.FALSE, finished.get(0));
        // The next page reports false and appends no books.
        assertNull(appended);
    }

    @Test
    public void theRecommendedListShowsBannersATitleAndHotBooks() throws Exception {
        homePresenter(0).loadFirstPage();
        await(() -> shown != null);
        List<Pair<Integer, List<?>>> sections = shown.getSections();
        // Three sections. The first holds the banner list as its first item, the second a title
        // string, and the third four books.
        assertEquals(3, sections.size());
        assertEquals(1, (int) sections.get(0).first);
        List<?> banners = (List<?>) sections.get(0).second.get(0);
        assertEquals("书城开学季", ((NewBannerBean) banners.get(0)).getTitle());
        assertEquals("图书推荐", sections.get(1).second.get(0));
        assertEquals(4, sections.get(2).second.size());
    }

    @Test
    public void aBookDetailShowsTheBookAndTheBestsellers() throws Exception {
        detailPresenter().loadDetail(5101);
        await(() -> detail != null);
        assertEquals("初级会计实务", detail.getBookDetail().name);
        // The detail's section types in order are 4, 2, 3.
        assertEquals(List.of(4, 2, 3), types(detail));

        // an unknown book still shows the bestsellers, without a book section
        detail = null;
        detailPresenter().loadDetail(999);
        await(() -> detail != null);
        assertNull(detail.getBookDetail());
        // Book 999 gives no book detail and drops type 4, but types 2 and 3 remain.
        assertEquals(List.of(2, 3), types(detail));
    }

    @Test
    public void aBookInfoBoundAgainShowsTheAuthorItLacked() throws Exception {
        com.lorlanex.android.bookstore.binding.BookInfoBinding binding = com.lorlanex.android.bookstore.binding.BookInfoBinding
                .inflate(android.view.LayoutInflater.from(RuntimeEnvironment.getApplication()));
        com.lorlanex.android.bookstore.ui.detail.holder.BookInfoViewHolder holder =
                new com.lorlanex.android.bookstore.ui.detail.holder.BookInfoViewHolder(binding);
        BookDetailRes.BookDetailDataBean book = new BookDetailRes.BookDetailDataBean();
        book.name = "初级会计实务";
        // The first bind has a name but no author.
        holder.bind(book);

        // the refreshed detail names the author
        book.author = "财政部";
        // Binding the same bean again after setting an author must show the author view with its
        // text.
        holder.bind(book);
        assertEquals(View.VISIBLE, binding.tvAuthor.getVisibility());
        assertEquals("财政部 著", binding.tvAuthor.getText().toString());
    }

    /** A banner card bound again to its list (scrolled back, refreshed) loops the same banners. */
    @Test
    public void aBannerCardBoundAgainPagesTheSameBanners() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        com.lorlanex.android.bookstore.ui.home.holder.BannerHolder holder = new com.lorlanex.android.bookstore.ui.home.holder.BannerHolder(
                android.view.LayoutInflater.from(activity).inflate(R.layout.book_item_banner, new android.widget.FrameLayout(activity), false));
        List<NewBannerBean> banners = new ArrayList<>(List.of(new NewBannerBean(), new NewBannerBean(), new NewBannerBean()));
        // The same list is bound twice, as happens when a card is bound again.
        holder.bind(banners);
        holder.bind(banners);
        // Three banners give an adapter count of 5, and the second bind leaves it there.
        assertEquals(5, ((androidx.viewpager.widget.ViewPager) holder.itemView.findViewById(R.id.view_pager)).getAdapter().getCount());
    }

    @Test
    public void addingToTheCartStoresTheGoodsAndNeedsASignIn() throws Exception {
        // Goods are sent as nested [[id,count]] strings. Pair goods are passed separately and
        // stored in their own column.
        detailPresenter().addToCart("demo-token-1001", "[[5101,2]]", "[[9001,1]]");
        await(() -> addedToCart != null);
        assertTrue(addedToCart);
        JsonObject item = BackendStandIn.rows("cartItems").get(0).getAsJsonObject();
        assertEquals("[[5101,2]]", item.get("goods").getAsString());
        assertEquals("[[9001,1]]", item.get("pairGoods").getAsString());

        addedToCart = null;
        // With an empty token, the add reports an error and no second row is stored.
        detailPresenter().addToCart("", "[[5101,1]]", null);
        await(() -> addedToCart != null);
        assertFalse(addedToCart);
        assertEquals(1, BackendStandIn.rows("cartItems").size());
    }

    @Test
    public void theBuyWindowCountsPricesAndHandsOnTheBookWithAPairItem() throws Exception {
        BookDetailRes.BookDetailDataBean book = BookApiHolder.getBookApi().getBookDetail(5101).toBlocking().first().data;
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> bought = new ArrayList<>();
        // The callback records the goods string and the pair string in order. Returning
        // kotlin.Unit.INSTANCE satisfies the Kotlin function type.
        BookBuyWindow window = new BookBuyWindow(activity, book, (goods, pair) -> {
            bought.add(goods);
            bought.add(pair);
            return kotlin.Unit.INSTANCE;
        });
        View root = window.getContentView();
        // The popup is never shown in a window, so measuring and laying it out 1080 pixels wide
        // gives its views real children to read and click.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        // the gift is listed as a textbook, the pair item offered beside it
        assertTrue(texts(root).contains("初级会计考试大纲"));
        assertTrue(texts(root).contains("教材"));

        root.findViewById(R.id.btn_increase).performClick();
        await(() -> "2".equals(((TextView) root.findViewById(R.id.tv_buy_count)).getText().toString()));
        assertTrue(root.findViewById(R.id.btn_decrease).isEnabled());
        // Two copies: 2 × 39.90 = 79.80.
        assertTrue(texts(root).contains("79.80"));

        // picking the pair item sets the count back to one and adds its price
        RecyclerView goods = root.findViewById(R.id.goods_recycler_view);
        // The goods list is measured and laid out as well, so it has a first child to click.
        goods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        goods.layout(0, 0, 1080, goods.getMeasuredHeight());
        goods.getChildAt(0).performClick();
        await(() -> "1".equals(((TextView) root.findViewById(R.id.tv_buy_count)).getText().toString()));
        // Picking the pair item sets the count back to 1 and disables the increase button. The
        // total of 59.80 fits 39.90 plus a 19.90 pair item.
        assertFalse(root.findViewById(R.id.btn_increase).isEnabled());
        assertTrue(texts(root).contains("59.80"));

        root.findViewById(R.id.tv_buy).performClick();
        // The callback gets the book with a count of 1 and the pair item as [[9001,1]].
        assertEquals(List.of("[[5101,1]]", "[[9001,1]]"), bought);
    }

    /**
     * Collects the first value of each pair, in order, for comparison with the expected section
     * types.
     */
    private static List<Integer> types(BookDetailModel model) {
        List<Integer> types = new ArrayList<>();
        for (Pair<Integer, List<?>> pair : model.getPairs()) {
            types.add(pair.first);
        }
        return types;
    }

    /**
     * Attaches a ListView, so results land in shown, appended and finished. Category 0 loads the
     * recommended list, as the test above shows.
     */
    private HomePresenter<BookStoreFragmentContract.FragmentView> homePresenter(int categoryId) {
        HomePresenter<BookStoreFragmentContract.FragmentView> presenter = new HomePresenter<>(
                BookApiHolder.getBookApi(), DataApiFactory.getInstance().getServiceApi(), categoryId);
        presenter.onAttach(new ListView());
        return presenter;
    }

    private BookDetailPresenterImpl<BookDetailContract.BookDetailView> detailPresenter() {
        // Uses the app's assets and the learning API along with the book API, and attaches a
        // DetailView, so results land in detail and addedToCart.
        BookDetailPresenterImpl<BookDetailContract.BookDetailView> presenter = new BookDetailPresenterImpl<>(
                BookApiHolder.getBookApi(), RuntimeEnvironment.getApplication().getAssets(),
                DataApiFactory.getInstance().getLearningApi());
        presenter.onAttach(new DetailView());
        return presenter;
    }

    /**
     * Base for the test views. It always reports itself active, and its loading calls do nothing.
     */
    private abstract static class ActiveView implements com.lorlanex.android.platform.mvp.BaseView {
        @Override public boolean isActive() { return true; }
        @Override public void showLoadingView() { }
        @Override public void hideLoadingView() { }
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
    }

    private class CategoryView extends ActiveView implements BookStoreCategoryContract.CategoryView {
        /**
         * Stores a copy of the list.
         */
        @Override public void showCategories(List<BookCategoryModel> list) { categories = new ArrayList<>(list); }
        /**
         * A load error fails the test at once, instead of leaving the wait to run out.
         */
        @Override public void showLoadError(Throwable throwable) { throw new AssertionError(throwable); }
    }

    private class ListView extends ActiveView implements BookStoreFragmentContract.FragmentView {
        @Override public void showModel(SectionList model) { shown = model; }
        @Override public void showLoadError(Throwable throwable) { throw new AssertionError(throwable); }
        /**
         * Adds a null, so a wait on a non-empty finished list also ends on this call.
         */
        @Override public void hasMore() { finished.add(null); }
        @Override public void appendBookList(List<? extends BookListBean> bookList) { appended = new ArrayList<>(bookList); }
        @Override public void showLoadMoreError(Throwable throwable) { throw new AssertionError(throwable); }
        @Override public void finishRefresh(boolean noMore) { finished.add(noMore); }
    }

    private class DetailView extends ActiveView implements BookDetailContract.BookDetailView {
        @Override public void showDetail(BookDetailModel model) { detail = model; }
        @Override public void onDetailError(Throwable e) { throw new AssertionError(e); }
        @Override public void onAddToCartSuccess() { addedToCart = true; }
        /**
         * An add-to-cart error is a result the tests check, so it records false rather than
         * failing.
         */
        @Override public void onAddToCartError(Throwable e) { addedToCart = false; }
    }
}
