/*
 * Exercises the home tab of MainActivity under Robolectric: server banners and what a tap on each
 * opens, the quick-link row, the job card list filtered by the located city and loaded page by
 * page, the show-all fallback, refused location, and the SiteActivity city picker. Geocoder
 * lookups are answered by ShadowGeo, whose static locality decides the city any location resolves
 * to. locate() must run before start() when a test wants the location ready at launch. start()
 * then caches the activity, its first fragment and the job adapter that city(), cities() and the
 * tests read.
 */
package com.ixsanix.ui.home;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.hjq.bar.TitleBar;
import com.ixsanix.MainActivity;
import com.ixsanix.R;
import com.ixsanix.TestSupport;
import com.ixsanix.adapter.BannerAdapter;
import com.ixsanix.adapter.CardListAdapter;
import com.ixsanix.ui.site.SiteActivity;
import com.ixsanix.ui.webview.WebActivity;
import com.ixsanix.utils.LocationUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/**
 * The class-level config installs ShadowGeo for every test here, so each Geocoder lookup is
 * answered by it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeFragmentTest.ShadowGeo.class)
public class HomeFragmentTest {

    /** Geocoder: one address in this locality (none when null). */
    @Implements(Geocoder.class)
    public static class ShadowGeo {
        /**
         * Static because Robolectric creates the shadow instance itself, so tests reach the value
         * only through the class; setUp puts it back to null so a city set by one test does not
         * carry into the next.
         */
        static String locality;

        /**
         * Latitude, longitude and maxResults are ignored, so the blank GPS fix that locate()
         * plants resolves to whatever locality the test chose.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(java.util.Locale.CHINA);
            address.setLocality(locality);
            return locality == null ? Collections.emptyList() : asList(address);
        }
    }

    /**
     * Both location permissions, in the order the result arrays in answerPermission follow;
     * locate() grants both at once.
     */
    private static final String[] PERMS = {ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION};
    /**
     * Filled by start(); city(), cities() and the tests dereference these, so they must not be
     * used before start() runs.
     */
    private MainActivity main;
    private HomeFragment home;
    private CardListAdapter jobs;

    @Before
    public void setUp() {
        // Each test starts logged in as a worker (APP_EMP).
        TestSupport.login("13800000001", "APP_EMP");
        // Null makes ShadowGeo return no address, so a test that never calls locate() gets no city
        // from geocoding.
        ShadowGeo.locality = null;
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
    }

    private void locate(String locality) {
        // Granting here means a home screen built afterwards finds the permission already held.
        shadowOf(getApplication()).grantPermissions(PERMS);
        // A new Location has latitude and longitude 0, which is enough because ShadowGeo ignores
        // coordinates; setting it makes getLastKnownLocation for GPS return a fix instead of null.
        shadowOf((LocationManager) getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, new Location(LocationManager.GPS_PROVIDER));
        ShadowGeo.locality = locality;
    }

    private void start() {
        // setup() drives the activity through create, start and resume, so the home fragment
        // exists by the time its list is read.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home fragment is taken to be the first fragment the support manager holds.
        home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        jobs = (CardListAdapter) ((RecyclerView) main.findViewById(R.id.cardList)).getAdapter();
    }

    private String city() {
        return main.getTitleBar().getLeftView().getText().toString();
    }

    private List<String> cities() {
        // Distinct cities in order of first appearance over all loaded jobs; a list filtered to
        // one city yields a one-element list, and the nationwide list in these tests yields three.
        return jobs.getData().stream().map(job -> job.getProjectInfo().getCity()).distinct().collect(Collectors.toList());
    }

    private Intent click(View view) {
        view.performClick();
        // getNextStartedActivity pops the oldest unread started intent, or null when nothing was
        // started; intents left unread by earlier steps would come out first.
        return shadowOf(main).getNextStartedActivity();
    }

    private String openedUrl(View view) {
        Intent next = click(view);
        // Fails the test unless the click opened WebActivity; the page address travels in the
        // "url" extra.
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("url");
    }

    private void answerPermission(Activity activity, int result) {
        // Polls because the request need not have been made by the time the activity is built.
        TestSupport.await(() -> shadowOf(activity).getLastRequestedPermission() != null);
        assertEquals(ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Feeds the same result for both permissions under LocationUtils.REQUEST_CODE_LOCATION, as
        // if the system dialog had been answered.
        activity.onRequestPermissionsResult(LocationUtils.REQUEST_CODE_LOCATION, PERMS, new int[]{result, result});
    }

    private View page(ViewPager2 pager, int i) {
        // ViewPager2 keeps its pages in an internal RecyclerView at child 0; holders are looked up
        // there by adapter position.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        // Jumping without smooth scrolling targets page i directly; the wait then covers the
        // layout pass before its holder exists.
        pager.setCurrentItem(i, false);
        TestSupport.await(() -> pages.findViewHolderForAdapterPosition(i) != null);
        return pages.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void bannersComeFromTheServerAndATapFollowsItsContentType() throws Exception {
        // Permissions are granted but no locality is set, so ShadowGeo yields no address in this
        // test.
        shadowOf(getApplication()).grantPermissions(PERMS);
        start();
        // The banner widget holds the ViewPager2 as its first child.
        ViewPager2 pager = (ViewPager2) home.mBanner.getChildAt(0);
        BannerAdapter banners = (BannerAdapter) pager.getAdapter();
        // The test server is expected to supply four banners: three open web pages and the fourth
        // launches another app.
        TestSupport.await(() -> banners.getItemCount() == 4);
        assertEquals(asList("https://hr-app.example/worker/noticeDetails?id=B1", "http://127.0.0.1/positionDetail?id=R001", "http://127.0.0.1/activity/spring"),
                asList(openedUrl(page(pager, 0)), openedUrl(page(pager, 1)), openedUrl(page(pager, 2))));

        // With no installed app answering page 3's launch target, the tap starts nothing.
        assertNull(click(page(pager, 3)));
        // Registering an activity with a MAIN/LAUNCHER filter under the partner package lets the
        // package manager resolve a launch intent for it, so the same tap now starts that
        // component.
        ComponentName partner = new ComponentName("com.example.partner", "com.example.partner.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        ShadowPackageManager packages = shadowOf(main.getPackageManager());
        packages.addActivityIfNotPresent(partner);
        packages.addIntentFilterForActivity(partner, launcher);
        assertEquals(partner, click(page(pager, 3)).getComponent());
        // appUrl content without the launch object, or not JSON at all, opens nothing
        banners.getData().get(3).setContent("{}");
        assertNull(click(page(pager, 3)));
        banners.getData().get(3).setContent("partner");
        assertNull(click(page(pager, 3)));
    }

    @Test
    public void quickLinksOpenTheirPages() {
        start();
        ViewGroup links = main.findViewById(R.id.quick_list);
        List<String> urls = new ArrayList<>();
        // Walks every child of quick_list in order, so an added or reordered link changes the
        // expected list below.
        for (int i = 0; i < links.getChildCount(); i++) urls.add(openedUrl(links.getChildAt(i)));
        String w = "https://hr-app.example/worker";
        // Six worker pages in display order; list equality also checks there are exactly six
        // links.
        assertEquals(asList(w + "/queryInterview", w + "/querySalary", w + "/queryBorrow", w + "/myBankCard",
                w + "/questionnaireSurvey", w + "/rapidInduction"), urls);
    }

    @Test
    public void aLocatedServerCityListsOnlyItsJobsPageByPage() {
        // Location is ready before launch, so the first load is already filtered to the located
        // city.
        locate("深圳市");
        start();
        // 20 jobs make the first page; the second load adds 4 for 24, and the third leaves
        // mCurrentPage at -1, the state the test waits for.
        TestSupport.await(() -> jobs.getData().size() == 20);
        assertEquals("深圳市", city());
        // loadMoreToLoading fires the adapter's load-more listener as scrolling to the end would.
        jobs.getLoadMoreModule().loadMoreToLoading();
        TestSupport.await(() -> jobs.getData().size() == 24);
        jobs.getLoadMoreModule().loadMoreToLoading();
        TestSupport.await(() -> home.mCurrentPage == -1);
        // Every job across all three loads belongs to the located city.
        assertEquals(asList("深圳市"), cities());
    }

    @Test
    public void aLocalityTheServerDoesNotListEmptiesTheListUntilShowAll() {
        start();
        // The app starts without permissions here, so the test waits for its request, then plants
        // the location and grants it before answering.
        TestSupport.await(() -> shadowOf(main).getLastRequestedPermission() != null);
        locate("杭州市");
        answerPermission(main, PERMISSION_GRANTED);
        TestSupport.await(() -> city().equals("杭州市"));
        View showAll = main.findViewById(R.id.show_all);
        // A located city the server has no jobs for shows the show_all panel over an empty list.
        assertEquals(View.VISIBLE, showAll.getVisibility());
        assertEquals(0, jobs.getData().size());

        // Show-all drops the city filter: the first 20 jobs nationwide load, the title switches to
        // the nationwide label and the panel hides.
        main.findViewById(R.id.show_all_btn).performClick();
        TestSupport.await(() -> jobs.getData().size() == 20);
        assertEquals("全国", city());
        assertEquals(View.GONE, showAll.getVisibility());
        assertEquals(3, cities().size());
    }

    @Test
    public void refusedLocationGivesTheNationwideListWithoutATip() {
        start();
        // Denial falls back to the nationwide list; the null toast check shows the refusal raises
        // no tip.
        answerPermission(main, PERMISSION_DENIED);
        TestSupport.await(() -> jobs.getData().size() == 20);
        assertEquals("全国", city());
        assertEquals(3, cities().size());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theTitleOpensThePickerWhoseCityReloadsTheList() {
        locate("东莞市");
        start();
        // Nine jobs for this city, so size 9 marks the load as done.
        TestSupport.await(() -> jobs.getData().size() == 9);
        assertEquals("东莞市", city());
        // Tapping the city in the title bar starts SiteActivity; that intent is reused to build
        // the picker.
        Intent toSite = click(main.getTitleBar().getLeftView());
        assertEquals(SiteActivity.class.getName(), toSite.getComponent().getClassName());

        SiteActivity site = Robolectric.buildActivity(SiteActivity.class, toSite).setup().get();
        assertEquals("东莞市", ((TextView) site.findViewById(R.id.site_city_tv)).getText().toString());
        RecyclerView list = site.findViewById(R.id.city_list);
        TestSupport.await(() -> list.findViewHolderForAdapterPosition(2) != null);
        TextView suzhou = (TextView) list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("苏州市", suzhou.getText().toString());
        suzhou.performClick();
        // Picking a city finishes the picker with result code 666, with its result intent handed
        // back below.
        assertEquals(666, shadowOf(site).getResultCode());
        assertTrue(site.isFinishing());
        // The picked row is also marked selected, which the test waits for after the finish.
        TestSupport.await(() -> list.findViewHolderForAdapterPosition(2) != null && list.findViewHolderForAdapterPosition(2).itemView.isSelected());

        // Delivers the picker's result to MainActivity as if it had returned, keyed by the
        // original request intent.
        shadowOf(main).receiveResult(toSite, 666, shadowOf(site).getResultIntent());
        // The list reloads to that city's six jobs and the title follows.
        TestSupport.await(() -> cities().equals(asList("苏州市")));
        assertEquals(6, jobs.getData().size());
        assertEquals("苏州市", city());
    }

    @Test
    public void thePickerTellsWhenNoLocationIsThereYetOrItIsOff() {
        // Built without an intent and without granted permissions, so no location exists yet.
        SiteActivity site = Robolectric.buildActivity(SiteActivity.class).setup().get();
        site.findViewById(R.id.site_city_tv).performClick();
        // Tapping the current-city label before any fix shows a tip and leaves the picker open.
        assertEquals("位置尚未获取成功", ShadowToast.getTextOfLatestToast());
        assertFalse(site.isFinishing());
        // The picker then asks for location itself; denying it shows a tip pointing to system
        // settings.
        answerPermission(site, PERMISSION_DENIED);
        assertEquals("定位权限已关闭，请在系统设置中开启", ShadowToast.getTextOfLatestToast());

        TitleBar titleBar = site.findViewById(R.id.title_bar);
        assertEquals("选择城市", titleBar.getTitleView().getText().toString());
        titleBar.getLeftView().performClick();
        assertTrue(site.isFinishing());
    }
}
