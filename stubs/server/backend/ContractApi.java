/*
 * Stand-in backend: contract templates and office previews — the template types. The
 * template list, the download gate and record and the files themselves are HomeApi's.
 */
package backend;

final class ContractApi implements Api {

    @Override
    public void register(Backend b) {
        // 合同类型
        b.on("htk/001.php", r -> Backend.ok(b.db.table("contract_types")));
    }
}
