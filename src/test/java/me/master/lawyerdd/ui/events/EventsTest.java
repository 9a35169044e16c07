/*
 * Checks events as a logged-in client sees them: the unread badge on the main screen and the list
 * in ImSessionActivity. Each event opens the screen for its kind, and the badge and the "未读" marks
 * drop as events are opened. The second test shows the home pop-up only on the first MainActivity
 * launch, and a banner page opening an event's detail.
 */
package me.master.lawyerdd.ui.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import me.master.lawyerdd.PhoneRule;
import me.master.lawyerdd.ui.chat.ImSessionActivity;
import me.master.lawyerdd.ui.main.MainActivity;
import me.master.lawyerdd.ui.user.SetMealActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Phone;

/** Events: the 活动 tab, an event's page, read marks, the home pop-up and banner. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    @Rule
    public PhoneRule device = new PhoneRule();

    @Test
    public void eventsTabOpensEachEventByTypeAndMarksItRead() {
        Phone phone = device.login("13800000001");
        // The badge starts at 2, and each opened event lowers it by one.
        assertTrue(phone.screen().contains("msg_count_text AppCompatTextView \"2\""));
        phone.tap("msg_group");
        assertEquals(ImSessionActivity.class, phone.top().getClass());
        assertTrue(phone.screen().contains("企业法律风险讲座"));

        // Row 1 is the lecture event, whose detail loads its HTML body into the web view; row 0
        // opens SetMealActivity instead.
        phone.tap("recycler_view", 1);
        assertEquals(ActivitysDetailActivity.class, phone.top().getClass());
        assertTrue(phone.screen().contains("title_view AppCompatTextView \"企业法律风险讲座\""));
        assertTrue(shadowOf((WebView) phone.find("webView")).getLastLoadDataWithBaseURL().data.contains("线上讲座"));

        phone.back();
        // With limit -1, split keeps trailing empty pieces, so the piece count minus one counts
        // every "未读": exactly one row is still unread.
        assertEquals(1, phone.screen().split("未读", -1).length - 1);
        phone.back();
        assertTrue(phone.screen().contains("msg_count_text AppCompatTextView \"1\""));

        phone.tap("msg_group").tap("recycler_view", 0);
        assertEquals(SetMealActivity.class, phone.top().getClass());
        phone.back();
        assertFalse(phone.screen().contains("未读"));
        phone.back();
        // With nothing unread, the badge view is removed from the screen rather than showing 0.
        assertFalse(phone.screen().contains("msg_count_text"));
    }

    @Test
    public void homePopUpShowsOnceAndTheBannerOpensAnEvent() {
        Phone phone = device.open(MainActivity.class);
        phone.tap("iv_image");
        assertEquals(SetMealActivity.class, phone.top().getClass());
        phone.back().back();
        phone.launch(new android.content.Intent(phone.top(), MainActivity.class));
        // The second launch of MainActivity in the same test no longer shows the pop-up image.
        assertFalse(phone.screen().contains("iv_image"));

        phone.tap("bga_banner", 3);
        // The click goes to the page whose left edge equals the pager's scroll offset, the one on
        // display, because a ViewPager's child index is not its page index.
        ViewPager pager = (ViewPager) ((ViewGroup) phone.find("bga_banner")).getChildAt(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
            }
        }
        phone.settle(300);
        assertEquals(ActivitysDetailActivity.class, phone.top().getClass());
        assertTrue(phone.screen().contains("企业法律风险讲座"));
    }
}
