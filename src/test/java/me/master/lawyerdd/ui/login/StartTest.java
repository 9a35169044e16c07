/*
 * Follows the launcher through first-run consent, the guide and routing by stored preferences.
 * Agreeing stores both agreement flags and opens GuideActivity; declining leaves no activity and
 * writes the agreement flag as false. With consent and guide flags preset, a launch link with a
 * setmeal type or a case id picks the target screen. A user type and a seller type of "6" route to
 * SalerMainActivity.
 */
package me.master.lawyerdd.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.blankj.utilcode.util.SPStaticUtils;

import me.master.lawyerdd.PhoneRule;
import me.master.lawyerdd.ui.cases.CasesActivity;
import me.master.lawyerdd.ui.main.MainActivity;
import me.master.lawyerdd.ui.sales.SalerMainActivity;
import me.master.lawyerdd.ui.user.SetMealActivity;
import me.master.lawyerdd.utils.Prefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Phone;

/** Launch and consent, the first-run guide, the routing and the launch-link modes. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public PhoneRule device = new PhoneRule();

    @Test
    public void agreeingStartsTheSdksAndTheGuideLeadsToTheMainScreen() {
        Phone phone = device.phone.launch(Phone.launcherIntent(null));
        assertTrue(phone.screen().contains("btn_confirm"));
        phone.tap("btn_confirm");
        // Agreement is recorded in two places, and both must be set.
        assertTrue(Prefs.getYinSiClick() && SPStaticUtils.getBoolean(Prefs.USER_AGREE_FLAG));
        assertEquals(GuideActivity.class, phone.top().getClass());

        // The guide's enter button is reached on page 3 of the guide banner.
        phone.tap("banner_guide_foreground", 3).tap("btn_guide_enter");
        assertEquals(MainActivity.class, phone.top().getClass());
        assertTrue(Prefs.getIsGuideClick());
    }

    @Test
    public void decliningClosesTheApp() {
        Phone phone = device.phone.launch(Phone.launcherIntent(null));
        phone.tap("btn_cancel");
        assertNull(phone.top());
        // The default of true means this passes only if false was actually written, not if the key
        // is simply absent.
        assertEquals(false, SPStaticUtils.getBoolean(Prefs.USER_AGREE_FLAG, true));
    }

    @Test
    public void launchLinksOpenTheSetMealOrTheCase() {
        // Presetting both flags skips consent and the guide, so the link is handled directly.
        Prefs.setYinSiClick(true);
        Prefs.setIsGuideClick(true);
        Phone phone = device.phone.launch(Phone.launcherIntent("lawyerdd://open?type=setmeal"));
        assertEquals(SetMealActivity.class, phone.top().getClass());

        // The case link is tried with a logged-in user, so the login flag and a user id are set
        // first.
        Prefs.putUserLoginFlag(true);
        Prefs.setUserId("12");
        phone.launch(Phone.launcherIntent("lawyerdd://open?mw_cp_id=7"));
        Intent opened = phone.top().getIntent();
        assertEquals(CasesActivity.class, phone.top().getClass());
        // The "mw_cp_id" query value reaches CasesActivity as its "param_id" extra.
        assertEquals("7", opened.getStringExtra("param_id"));
    }

    @Test
    public void sellersLandOnTheirMainScreen() {
        Prefs.setYinSiClick(true);
        Prefs.setIsGuideClick(true);
        Prefs.setUserType("6");
        Prefs.setSalerType("6");
        assertEquals(SalerMainActivity.class, device.phone.launch(Phone.launcherIntent(null)).top().getClass());
    }
}
