/*
 * The app's start in its host: `run` (at the project's root) starts the server stand-in and
 * launches the app through the launcher intent (or a launch link given as the argument) on the
 * Robolectric phone, then reads one command a line from standard input:
 *   screen | tap ID | tap "text" | tap ID N | type ID text | back | wait | link URI | push TYPE ID | quit
 */
package host;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class Run {

    public static void main(String[] args) {
        if (args.length > 0) {
            System.setProperty("run.link", args[0]);
        }
        Result result = new JUnitCore().run(Request.method(Run.class, "phone"));
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void phone() throws Exception {
        Phone phone = new Phone();
        phone.launch(Phone.launcherIntent(System.getProperty("run.link")));
        System.out.print(phone.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            System.out.println("> " + line);
            try {
                if (!command(phone, line)) {
                    break;
                }
            } catch (RuntimeException e) {
                System.out.println("! " + e.getMessage());
            }
        }
    }

    private static boolean command(Phone phone, String line) {
        String[] words = line.split("\\s+", 3);
        switch (words[0]) {
            case "screen":
                System.out.print(phone.screen());
                break;
            case "tap":
                String target = line.substring(4).trim();
                String[] parts = target.split("\\s+");
                if (!target.startsWith("\"") && parts.length == 2 && parts[1].matches("\\d+")) {
                    phone.tap(parts[0], Integer.parseInt(parts[1]));
                } else {
                    phone.tap(target);
                }
                break;
            case "type":
                if (words.length < 3) {
                    throw new IllegalArgumentException("type ID text");
                }
                phone.type(words[1], words[2]);
                break;
            case "back":
                phone.back();
                break;
            case "wait":
                phone.settle(2000);
                break;
            case "link":
                if (words.length < 2) {
                    throw new IllegalArgumentException("link URI");
                }
                phone.launch(Phone.launcherIntent(words[1]));
                break;
            case "push":
                if (words.length < 3) {
                    throw new IllegalArgumentException("push TYPE ID");
                }
                phone.push(words[1], words[2]);
                break;
            case "quit":
                return false;
            default:
                throw new IllegalArgumentException("commands: screen, tap ID|\"text\" [N], type ID text, back, wait, link URI, push TYPE ID, quit");
        }
        return true;
    }
}
