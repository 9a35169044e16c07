/*
 * Holds one flat contact entry as public strings: sender details, state and confirm values with
 * their text forms, and a nested list of attached file entries.
 */
package me.master.lawyerdd.http.data;

import java.util.List;

public class CaseContactListModel {


        public String con;
        public String confirm;
        public String confirm_text;
        public String creat_time;
        public String id;
        public String send_id;
        public String send_name;
        public String send_photo;
        public String send_type;
        public String send_type_text;
        public String state;
        public List<CaseFileModel> file_list;
}
