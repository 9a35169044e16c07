/*
 * Stand-in backend: paying and money (issue 5).
 */
package backend;

final class PayApi implements Api {

    @Override
    public void register(Backend b) {
    }
}
