/*
 * Stand-in backend: cases (issue 8).
 */
package backend;

import com.google.gson.JsonObject;

final class CaseApi implements Api {

    @Override
    public void register(Backend b) {
        // 上传文件（act 为用途，如 wscl 文书）：multipart 的 fle，存于 upload/<act>/ 下，回答其地址
        b.on("dhzx/005.php", r -> {
            if (b.db.user(r.get("mem_id")) == null) {
                return Backend.error("请先登录");
            }
            byte[] bytes = r.parts.get("fle");
            if (bytes == null) {
                return Backend.error("请选择文件");
            }
            String path = "upload/" + r.get("act", "file") + "/" + b.newId() + "_" + r.partNames.get("fle");
            b.files.put(path, bytes);
            JsonObject data = new JsonObject();
            data.addProperty("url", b.fileUrl(path));
            return Backend.ok(data);
        });
    }
}
