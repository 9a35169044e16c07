/*
 * Stand-in backend: one group of endpoints a class; all() lists the groups the server serves.
 */
package backend;

import java.util.Arrays;
import java.util.List;

interface Api {

    void register(Backend backend);

    static List<Api> all() {
        return Arrays.asList(new UserApi());
    }
}
