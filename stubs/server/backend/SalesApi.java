/*
 * Stand-in backend: the seller's side (issue 15).
 */
package backend;

final class SalesApi implements Api {

    @Override
    public void register(Backend b) {
    }
}
