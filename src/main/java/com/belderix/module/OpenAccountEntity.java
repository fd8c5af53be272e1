/*
 * Holds a list of broker entries, each with an id, agency and software names, a cover picture and
 * three link strings; no method does more than store and return values.
 */
package com.belderix.module;

import java.util.List;

/**
 * Brokers with which an account can be opened.
 */
public class OpenAccountEntity {
    /**
     * list is null until set and is stored by reference, so changes a caller makes to the passed
     * list show through getList.
     */
    private List<ListBean> list;

    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }

    public static class ListBean {
        /**
         * id is a long that reads 0 when unset.
         */
        private long id;
        private String agency_name;
        private String software_name;
        private String cover;
        /**
         * download_url, open_account_url and pub_url are separate strings; any of them may be
         * null, and none is checked to be a valid address.
         */
        private String download_url;
        private String open_account_url;
        private String pub_url;

        public long getId() { return id; }
        public void setId(long id) { this.id = id; }
        public String getAgency_name() { return agency_name; }
        public void setAgency_name(String agency_name) { this.agency_name = agency_name; }
        public String getSoftware_name() { return software_name; }
        public void setSoftware_name(String software_name) { this.software_name = software_name; }
        public String getCover() { return cover; }
        public void setCover(String cover) { this.cover = cover; }
        public String getDownload_url() { return download_url; }
        public void setDownload_url(String download_url) { this.download_url = download_url; }
        public String getOpen_account_url() { return open_account_url; }
        public void setOpen_account_url(String open_account_url) { this.open_account_url = open_account_url; }
        public String getPub_url() { return pub_url; }
        public void setPub_url(String pub_url) { this.pub_url = pub_url; }
    }
}
