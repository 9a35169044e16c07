/*
 * Stand-in backend: the start: home tab, actions tab, Me tab (issue 3).
 */
package backend;

final class HomeApi implements Api {

    @Override
    public void register(Backend b) {
    }
}
