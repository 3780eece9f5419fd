package shop.much.yanwei.architecture.mine.eum;

/**
 * User type sent by the server; Gson maps the JSON string onto the constant of the same name.
 */
public enum UserType {
    //普通用户
    CUSTOMER,
    //员工
    EMPLOYEE,
    //会员
    MEMBER
}
