/*
 * Response bean for one page of lecturers: TPEntity.Lecture items and the next_id string, beside
 * the fields inherited from AResponse.
 */
package com.belderix.module;

import com.belderix.net.module.AResponse;

import java.util.List;

public class LectureListEntity extends AResponse{
    /**
     * next_id : aabb1cc11112222113333ff
     * lecturers : [{"ltid":"xxxxxxxx","name":"xx","profession":"xxxxxxxx","company":"公司名","experience":"author, consultant","personalProfile":"个人简介","background":"投资哲学","publicAccountImgUrl":"assets/xxxx.xx"}]
     */

    private String next_id;
    /**
     * Sample items carry lecturer profile fields such as name, company and profile text; the list
     * is null when the key is missing.
     */
    private List<TPEntity.Lecture> lecturers;

    public String getNext_id() {
        return next_id;
    }

    public void setNext_id(String next_id) {
        this.next_id = next_id;
    }

    public List<TPEntity.Lecture> getLecturers() {
        return lecturers;
    }

    public void setLecturers(List<TPEntity.Lecture> lecturers) {
        this.lecturers = lecturers;
    }
}
