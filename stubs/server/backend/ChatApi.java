/*
 * Stand-in backend: chat (issue 14).
 */
package backend;

final class ChatApi implements Api {

    @Override
    public void register(Backend b) {
    }
}
