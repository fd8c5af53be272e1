/*
 * Response holding a next_id string and three separate lists of VideoSeenItemEntity named today,
 * seven and history, each with a plain getter and setter.
 */
package com.belderix.module;

import com.belderix.net.module.AResponse;

import java.util.List;

public class VideoSeenEntity extends AResponse {

    private String next_id;
    private List<VideoSeenItemEntity> today;
    private List<VideoSeenItemEntity> seven;
    private List<VideoSeenItemEntity> history;

    /**
     * Builds the text from next_id and the three lists, each list printing through its own
     * toString. A null next_id shows as null inside the quotes, and a null list shows as null.
     */
    @Override
    public String toString() {
        return "VideoSeenEntity{" +
                "next_id='" + next_id + '\'' +
                ", today=" + today +
                ", seven=" + seven +
                ", history=" + history +
                '}';
    }

    public String getNext_id() {
        return next_id;
    }

    public void setNext_id(String next_id) {
        this.next_id = next_id;
    }

    public List<VideoSeenItemEntity> getToday() {
        return today;
    }

    public void setToday(List<VideoSeenItemEntity> today) {
        this.today = today;
    }

    public List<VideoSeenItemEntity> getSeven() {
        return seven;
    }

    public void setSeven(List<VideoSeenItemEntity> seven) {
        this.seven = seven;
    }

    public List<VideoSeenItemEntity> getHistory() {
        return history;
    }

    public void setHistory(List<VideoSeenItemEntity> history) {
        this.history = history;
    }
}
