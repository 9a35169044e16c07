/*
 * Stand-in backend: lawyers and consultations (issue 6).
 */
package backend;

final class LawyerApi implements Api {

    @Override
    public void register(Backend b) {
    }
}
