/*
 * Wraps a list of customer-service messages. Each message is a bean with text, a timestamp string,
 * a boolean mtype flag, avatar and service URLs, and numeric lecturer and user ids. The wrapper
 * and each message both extend TouguJsonObject, and the getters and setters keep the underscored
 * names of the response keys.
 */
package com.belderix.module;

import java.util.List;

public class CustomServiceEntity extends TouguJsonObject{

    /**
     * pub_messages : [{"content":"双方公司","created_at":"2017-04-27T13:00:44.720Z","mtype":true,"user_avatar":""},{"content":"","created_at":"2017-04-27T13:00:48.550Z","mtype":true,"user_avatar":""},{"content":"北方公司","created_at":"2017-04-27T13:00:51.240Z","mtype":true,"user_avatar":""},{"content":"干什么","created_at":"2017-04-27T14:08:55.833Z","mtype":true,"user_avatar":""}]
     */

    private List<PubMessagesBean> pub_messages;

    /**
     * Null when the response omits pub_messages; the list keeps the order of the received array.
     */
    public List<PubMessagesBean> getPub_messages() {
        return pub_messages;
    }

    public void setPub_messages(List<PubMessagesBean> pub_messages) {
        this.pub_messages = pub_messages;
    }

    public static class PubMessagesBean extends TouguJsonObject{
        /**
         * content : 双方公司
         * created_at : 2017-04-27T13:00:44.720Z
         * mtype : true
         * user_avatar :
         */

        private String content;
        /**
         * Kept as raw timestamp text, ISO-8601 with a trailing Z in the sample, so parsing and
         * time-zone handling fall to the caller.
         */
        private String created_at;
        private boolean mtype;
        private String user_avatar;
        /**
         * service_url and lecturer_avatar do not appear in the sample above and stay null when
         * absent.
         */
        private String service_url;
        private String lecturer_avatar;

        /**
         * These are ints, so an absent id reads as 0 and cannot be told apart from a real zero id.
         */
        private int lecturer_id;

        private int user_id;

        public String getService_url() {
            return service_url;
        }

        public void setService_url(String service_url) {
            this.service_url = service_url;
        }

        public int getLecturer_id() {
            return lecturer_id;
        }

        public void setLecturer_id(int lecturer_id) {
            this.lecturer_id = lecturer_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public boolean isMtype() {
            return mtype;
        }

        public void setMtype(boolean mtype) {
            this.mtype = mtype;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public String getLecturer_avatar() {
            return lecturer_avatar;
        }

        public void setLecturer_avatar(String lecturer_avatar) {
            this.lecturer_avatar = lecturer_avatar;
        }
    }
}
