/*
 * Drives the lawyer screens through PhoneRule against the seeded lawyers. It covers the list with
 * its type tabs and area switch, name search, the profile (including an unknown id), and adding
 * and removing favourites. names reads lawyer names from the adapter data behind recycler_view in
 * list order, so the assertions compare exact ordered lists.
 */
package me.master.lawyerdd.lawyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import me.master.lawyerdd.PhoneRule;
import me.master.lawyerdd.ui.lawyer.LawyerActivity;
import me.master.lawyerdd.ui.lawyer.LawyerDetailActivity;
import me.master.lawyerdd.ui.lawyer.LawyerModel;
import me.master.lawyerdd.ui.lawyer.LawyerSearchActivity;
import me.master.lawyerdd.ui.lawyer.MyLawyerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Phone;

import java.util.ArrayList;
import java.util.List;

/** Browse, search, a lawyer's profile, favourites. */
@RunWith(RobolectricTestRunner.class)
public class LawyersTest {

    @Rule
    public PhoneRule device = new PhoneRule();

    /**
     * Collects getNme of each LawyerModel in adapter order; an empty adapter gives an empty list.
     */
    private List<String> names(Phone phone) {
        List<String> names = new ArrayList<>();
        RecyclerView list = (RecyclerView) phone.find("recycler_view");
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(((LawyerModel) row).getNme());
        }
        return names;
    }

    private String text(String id) {
        return ((TextView) device.phone.find(id)).getText().toString();
    }

    @Test
    public void browseFiltersByTypeTabAndAreaThenOpensTheProfile() {
        Phone phone = device.open(LawyerActivity.class);
        // The unfiltered browse shows these four in this order, while an empty search below lists
        // seven, so browsing starts from a narrower set than search.
        assertEquals(List.of("赵律师", "张明律师", "李静律师", "钱律师"), names(phone));
        phone.tap("tabLayout", 2); // 劳动纠纷
        assertEquals(List.of("赵律师"), names(phone));
        // Switching to 安徽 with tab 2 still selected leaves only 王强律师.
        phone.tap("an_hui_view");
        assertEquals(List.of("王强律师"), names(phone));
        phone.tap("tabLayout", 3); // 婚姻家庭: none in 安徽
        assertTrue(names(phone).isEmpty());

        // The area choice survives tab changes, so on tab 0 in 安徽 the first row is 王强律师, whose
        // profile shows 执业10年.
        phone.tap("tabLayout", 0).tap("recycler_view", 0);
        assertTrue(phone.top() instanceof LawyerDetailActivity);
        assertEquals("王强律师", text("username_view"));
        assertEquals("执业10年", text("work_age_view"));
    }

    @Test
    public void searchByNameAndAnEmptyKeywordListsAll() {
        // Tapping the search box opens LawyerSearchActivity, which filters by name as the text
        // changes.
        Phone phone = device.open(LawyerActivity.class).tap("search_view");
        assertTrue(phone.top() instanceof LawyerSearchActivity);
        phone.type("search_view", "张");
        assertEquals(List.of("张明律师"), names(phone));
        phone.type("search_view", "");
        // An empty keyword brings back the full list of seven.
        assertEquals(7, names(phone).size());
    }

    @Test
    public void profileOfAnUnknownLawyerShowsTheServerError() {
        // For unknown id 999 the server's error message, 律师不存在, is shown as a toast.
        device.open(LawyerDetailActivity.class, "param_id", "999");
        assertEquals("律师不存在", device.phone.toast());
    }

    @Test
    public void applyingOnAProfileThatFailedToLoadLeavesNoSpinner() {
        device.login("13800000001");
        Phone phone = device.open(LawyerDetailActivity.class, "param_id", "999");
        // Applying on a profile whose load failed must still leave the progress view GONE.
        phone.tap("iv_phone_apply");
        assertEquals(View.GONE, phone.top().findViewById(me.master.lawyerdd.R.id.progress_view).getVisibility());
    }

    @Test
    public void favouriteShowsInMyLawyersAndUnfavouriteRemovesIt() {
        device.login("13800000001");
        Phone phone = device.open(LawyerDetailActivity.class, "param_id", "101");
        // Favouriting shows 收藏成功 and turns the button text to 已收藏.
        phone.tap("collect_view");
        assertEquals("收藏成功", phone.toast());
        assertEquals("已收藏", text("collect_view"));

        device.open(MyLawyerActivity.class);
        // The favourite now appears under my lawyers.
        assertEquals(List.of("张明律师"), names(phone));
        // Opening it from my lawyers and tapping collect again removes it, and reopening the list
        // shows it empty.
        phone.tap("recycler_view", 0).tap("collect_view");
        assertEquals("已取消收藏", phone.toast());
        assertEquals("收藏", text("collect_view"));
        device.open(MyLawyerActivity.class);
        assertTrue(names(phone).isEmpty());
    }

    @Test
    public void favouriteWhenLoggedOutIsRefused() {
        // When logged out, favouriting is refused with 请先登录, and the button never reads 已收藏.
        Phone phone = device.open(LawyerDetailActivity.class, "param_id", "101");
        phone.tap("collect_view");
        assertEquals("请先登录", phone.toast());
        assertFalse("已收藏".equals(text("collect_view")));
    }
}
