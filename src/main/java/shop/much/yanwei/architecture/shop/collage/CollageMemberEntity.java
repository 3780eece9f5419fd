/*
 * Models the open groups as a tree: the entity holds the group count and a list of Member, and
 * each Member holds its own list of User. Because Member and User are non-static, each instance
 * keeps a hidden reference to its enclosing object and cannot be created without one. No value is
 * computed here: every field holds what was set, and the lists stay null until they are set.
 */
package shop.much.yanwei.architecture.shop.collage;

import java.util.List;

/**
 * Open groups of a group-buy goods that the user can join. Member and User are inner classes
 * (callers build placeholders with {@code new CollageMemberEntity().new Member().new User()}).
 */
public class CollageMemberEntity {
    //正在开团的团数
    private int addPeopleNumber;
    /**
     * Null until set, so a reader must check it before iterating.
     */
    private List<Member> vos;

    public int getAddPeopleNumber() {
        return addPeopleNumber;
    }

    public void setAddPeopleNumber(int addPeopleNumber) {
        this.addPeopleNumber = addPeopleNumber;
    }

    public List<Member> getVos() {
        return vos;
    }

    public void setVos(List<Member> vos) {
        this.vos = vos;
    }

    /**
     * One open group.
     */
    public class Member {
        //团sid
        private String sid;
        //当前用户是否已参团
        private boolean joined;
        //还差人数
        private int needPeopleNumber;
        //剩余毫秒数
        private String remainingTimestamp;
        /**
         * The members of this group, possibly mixed with placeholder seats whose need flag is
         * true.
         */
        private List<User> users;

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public boolean isJoined() {
            return joined;
        }

        public void setJoined(boolean joined) {
            this.joined = joined;
        }

        public int getNeedPeopleNumber() {
            return needPeopleNumber;
        }

        public void setNeedPeopleNumber(int needPeopleNumber) {
            this.needPeopleNumber = needPeopleNumber;
        }

        public String getRemainingTimestamp() {
            return remainingTimestamp;
        }

        /**
         * Kept as a string; any parsing into a countdown happens outside this class.
         */
        public void setRemainingTimestamp(String remainingTimestamp) {
            this.remainingTimestamp = remainingTimestamp;
        }

        public List<User> getUsers() {
            return users;
        }

        public void setUsers(List<User> users) {
            this.users = users;
        }

        /**
         * One member of a group; need marks an empty placeholder seat.
         */
        public class User {
            private String avatarUrl;
            private String userName;
            /**
             * false by default, so a User built without setNeed counts as a real member rather
             * than a placeholder.
             */
            private boolean need;

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public boolean isNeed() {
                return need;
            }

            public void setNeed(boolean need) {
                this.need = need;
            }
        }
    }
}
