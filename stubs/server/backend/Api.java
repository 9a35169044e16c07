/*
 * Stand-in backend: one group of endpoints a class; all() lists the groups the server serves.
 */
package backend;

import java.util.Arrays;
import java.util.List;

interface Api {

    void register(Backend backend);

    static List<Api> all() {
        return Arrays.asList(new HomeApi(), new UserApi(), new PayApi(), new LawyerApi(), new FaqApi(), new CaseApi(),
                new ContractApi(), new PaperApi(), new ProfileApi(), new NewsApi(), new SalesApi());
    }
}
