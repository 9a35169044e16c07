/*
 * The phone that `run` (and the tests) drive the app on: Robolectric stands in for the device.
 * It launches the activities the app starts (explicit intents and intents its manifest resolves),
 * delivers results when they finish, shows dialogs and popups, and acts as the screen and the
 * finger: screen(), tap(), type(), back(), settle(). Intents that leave the app are recorded.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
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
    /** Ids of the window decor that AppCompat adds around every screen and dialog. */
    private static final List<String> DECOR_IDS = java.util.Arrays.asList("action_bar_root", "content",
            "decor_content_parent", "action_mode_bar_stub", "parentPanel", "topPanel", "contentPanel",
            "scrollView", "customPanel", "custom", "buttonPanel", "title_template", "scrollIndicatorUp",
            "scrollIndicatorDown", "textSpacerNoButtons", "textSpacerNoTitle", "spacer", "alertTitle");

    public Phone() {
        Backend.start();
        // The user of this phone has granted what the app asks for.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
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

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    public String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    // ---- the finger ----

    public Phone tap(String idOrText) {
        View view = find(idOrText);
        if (view == null) {
            throw new IllegalArgumentException("no view " + idOrText + " on screen");
        }
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        (target.isClickable() ? target : view).performClick();
        settle(300);
        return this;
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
            throw new IllegalArgumentException(id + " is not a list");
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
        if (cls == null || target != intent) {
            leftIntents.add(intent);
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

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> resolve(Intent intent) {
        String name = null;
        if (intent.getComponent() != null && app.getPackageName().equals(intent.getComponent().getPackageName())) {
            name = intent.getComponent().getClassName();
        } else if (intent.getComponent() == null) {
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
        if (wasTop && !stack.isEmpty()) {
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            if (requestCode >= 0) {
                ShadowActivity shadow = shadowOf(finished);
                shadowOf(below.get()).callOnActivityResult(requestCode, shadow.getResultCode(), shadow.getResultIntent());
            }
            below.restart().start().resume();
        }
    }

    // ---- the screen ----

    Dialog topDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i);
            }
        }
        return null;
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
