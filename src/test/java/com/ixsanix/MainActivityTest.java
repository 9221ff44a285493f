/*
 * Robolectric tests of the main screen for each client type: which bottom tabs appear, which
 * fragment shows first, how the title bar changes per tab, and which web pages cards and buttons
 * open. Each test logs in through TestSupport, builds MainActivity through its full start-up, and
 * drives it by selecting tabs, recreating the activity and clicking views. Each click is checked
 * through the intent it starts, which must target WebActivity, and the url extras are compared in
 * click order.
 */
package com.ixsanix;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixsanix.adapter.CardListAdapter;
import com.ixsanix.bean.UserInfo;
import com.ixsanix.ui.entry.EntryFragment;
import com.ixsanix.ui.home.HomeFragment;
import com.ixsanix.ui.position.PositionFragment;
import com.ixsanix.ui.services.ServicesFragment;
import com.ixsanix.ui.webview.WebActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Kept so a test can recreate the same activity later.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @After
    public void tearDown() throws Exception {
        // JUnit runs this after every test, even one that failed an assertion.
        TestSupport.reset();
    }

    private MainActivity start(String phone, String type) {
        TestSupport.login(phone, type);
        // setup drives the activity through create, start and resume, so its tabs and first
        // fragment exist before the test reads them.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return main = controller.get();
    }

    private List<Integer> tabs() {
        // Ids are read in menu order, so the lists compared against this result also check tab
        // order.
        Menu menu = ((BottomNavigationView) main.findViewById(R.id.nav_view)).getMenu();
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) ids.add(menu.getItem(i).getItemId());
        return ids;
    }

    private Fragment select(int itemId) {
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(itemId);
        return shown();
    }

    private Fragment shown() {
        // The first fragment that is not hidden counts as the shown tab; this relies on tabs being
        // hidden rather than removed when switching.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (!f.isHidden()) return f;
        return null;
    }

    private List<String> opened(List<View> views) {
        List<String> urls = new ArrayList<>();
        for (View v : views) {
            v.performClick();
            // getNextStartedActivity takes the next intent from the queue, so each click must
            // start exactly one activity, in order.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
            urls.add(next.getStringExtra("url"));
        }
        return urls;
    }

    @Test
    public void workerTabsAndAnyOtherType() {
        start("13800000001", "APP_EMP");
        // A worker gets three tabs: home, service and mine, with home shown first.
        assertEquals(asList(R.id.navigation_home, R.id.navigation_service, R.id.navigation_mine), tabs());
        assertTrue(shown() instanceof HomeFragment);

        UserInfo user = MyApplication.getAppContext().getUserInfo();
        // The client type is changed in the saved user and the activity is recreated, showing that
        // the tab set is read again on creation; this other type gets only home and mine.
        user.setSysClientType("APP_OTHER");
        MyApplication.getAppContext().saveUserInfo(user);
        main = controller.recreate().get();
        assertEquals(asList(R.id.navigation_home, R.id.navigation_mine), tabs());
    }

    @Test
    public void switchingTabsHidesTheOthersAndSetsTheTitleBarWhoseBellOpensMessages() {
        start("13800000001", "APP_EMP");
        Fragment home = shown();
        TextView left = main.getTitleBar().getLeftView(), title = main.getTitleBar().getTitleView();
        assertEquals("全国", left.getText().toString());
        // Compound drawable index 0 is the left drawable and index 2 the right, so the home tab's
        // left label has icons on both sides.
        assertTrue(left.getCompoundDrawables()[0] != null && left.getCompoundDrawables()[2] != null);
        assertTrue(select(R.id.navigation_service) instanceof ServicesFragment);
        assertTrue(home.isHidden());
        assertEquals("服务", title.getText().toString());
        // On the service tab the left label is emptied and loses its icon, and the right view has
        // no icon either.
        assertEquals("", left.getText().toString());
        assertNull(left.getCompoundDrawables()[0]);
        assertNull(main.getTitleBar().getRightView().getCompoundDrawables()[0]);
        // Switching back returns the same home instance and there are still only two fragments, so
        // each tab fragment is created once and then reused.
        assertEquals(home, select(R.id.navigation_home));
        assertEquals(2, main.getSupportFragmentManager().getFragments().size());
        assertEquals("", title.getText().toString());
        assertEquals("全国", left.getText().toString());
        // Back on home the title is cleared and the right view's icon returns; clicking that view
        // opens the worker messages page.
        assertNotNull(main.getTitleBar().getRightView().getCompoundDrawables()[0]);
        assertEquals(asList("https://hr-app.example/worker/myMessage"), opened(asList(main.getTitleBar().getRightView())));

        select(R.id.navigation_service);
        // After recreation the selected service tab and its title come back rather than resetting
        // to home.
        main = controller.recreate().get();
        assertTrue(shown() instanceof ServicesFragment);
        assertEquals("服务", main.getTitleBar().getTitleView().getText().toString());
    }

    @Test
    public void aRecreatedScreenLeavesNoOldTabListening() {
        start("13800000001", "APP_EMP");
        Fragment home = shown();
        main = controller.recreate().get();
        Fragment mine = select(R.id.navigation_mine);
        main = controller.recreate().get();
        // home belongs to the first activity and mine to the second; once recreation has replaced
        // each of them, neither may still be registered on EventBus.
        assertFalse(EventBus.getDefault().isRegistered(home));
        assertFalse(EventBus.getDefault().isRegistered(mine));
    }

    @Test
    public void positionListPagesAndCardsOpenTheirPages() {
        // A referrer gets position, recommend and mine tabs, with position shown first.
        start("13700000001", "APP_REC");
        assertEquals(asList(R.id.navigation_position, R.id.navigation_recommend, R.id.navigation_mine), tabs());
        PositionFragment position = (PositionFragment) shown();
        assertEquals("职位", main.getTitleBar().getTitleView().getText().toString());
        RecyclerView list = main.findViewById(R.id.cardList);
        CardListAdapter adapter = (CardListAdapter) list.getAdapter();
        // The first page holds 20 cards.
        TestSupport.await(() -> adapter.getData().size() == 20);
        adapter.getLoadMoreModule().loadMoreToLoading();
        // Loading more adds 19 cards, for 39 in all.
        TestSupport.await(() -> adapter.getData().size() == 39);
        adapter.getLoadMoreModule().loadMoreToLoading();
        // The next load-more adds nothing: mCurrentPage becomes -1, which marks the end, and the
        // 39 cards stay.
        TestSupport.await(() -> position.mCurrentPage == -1);
        assertEquals(39, adapter.getData().size());
        // Refreshing reloads page 1 only, giving 20 cards and an mCurrentPage of 2, one past the
        // page shown.
        position.onRefresh();
        TestSupport.await(() -> position.mCurrentPage == 2);
        assertEquals(20, adapter.getData().size());
        // a new view of the tab starts again from page 1
        main.getSupportFragmentManager().beginTransaction().detach(position).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(position).commitNow();
        CardListAdapter again = (CardListAdapter) ((RecyclerView) main.findViewById(R.id.cardList)).getAdapter();
        TestSupport.await(() -> again.getData().size() > 0);
        assertEquals(20, again.getData().size());

        // The card at adapter position 1 has its texts read by view id in the order given and its
        // fourth tag hidden; the card and its enroll button open two pages for the same position
        // id.
        View card = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(asList("叉车司机", "家电装配项目", "物流部", "26元/小时起", "招聘时间  2024-05-22 - 2024-09-22", "苏州市吴中区", "年底双薪"),
                texts(card, R.id.title, R.id.project_name, R.id.dept_name, R.id.salary, R.id.job_time, R.id.address, R.id.tag3));
        assertEquals(View.GONE, card.findViewById(R.id.tag4).getVisibility());
        assertEquals(asList("https://hr-app.example/referrer/positionDetail?id=R035",
                        "https://hr-app.example/referrer/rapidInduction?id=R035"),
                opened(asList(card, card.findViewById(R.id.enroll))));
    }

    /**
     * Returns the text of each listed view under parent, in the same order as the ids.
     */
    private static List<String> texts(View parent, int... ids) {
        List<String> texts = new ArrayList<>();
        for (int id : ids) texts.add(((TextView) parent.findViewById(id)).getText().toString());
        return texts;
    }

    private List<View> items(ViewGroup container, int card) {
        // card picks the nth child of the services container; its quick_list grid holds one view
        // per service item.
        ViewGroup grid = container.getChildAt(card).findViewById(R.id.quick_list);
        List<View> views = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) views.add(grid.getChildAt(i));
        return views;
    }

    @Test
    public void servicesShowTheCardsOfTheClientType() {
        start("13800000001", "APP_EMP");
        ViewGroup cards = (ViewGroup) select(R.id.navigation_service).getView();
        // A worker sees two service cards, and each item opens its worker page in grid order.
        assertEquals(2, cards.getChildCount());
        assertEquals(asList("在职服务"), texts(cards.getChildAt(0), R.id.title));
        assertEquals(asList("更多服务"), texts(cards.getChildAt(1), R.id.title));
        String w = "https://hr-app.example/worker";
        assertEquals(asList(w + "/myContract", w + "/myWorkingHours", w + "/querySalary", w + "/queryBorrow", w + "/departureNotice"),
                opened(items(cards, 0)));
        // The second item of the first card, the one that opens myWorkingHours, shows the title
        // 我的工时.
        assertEquals(asList("我的工时"), texts(items(cards, 0).get(1), R.id.item_title));
        assertEquals(asList(w + "/myInFactory", w + "/complaints"), opened(items(cards, 1)));
    }

    @Test
    public void factoryTabsAndServiceCards() {
        start("13900000001", "APP_FTY");
        // A factory user gets entry, service and mine tabs, with entry shown first; both service
        // cards open factory pages in grid order.
        assertEquals(asList(R.id.navigation_entry, R.id.navigation_service, R.id.navigation_mine), tabs());
        assertTrue(shown() instanceof EntryFragment);
        ViewGroup cards = (ViewGroup) select(R.id.navigation_service).getView();
        String f = "https://hr-app.example/factory";
        assertEquals(asList(f + "/departureNotice", f + "/staffQuery", f + "/contract"), opened(items(cards, 0)));
        assertEquals(asList(f + "/inRecruitPosition"), opened(items(cards, 1)));
    }
}
