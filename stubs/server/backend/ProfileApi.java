/*
 * Stand-in backend: profile, settings, feedback, sharing, legal check-up (issue 12).
 */
package backend;

final class ProfileApi implements Api {

    @Override
    public void register(Backend b) {
    }
}
