/*
 * Stand-in backend: news, message boxes and events (issue 13).
 */
package backend;

final class NewsApi implements Api {

    @Override
    public void register(Backend b) {
    }
}
