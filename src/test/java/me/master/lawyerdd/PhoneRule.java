package me.master.lawyerdd;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import com.blankj.utilcode.util.SPStaticUtils;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import host.Phone;
import me.master.lawyerdd.ui.login.LoginActivity;

/**
 * Each test gets the server stand-in back at its seed state and a fresh phone; afterwards the
 * main looper is idled (ButterKnife's click debouncer would otherwise swallow the next click).
 */
public class PhoneRule extends ExternalResource {

    public Phone phone;

    @Override
    protected void before() throws Exception {
        Backend.start().reset();
        // FileProvider keeps the first test's folders for the whole JVM; each test has its own
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        phone = new Phone();
    }

    @Override
    protected void after() {
        // closed screens leave EventBus, so no later test's event reaches them
        phone.close();
        shadowOf(Looper.getMainLooper()).idle();
        // utilcode keeps the first app's SharedPreferences for the whole JVM: don't let a test's
        // consent flag reach the next test's app
        SPStaticUtils.clear();
    }

    /** Starts a screen with the intent its caller builds. */
    public Phone open(Class<?> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return phone.launch(intent);
    }

    /** Logs in through the login screen, as a user does (seed password 123456). */
    public Phone login(String mobile) {
        open(LoginActivity.class);
        phone.type("phone_view", mobile).type("password_view", "123456");
        if (!((CheckBox) phone.find("checkbox")).isChecked()) {
            phone.tap("checkbox");
        }
        phone.tap("login_view");
        // a client's home may open with the current activity's pop-up: close it
        return phone.find("iv_close") != null ? phone.tap("iv_close") : phone;
    }
}
