/*
 * Stand-in backend: questions and answers, global search (issue 7).
 */
package backend;

final class FaqApi implements Api {

    @Override
    public void register(Backend b) {
    }
}
