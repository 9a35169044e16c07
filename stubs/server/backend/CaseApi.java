/*
 * Stand-in backend: cases (issue 8).
 */
package backend;

final class CaseApi implements Api {

    @Override
    public void register(Backend b) {
    }
}
