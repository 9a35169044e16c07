/*
 * Holds invoice details as public strings, plus get_type, which maps the type code to a label.
 */
package me.master.lawyerdd.http.data;

public class BillData {

    //发票编号
    public String id;
    //用户
    public String cid;
    //公司名称
    public String company;
    //联系电话
    public String phone;
    //邮寄地址
    public String address;
    //纳税人识别号
    public String number;
    //开户行
    public String khh;
    //开户账号
    public String khh_num;
    // 发票类型 0表示普票
    public String  type;

    public  String  uid;

    public String  money;

    public String  mail_address;

    public String  mail_name;

    public  String  mail_phone;

    public  String  creat_time;


    public  String  get_type(){
        // Only exactly "0" yields 普票, and every other value yields 专票. type must not be null,
        // since equals is called on it.
        if(type.equals("0")){
            return "普票";
        }else{
            return "专票";
        }
    }
}
