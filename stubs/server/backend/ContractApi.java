/*
 * Stand-in backend: contract templates and office previews (issue 10).
 */
package backend;

final class ContractApi implements Api {

    @Override
    public void register(Backend b) {
    }
}
