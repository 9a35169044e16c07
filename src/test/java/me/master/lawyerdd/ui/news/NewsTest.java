/*
 * Tests legal news against the fake backend: the list paged ten at a time, an article's detail and
 * comment count, posting comments and replies, and the comment box's hint. It also covers login
 * gates on share and comment, and the law boxes list. The static helpers read state straight from
 * views: the HTML loaded into the article web view, a TextView's text, and the size of the
 * recycler adapter's data.
 */
package me.master.lawyerdd.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import me.master.lawyerdd.PhoneRule;
import me.master.lawyerdd.ui.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.Backend;
import backend.Db;
import host.Phone;

/** Legal news: list, read, comment, reply, share; the law boxes. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Rule
    public PhoneRule device = new PhoneRule();

    /** The HTML the article's (TBS) web view was given. */
    static String article(Phone phone) {
        ViewGroup holder = (ViewGroup) phone.find("layout_webView");
        // The web view sits two levels down, as the first child of the first child of
        // layout_webView; any other nesting fails with a cast or null error.
        WebView inner = (WebView) ((ViewGroup) holder.getChildAt(0)).getChildAt(0);
        return shadowOf(inner).getLastLoadDataWithBaseURL().data;
    }

    static String text(Phone phone, String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    static int rows(Phone phone) {
        // This counts the adapter's data list, so the load-more footer row is not included.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) phone.find("recycler_view")).getAdapter()).getData().size();
    }

    @Test
    public void readAnArticleAndCommentOnIt() {
        Phone phone = device.login("13800000001");
        phone.tap("news_view").tap("recycler_view", 0);
        assertEquals(NewsDetailActivity.class, phone.top().getClass());
        assertEquals("劳动合同新规解读", text(phone, "title_view"));
        assertTrue(article(phone).contains("新规对试用期长度、加班费基数作出明确规定。"));
        // The article starts with one comment, so adding one makes the backend count below 2.
        assertEquals("(1)", text(phone, "tv_comment_numbers"));

        // the bar shares its id with the rows' text: tap it by its words
        phone.tap("layout_comment").tap("写评论…").type("et_comment", "有用").tap("tv_send");
        assertEquals(CommentsActivity.class, phone.top().getClass());
        assertTrue(phone.screen().contains("tv_content AppCompatTextView \"有用\""));
        assertEquals(2, Backend.start().db.where("comments", o -> Db.str(o, "aid").equals("1")).size());
    }

    @Test
    public void aReplyNamesItsTargetAndABlankCommentIsNotSent() {
        device.login("13800000001");
        Phone phone = device.open(CommentsActivity.class, "comment_art_id", "1");
        // Tapping a comment row turns the box into a reply to that row's author, as the hint
        // shows.
        phone.tap("recycler_view", 0);
        assertEquals("回复 赵律师：", ((TextView) phone.find("et_comment")).getHint().toString());
        phone.type("et_comment", "同意").tap("tv_send");
        List<JsonObject> comments = Backend.start().db.where("comments", o -> Db.str(o, "aid").equals("1"));
        assertEquals("4", Db.str(comments.get(1), "userId"));
        // the replier heads the row; the replied-to author is the prefix
        String screen = phone.screen();
        assertTrue(screen.contains("tv_name AppCompatTextView \"张用户\""));
        assertTrue(screen.contains("tv_name_2 AppCompatTextView \"赵律师: \""));

        // With nothing typed, send stores nothing, and the count stays at 2.
        phone.tap("写评论…").tap("tv_send");
        assertEquals(2, Backend.start().db.where("comments", o -> Db.str(o, "aid").equals("1")).size());
    }

    @Test
    public void aNewsPageThatFailedToLoadComesOnRetry() {
        // Ids 6 to 15 add ten items; 15 rows after the retry means 5 were seeded, so page one
        // holds 10 and page two the other 5.
        for (int i = 6; i <= 15; i++) {
            JsonObject news = new JsonObject();
            news.addProperty("id", String.valueOf(i));
            news.addProperty("tit", "资讯" + i);
            news.addProperty("subtitle", "");
            news.addProperty("con", "<p>资讯</p>");
            news.addProperty("dte", "2026-12-01");
            news.addProperty("pic", "");
            Backend.start().db.insert("news", news);
        }
        Phone phone = device.open(NewsActivity.class);
        assertEquals(10, rows(phone));

        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is saved so it can be restored after the failed load.
        NetworkInfo online = manager.getActiveNetworkInfo();
        // A null active network makes the next page load fail with the network toast.
        shadowOf(manager).setActiveNetworkInfo(null);
        // the footer below the tenth row: page 2 fails
        phone.tap("recycler_view", 10);
        assertEquals("请检查网络", phone.toast());
        // The failed page leaves the first ten rows untouched.
        assertEquals(10, rows(phone));

        shadowOf(manager).setActiveNetworkInfo(online);
        // After the network is restored, the same footer tap loads the remaining 5.
        phone.tap("recycler_view", 10);
        assertEquals(15, rows(phone));
    }

    @Test
    public void theCommentBoxNamesNoOneAfterAReplyIsLeft() {
        device.login("13800000001");
        Phone phone = device.open(CommentsActivity.class, "comment_art_id", "1");
        phone.tap("recycler_view", 0);
        assertEquals("回复 赵律师：", String.valueOf(((TextView) phone.find("et_comment")).getHint()));
        // Back clears the reply target, so reopening the box shows the plain hint.
        phone.back().tap("写评论…");
        assertEquals("写评论", String.valueOf(((TextView) phone.find("et_comment")).getHint()));
    }

    @Test
    public void sharingAndCommentingNeedLogin() {
        // While logged out, both share and comment open LoginActivity.
        Phone phone = device.open(NewsDetailActivity.class, "param_id", "2");
        phone.tap("layout_share");
        assertEquals(LoginActivity.class, phone.top().getClass());
        phone.back().tap("layout_comment");
        assertEquals(LoginActivity.class, phone.top().getClass());

        device.login("13800000001");
        device.open(NewsDetailActivity.class, "param_id", "2").tap("layout_share");
        // the share board's list (the host taps rows of app lists only)
        ListView board = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The first share target is chosen from the board; here that attempt fails and reports
        // "分享失败".
        board.performItemClick(board.getChildAt(0), 0, 0);
        assertEquals("分享失败", phone.toast());
    }

    @Test
    public void boxesListAndOpenOne() {
        Phone phone = device.open(me.master.lawyerdd.ui.main.MainActivity.class).back();
        phone.tap("boxs_view");
        assertEquals(BoxsActivity.class, phone.top().getClass());
        // Row 1 opens that box entry's detail, with its title and HTML and a comment count of
        // zero.
        phone.tap("recycler_view", 1);
        assertEquals(BoxsDetailActivity.class, phone.top().getClass());
        assertEquals("借条怎么写才有效", text(phone, "title_view"));
        assertTrue(article(phone).contains("写明借款人"));
        assertEquals("(0)", text(phone, "tv_comment_numbers"));
    }
}
