/*
 * Response envelope around a user record shaped like the sample below: data holds the nested
 * record, with errorCode, errorDesc and an integer isSuccess beside it. The nested DataEntity
 * keeps eight String fields, which its only constructor sets, and fifteen Object fields, which
 * start null and are reached only through setters and getters. Because those fifteen are typed
 * Object, their runtime types depend on whatever code fills them.
 */
package com.garlanix.shop.logic.model.bean.bean;

public class UserEntityTest {

    /**
     * data : {"account":"10000000000","addTime":null,"addUser":null,"email":null,"isStop":"0","isValidateEmail":null,"isValidatePhone":null,"lastLoginIP":null,"lastLoginTIme":null,"loginIP":null,"loginTime":null,"password":"<password-hash>","phone":"10000000000","remark":null,"roleList":null,"type":null,"updateTime":null,"updateUser":null,"userCover":null,"userID":"00000000000000000000000000000000","userImg":null,"userName":"DemoUser","userType":"2"}
     * errorCode : null
     * errorDesc : null
     * isSuccess : 0
     */

    private DataEntity data;
    /**
     * errorCode and errorDesc are Object because the sample only shows null for them; a caller
     * must check the runtime type before using either.
     */
    private Object errorCode;
    private Object errorDesc;
    /**
     * isSuccess is a primitive int, so a missing value reads as 0, the same as the sample.
     */
    private int isSuccess;

    public DataEntity getData() {
        return data;
    }

    public Object getErrorCode() {
        return errorCode;
    }

    public Object getErrorDesc() {
        return errorDesc;
    }

    public int getIsSuccess() {
        return isSuccess;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setErrorCode(Object errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDesc(Object errorDesc) {
        this.errorDesc = errorDesc;
    }

    public void setIsSuccess(int isSuccess) {
        this.isSuccess = isSuccess;
    }

    /**
     * Static nested class, so it can be created without an outer UserEntityTest instance.
     */
    public static class DataEntity {
        /**
         * account : 10000000000
         * addTime : null
         * addUser : null
         * email : null
         * isStop : 0
         * isValidateEmail : null
         * isValidatePhone : null
         * lastLoginIP : null
         * lastLoginTIme : null
         * loginIP : null
         * loginTime : null
         * password : <password-hash>
         * phone : 10000000000
         * remark : null
         * roleList : null
         * type : null
         * updateTime : null
         * updateUser : null
         * userCover : null
         * userID : 00000000000000000000000000000000
         * userImg : null
         * userName : DemoUser
         * userType : 2
         */

        private String userID;
        private String userName;
        private String account;
        /**
         * password holds whatever text the constructor or setPassword supplies, and getPassword
         * returns it unchanged.
         */
        private String password;
        /**
         * isStop and userType hold digit strings in the sample ("0" and "2"), so tests must use
         * String.equals. UserInfo keeps userType as an int, so moving the value across needs
         * Integer.parseInt.
         */
        private String isStop;
        private String userType;
        private String phone;
        private String email;
        /**
         * The fifteen Object fields from here down appear only as null in the sample. Their
         * concrete types are fixed only by the code that fills them, so check with instanceof
         * before casting.
         */
        private Object addTime;
        private Object addUser;
        private Object isValidateEmail;
        private Object isValidatePhone;
        private Object lastLoginIP;
        private Object lastLoginTIme;
        private Object loginIP;
        private Object loginTime;
        private Object remark;
        /**
         * roleList is Object rather than a List, so callers must cast it before iterating.
         */
        private Object roleList;
        private Object type;
        private Object updateTime;
        private Object updateUser;
        private Object userCover;
        private Object userImg;

        /**
         * This is the only constructor, so Java supplies no no-arg one, and new DataEntity(...)
         * needs all eight String values in this order. The compiler cannot catch two swapped ones,
         * such as phone and account.
         */
        public DataEntity(String userID, String userName, String account, String password, String isStop, String userType, String phone, String email) {
            this.userID = userID;
            this.userName = userName;
            this.account = account;
            this.password = password;
            this.isStop = isStop;
            this.userType = userType;
            this.phone = phone;
            this.email = email;
        }

        /**
         * Getters hand back the stored references unchanged; the Object ones return null until a
         * setter has run.
         */
        public String getAccount() {
            return account;
        }

        public Object getAddTime() {
            return addTime;
        }

        public Object getAddUser() {
            return addUser;
        }

        public String getEmail() {
            return email;
        }

        public String getIsStop() {
            return isStop;
        }

        public Object getIsValidateEmail() {
            return isValidateEmail;
        }

        public Object getIsValidatePhone() {
            return isValidatePhone;
        }

        public Object getLastLoginIP() {
            return lastLoginIP;
        }

        public Object getLastLoginTIme() {
            return lastLoginTIme;
        }

        public Object getLoginIP() {
            return loginIP;
        }

        public Object getLoginTime() {
            return loginTime;
        }

        public String getPassword() {
            return password;
        }

        public String getPhone() {
            return phone;
        }

        public Object getRemark() {
            return remark;
        }

        public Object getRoleList() {
            return roleList;
        }

        public Object getType() {
            return type;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public Object getUpdateUser() {
            return updateUser;
        }

        public Object getUserCover() {
            return userCover;
        }

        /**
         * Returns the identifier set by the constructor's first argument, or by a later setUserID.
         */
        public String getUserID() {
            return userID;
        }

        public Object getUserImg() {
            return userImg;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserType() {
            return userType;
        }

        /**
         * Setters store their argument as is, null included; none of them checks the format.
         */
        public void setAccount(String account) {
            this.account = account;
        }

        public void setAddTime(Object addTime) {
            this.addTime = addTime;
        }

        public void setAddUser(Object addUser) {
            this.addUser = addUser;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setIsStop(String isStop) {
            this.isStop = isStop;
        }

        /**
         * The Object-typed setters accept any value, so a wrong type only shows up where a
         * getter's result is cast.
         */
        public void setIsValidateEmail(Object isValidateEmail) {
            this.isValidateEmail = isValidateEmail;
        }

        public void setIsValidatePhone(Object isValidatePhone) {
            this.isValidatePhone = isValidatePhone;
        }

        public void setLastLoginIP(Object lastLoginIP) {
            this.lastLoginIP = lastLoginIP;
        }

        public void setLastLoginTIme(Object lastLoginTIme) {
            this.lastLoginTIme = lastLoginTIme;
        }

        public void setLoginIP(Object loginIP) {
            this.loginIP = loginIP;
        }

        public void setLoginTime(Object loginTime) {
            this.loginTime = loginTime;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public void setRoleList(Object roleList) {
            this.roleList = roleList;
        }

        public void setType(Object type) {
            this.type = type;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public void setUpdateUser(Object updateUser) {
            this.updateUser = updateUser;
        }

        public void setUserCover(Object userCover) {
            this.userCover = userCover;
        }

        /**
         * Replaces the identifier set by the constructor; nothing else in the class is derived
         * from it.
         */
        public void setUserID(String userID) {
            this.userID = userID;
        }

        public void setUserImg(Object userImg) {
            this.userImg = userImg;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }
    }
}
