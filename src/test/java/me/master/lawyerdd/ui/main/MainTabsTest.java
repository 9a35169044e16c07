/*
 * Covers MainActivity's shell: the three-step guide overlay and its stored flag, and tab switching
 * with a login gate. It also checks home content from the backend, the action and Me tabs of a
 * logged-in client, and a lawyer toggling online state. The online state is checked both on screen
 * and in the backend's user record.
 */
package me.master.lawyerdd.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import me.master.lawyerdd.PhoneRule;
import me.master.lawyerdd.ui.chat.ImServiceActivity;
import me.master.lawyerdd.ui.counsel.MyCounselActivity;
import me.master.lawyerdd.ui.login.LoginActivity;
import me.master.lawyerdd.ui.news.NewsDetailActivity;
import me.master.lawyerdd.ui.paper.ui.PaperActivity;
import me.master.lawyerdd.utils.Prefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import host.Phone;

/** The main shell and its guide overlay, home, actions, Me, online state. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Rule
    public PhoneRule device = new PhoneRule();

    @Test
    public void shellTabsAndGuideOverlay() {
        Phone phone = device.open(MainActivity.class).back();
        // Tapping the three guide images in order hides layout_guide and stores the guide flag.
        phone.tap("image_view_guide_1").tap("image_view_guide_2").tap("image_view_guide_3");
        assertEquals(View.GONE, phone.top().findViewById(me.master.lawyerdd.R.id.layout_guide).getVisibility());
        assertTrue(Prefs.getGuideClick());

        phone.tap("tab_group_3");
        // tab_group_3 selects pager page 2, because tabs are numbered from 1 and pages from 0.
        assertEquals(2, ((ViewPager) phone.find("view_pager")).getCurrentItem());
        phone.tap("tab_group_2");
        // While logged out, tab_group_2 opens LoginActivity instead of switching pages.
        assertEquals(LoginActivity.class, phone.top().getClass());
    }

    @Test
    public void homeTabShowsTheServersContentAndOpensIt() {
        Phone phone = device.open(MainActivity.class);
        phone.back();
        String home = phone.screen();
        assertTrue(home.contains("劳动合同新规解读") && home.contains("律师事务所") && home.contains("劳动合同"));
        phone.tap("news_recycler_view", 0);
        assertEquals(NewsDetailActivity.class, phone.top().getClass());
        phone.back().tap("search_view");
        // The home search box also requires login.
        assertEquals(LoginActivity.class, phone.top().getClass());
    }

    @Test
    public void actionsAndMeTabsOfALoggedInClient() {
        Phone phone = device.login("13800000001");
        phone.tap("tab_group_2").tap("writer_group");
        assertEquals(PaperActivity.class, phone.top().getClass());
        phone.back().tap("lawsuit_group");
        assertEquals(ImServiceActivity.class, phone.top().getClass());

        phone.back().tap("tab_group_3");
        assertTrue(phone.screen().contains("张用户"));
        phone.tap("counsel_group");
        assertEquals(MyCounselActivity.class, phone.top().getClass());
    }

    @Test
    public void aLawyerGoesOfflineAndBackOnline() {
        Phone phone = device.login("13800000004");
        phone.tap("tab_group_3").tap("lawyer_online_group");
        // The instanceof check yields null for a view that is not a TextView, so the assertion
        // fails instead of throwing a ClassCastException.
        assertEquals("离线", phone.find("lawyer_online_view") instanceof android.widget.TextView
                ? ((android.widget.TextView) phone.find("lawyer_online_view")).getText().toString() : null);
        // One tap sets user 4's "isline" to "0" in the backend, and the second tap sets it back to
        // "1".
        assertEquals("0", Backend.start().db.user("4").get("isline").getAsString());
        phone.tap("lawyer_online_group");
        assertEquals("1", Backend.start().db.user("4").get("isline").getAsString());
    }
}
