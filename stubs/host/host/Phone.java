/*
 * The phone that `run` (and the tests) drive the app on: Robolectric stands in for the device.
 * It launches the activities the app starts (explicit intents and intents its manifest resolves),
 * delivers results when they finish, shows dialogs and popups, and acts as the screen and the
 * finger: screen(), tap(), type(), back(), settle(); push() hands the app the push service's
 * broadcast for a tapped notification. Intents that leave the app are recorded.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

public final class Phone {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    /** Intents the app sent out of itself (camera, dialer, share, ...), oldest first. */
    public final List<Intent> leftIntents = new ArrayList<>();
    private String lastToast;
    /** Where this phone is: its GPS fix (Nanjing). */
    public static final double LATITUDE = 32.0415, LONGITUDE = 118.7785;
    /** Ids of the window decor that AppCompat adds around every screen and dialog. */
    private static final List<String> DECOR_IDS = java.util.Arrays.asList("action_bar_root", "content",
            "decor_content_parent", "action_mode_bar_stub", "parentPanel", "topPanel", "contentPanel",
            "scrollView", "customPanel", "custom", "buttonPanel", "title_template", "scrollIndicatorUp",
            "scrollIndicatorDown", "textSpacerNoButtons", "textSpacerNoTitle", "spacer", "alertTitle");

    public Phone() {
        Backend.start();
        // the phone plays whatever audio it is given (Robolectric's player knows no media by itself)
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(20000, 0));
        // The user of this phone has granted what the app asks for.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(LATITUDE);
        here.setLongitude(LONGITUDE);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }

    /** The launcher's intent, or a launch link (data) sent to the app. */
    public static Intent launcherIntent(String link) {
        Intent intent = new Intent(link == null ? Intent.ACTION_MAIN : Intent.ACTION_VIEW);
        if (link == null) {
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
        } else {
            intent.setData(android.net.Uri.parse(link));
        }
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        return intent;
    }

    /** Starts an activity as the system would for this intent, then lets the app settle. */
    public Phone launch(Intent intent) {
        startActivity(intent, -1);
        settle(1500);
        return this;
    }

    /** The push service's broadcast when its notification is tapped (the receiver opens what it names). */
    public Phone push(String type, String id) {
        Intent intent = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName());
        intent.putExtra("cn.jpush.android.EXTRA", "{\"type\":" + type + ",\"targetid\":\"" + id + "\"}");
        app.sendBroadcast(intent);
        settle(1500);
        return this;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    public String toast() {
        String text = ShadowToast.getTextOfLatestToast();
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (text == null && toast != null && toast.getView() != null) {
            // a toast with its own view shows the text of its first text view
            View found = firstText(toast.getView());
            text = found == null ? null : ((TextView) found).getText().toString();
        }
        return text;
    }

    private static View firstText(View view) {
        if (view instanceof TextView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---- the finger ----

    public Phone tap(String idOrText) {
        View view = find(idOrText);
        if (view == null) {
            throw new IllegalArgumentException("no view " + idOrText + " on screen");
        }
        click(view);
        settle(300);
        return this;
    }

    /** A finger on the view: the clickable view under it, a list row, or a pager's shown page. */
    private void click(View view) {
        if (pager(view) != null) {
            ViewPager pager = pager(view);
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (onPage(pager, pager.getChildAt(i))) {
                    view = pager.getChildAt(i);
                }
            }
        }
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            if (target.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) target.getParent();
                int row = list.getPositionForView(target);
                list.performItemClick(target, row, list.getItemIdAtPosition(row));
                return;
            }
            target = (View) target.getParent();
        }
        target = target.isClickable() ? target : view;
        if (!target.isEnabled()) {
            throw new IllegalArgumentException("it is disabled");
        }
        target.performClick();
    }

    /** Taps row (or tab, or option) N of a list. */
    public Phone tap(String id, int row) {
        View view = find(id);
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            list.scrollToPosition(row);
            settle(100);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
            if (holder == null) {
                throw new IllegalArgumentException("no row " + row + " in " + id);
            }
            holder.itemView.performClick();
        } else if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            list.performItemClick(list.getChildAt(row - list.getFirstVisiblePosition()), row, list.getItemIdAtPosition(row));
        } else if (pager(view) != null) {
            pager(view).setCurrentItem(row, false);
        } else if (view instanceof TabLayout) {
            ((TabLayout) view).getTabAt(row).select();
        } else if (view instanceof RadioGroup) {
            ((RadioGroup) view).getChildAt(row).performClick();
        } else {
            // a view that stands in every row of a list: the one in row N
            List<View> all = new ArrayList<>();
            findAll(root(), app.getResources().getIdentifier(id, "id", app.getPackageName()), all);
            if (row >= all.size()) {
                throw new IllegalArgumentException("no " + id + " in row " + row);
            }
            click(all.get(row));
        }
        settle(300);
        return this;
    }

    /** A pager, or the pager inside a banner: tapping page N swipes to it. */
    private static ViewPager pager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0 && ((ViewGroup) view).getChildAt(0) instanceof ViewPager) {
            return (ViewPager) ((ViewGroup) view).getChildAt(0);
        }
        return null;
    }

    /** Fills a field; a field whose keyboard key searches, sends or goes presses it. */
    public Phone type(String id, String text) {
        View view = find(id);
        if (view instanceof RatingBar) {
            ((RatingBar) view).setRating(Float.parseFloat(text));
            settle(100);
            return this;
        }
        if (view instanceof NumberPicker) {
            // as a finger turns the wheel: the value changes and the picker tells its listener
            try {
                java.lang.reflect.Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
                turn.setAccessible(true);
                turn.invoke(view, Integer.parseInt(text), true);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            settle(100);
            return this;
        }
        if (!(view instanceof EditText)) {
            throw new IllegalArgumentException(id + " is not a field");
        }
        EditText field = (EditText) view;
        field.requestFocus();
        field.setText(text);
        int action = field.getImeOptions() & EditorInfo.IME_MASK_ACTION;
        if (action == EditorInfo.IME_ACTION_SEARCH || action == EditorInfo.IME_ACTION_SEND || action == EditorInfo.IME_ACTION_GO) {
            field.onEditorAction(action);
        }
        settle(300);
        return this;
    }

    public Phone back() {
        Dialog dialog = topDialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else if (topPopup() != null) {
            topPopup().dismiss();
        } else if (top() != null) {
            top().onBackPressed();
        }
        settle(300);
        return this;
    }

    /** Switches the phone off: every open screen is closed. */
    public void close() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            try {
                stack.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen already paused or stopped
            }
        }
        stack.clear();
        requestCodes.clear();
    }

    // ---- the looper and the network ----

    /**
     * Runs the main looper (and its clock) until no task is due, no call is in flight at the
     * server stand-in and nothing changed for a while, at least minMillis of real time.
     */
    public Phone settle(long minMillis) {
        long start = System.currentTimeMillis();
        long quietSince = start;
        while (System.currentTimeMillis() - start < 15000) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle() || Backend.start().busy();
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            busy |= manageActivities();
            long now = System.currentTimeMillis();
            if (busy) {
                quietSince = now;
            } else if (now - quietSince > 250 && now - start >= minMillis) {
                break;
            }
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        return this;
    }

    // ---- activities ----

    private boolean manageActivities() {
        boolean changed = false;
        // every start is queued twice by Robolectric, with and without its request code
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(probe()).getNextStartedActivityForResult()) != null) {
            shadowOf(app).getNextStartedActivity();
            startActivity(next.intent, next.requestCode);
            changed = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (activity.isFinishing()) {
                finish(i);
                changed = true;
            }
        }
        return changed;
    }

    private Activity probe;

    /** Reads the activity-start queue, which Robolectric keeps for the whole app. */
    private Activity probe() {
        if (probe == null) {
            probe = Robolectric.buildActivity(Activity.class).get();
        }
        return probe;
    }

    private void startActivity(Intent intent, int requestCode) {
        Intent target = intent;
        if (Intent.ACTION_CHOOSER.equals(intent.getAction()) && intent.getParcelableExtra(Intent.EXTRA_INTENT) != null) {
            target = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        }
        Class<? extends Activity> cls = resolve(target);
        // Unlike Android, an intent that no activity of this app handles, and every chooser that
        // carries an intent, is only recorded in leftIntents. Nothing is started, so no other app
        // opens.
        if (cls == null || target != intent) {
            leftIntents.add(intent);
            return;
        }
        // launch modes and flags: an instance already in the stack comes back with the new intent
        int mode = launchMode(cls);
        boolean clearTop = (target.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || mode == ActivityInfo.LAUNCH_SINGLE_TASK;
        // Any launch mode other than standard counts as single-top here. A singleInstance screen
        // therefore stays in this one stack, where Android gives it a task of its own.
        boolean singleTop = (target.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || mode != ActivityInfo.LAUNCH_MULTIPLE;
        int existing = -1;
        for (int i = stack.size() - 1; i >= 0 && existing < 0; i--) {
            if (stack.get(i).get().getClass() == cls && (clearTop || i == stack.size() - 1)) {
                existing = i;
            }
        }
        // A CLEAR_TOP intent to a standard-mode screen without SINGLE_TOP skips this branch and
        // pushes a new instance above the old one. Android would first finish the old instance and
        // every screen above it.
        if (existing >= 0 && (singleTop || mode == ActivityInfo.LAUNCH_SINGLE_TASK)) {
            for (int i = stack.size() - 1; i > existing; i--) {
                stack.get(i).get().finish();
                finish(i);
            }
            ActivityController<? extends Activity> found = stack.get(existing);
            found.pause().newIntent(target).resume();
            return;
        }
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, target);
        stack.add(controller);
        requestCodes.add(requestCode);
        controller.setup();
    }

    private int launchMode(Class<? extends Activity> cls) {
        try {
            return app.getPackageManager().getActivityInfo(new android.content.ComponentName(app, cls), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            return ActivityInfo.LAUNCH_MULTIPLE;
        }
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> resolve(Intent intent) {
        String name = null;
        if (intent.getComponent() != null && app.getPackageName().equals(intent.getComponent().getPackageName())) {
            name = intent.getComponent().getClassName();
        } else if (intent.getComponent() == null) {
            // Where Android would offer a chooser for several matching activities, this takes the
            // first match that belongs to this app and ignores matches from other apps.
            for (ResolveInfo info : app.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_ALL)) {
                if (info.activityInfo != null && app.getPackageName().equals(info.activityInfo.packageName)) {
                    name = info.activityInfo.name;
                    break;
                }
            }
        }
        try {
            return name == null ? null : (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private void finish(int index) {
        ActivityController<? extends Activity> controller = stack.remove(index);
        int requestCode = requestCodes.remove(index);
        Activity finished = controller.get();
        boolean wasTop = index == stack.size();
        if (wasTop) {
            controller.pause();
        }
        controller.stop().destroy();
        // the result goes to the screen that asked for it, also when the finished one was not on top
        if (requestCode >= 0 && index > 0) {
            ShadowActivity shadow = shadowOf(finished);
            shadowOf(stack.get(index - 1).get()).callOnActivityResult(requestCode, shadow.getResultCode(), shadow.getResultIntent());
        }
        if (wasTop && !stack.isEmpty()) {
            stack.get(stack.size() - 1).restart().start().resume();
        }
    }

    // ---- the screen ----

    /** The showing dialog of the top activity (a dialog belongs to the activity it was made with). */
    Dialog topDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && owner(dialogs.get(i).getContext()) == top()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    private static Activity owner(android.content.Context context) {
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    PopupWindow topPopup() {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup : null;
    }

    private View root() {
        Dialog dialog = topDialog();
        if (dialog != null) {
            return dialog.getWindow().getDecorView();
        }
        PopupWindow popup = topPopup();
        if (popup != null) {
            return popup.getContentView();
        }
        return top() == null ? null : top().getWindow().getDecorView();
    }

    /** A view of the top window by id name, or by its text (in quotes or plain). */
    public View find(String idOrText) {
        View root = root();
        if (root == null) {
            return null;
        }
        String text = idOrText.startsWith("\"") && idOrText.endsWith("\"") && idOrText.length() > 1
                ? idOrText.substring(1, idOrText.length() - 1) : null;
        if (text == null) {
            int id = app.getResources().getIdentifier(idOrText, "id", app.getPackageName());
            View view = id == 0 ? null : findShown(root, id);
            if (view != null) {
                return view;
            }
            // views that SDK screens build in code carry the platform's ids (android:id/edit)
            id = app.getResources().getIdentifier(idOrText, "id", "android");
            view = id == 0 ? null : findShown(root, id);
            if (view != null) {
                return view;
            }
            text = idOrText;
        }
        return findText(root, text);
    }

    private static View findShown(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (view instanceof ViewPager && !onPage((ViewPager) view, group.getChildAt(i))) {
                    continue;
                }
                View found = findShown(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void findAll(View view, int id, List<View> found) {
        if (view.getId() == id && view.isShown()) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (!(view instanceof ViewPager) || onPage((ViewPager) view, group.getChildAt(i))) {
                    findAll(group.getChildAt(i), id, found);
                }
            }
        }
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (view instanceof ViewPager && !onPage((ViewPager) view, group.getChildAt(i))) {
                    continue;
                }
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What the screen shows: the top activity or dialog and its visible views. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        Dialog dialog = topDialog();
        PopupWindow popup = dialog == null ? topPopup() : null;
        out.append("[").append(top() == null ? "no activity" : top().getClass().getSimpleName());
        if (dialog != null) {
            out.append(" + dialog ").append(dialog.getClass().getSimpleName());
        } else if (popup != null) {
            out.append(" + popup");
        }
        out.append("]\n");
        View root = root();
        if (root != null) {
            describe(root, out, "  ");
        }
        String toast = toast();
        if (toast != null && !toast.equals(lastToast)) {
            out.append("toast: ").append(toast).append('\n');
            lastToast = toast;
        }
        for (Intent intent : leftIntents) {
            out.append("left the app: ").append(intent.toUri(0)).append('\n');
        }
        leftIntents.clear();
        return out.toString();
    }

    private void describe(View view, StringBuilder out, String indent) {
        if (!view.isShown()) {
            return;
        }
        String line = line(view);
        String childIndent = indent;
        if (line != null) {
            out.append(indent).append(line).append('\n');
            childIndent = indent + "  ";
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (view instanceof RecyclerView) {
                    out.append(childIndent).append("row ").append(((RecyclerView) view).getChildAdapterPosition(child)).append(":\n");
                    describe(child, out, childIndent + "  ");
                } else if (view instanceof ListView) {
                    out.append(childIndent).append("row ").append(((ListView) view).getPositionForView(child)).append(":\n");
                    describe(child, out, childIndent + "  ");
                } else if (view instanceof ViewPager && !onPage((ViewPager) view, child)) {
                    continue;
                } else {
                    describe(child, out, childIndent);
                }
            }
        }
    }

    /** A pager shows only the page that is scrolled into it. */
    private static boolean onPage(ViewPager pager, View page) {
        int left = page.getLeft() - pager.getScrollX();
        return pager.getWidth() == 0 || (left < pager.getWidth() && left + page.getWidth() > 0);
    }

    private String line(View view) {
        String name = null;
        if (view.getId() != View.NO_ID) {
            try {
                String pkg = app.getResources().getResourcePackageName(view.getId());
                name = pkg.equals(app.getPackageName()) || pkg.equals("android")
                        ? app.getResources().getResourceEntryName(view.getId()) : null;
            } catch (RuntimeException ignored) {
                // a generated id
            }
        }
        String text = null;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            text = textView.getText().length() > 0 ? "\"" + textView.getText() + "\""
                    : view instanceof EditText && textView.getHint() != null ? "hint \"" + textView.getHint() + "\"" : null;
        } else if (view instanceof android.webkit.WebView) {
            // what the page was given: its address, or the length of the HTML it was handed
            org.robolectric.shadows.ShadowWebView web = shadowOf((android.webkit.WebView) view);
            text = web.getLastLoadedUrl() != null ? "url " + web.getLastLoadedUrl()
                    : web.getLastLoadDataWithBaseURL() != null ? "html " + web.getLastLoadDataWithBaseURL().data.length() + " chars"
                    : web.getLastLoadData() != null ? "html " + web.getLastLoadData().data.length() + " chars" : null;
        } else if (view instanceof RatingBar) {
            text = "rating " + ((RatingBar) view).getRating();
        } else if (view instanceof NumberPicker) {
            text = "value " + ((NumberPicker) view).getValue();
        }
        if (name != null && DECOR_IDS.contains(name)) {
            name = null;
        }
        if (name == null && text == null && !(view instanceof Checkable)) {
            return null;
        }
        StringBuilder line = new StringBuilder();
        line.append(name == null ? "-" : name).append(' ').append(view.getClass().getSimpleName());
        if (text != null) {
            line.append(' ').append(text.replace('\n', ' '));
        }
        if (view instanceof Checkable) {
            line.append(((Checkable) view).isChecked() ? " [checked]" : " [unchecked]");
        }
        if (!view.isEnabled()) {
            line.append(" [disabled]");
        }
        return line.toString();
    }
}
