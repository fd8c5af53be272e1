/*
 * One page of hot events, with the two pid strings that mark where this page sits in the paging
 * sequence.
 */
package com.belderix.module;

import java.util.List;

public class HotEventPageEntity {
  /**
   * Null when the response has no data key.
   */
  private List<HotEventEntity> data;
  private String startPid;// 本页上一页 Pid, 第一页为 -1
  private String endPid;  // 本页第一条Pid,第一页表头也为 Pid

  public List<HotEventEntity> getData() {
    return data;
  }

  public void setData(List<HotEventEntity> data) {
    this.data = data;
  }

  public String getStartPid() {
    return startPid;
  }

  public void setStartPid(String startPid) {
    this.startPid = startPid;
  }

  public String getEndPid() {
    return endPid;
  }

  public void setEndPid(String endPid) {
    this.endPid = endPid;
  }
}
