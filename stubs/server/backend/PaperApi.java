/*
 * Stand-in backend: document services (papers) (issue 11).
 */
package backend;

final class PaperApi implements Api {

    @Override
    public void register(Backend b) {
    }
}
