/*
 * Response bean for one page of courses: the course items and the next_id string, beside the
 * fields inherited from AResponse.
 */
package com.belderix.module;

import com.belderix.net.module.AResponse;

import java.util.List;

public class CourseListEntity extends AResponse{
    /**
     * next_id : aabb1cc11112222113333ff
     */

    private String next_id;
    /**
     * Null when the response carries no courses key.
     */
    private List<TPEntity.TPItemEntity> courses;

    public String getNext_id() {
        return next_id;
    }

    public void setNext_id(String next_id) {
        this.next_id = next_id;
    }

    public List<TPEntity.TPItemEntity> getCourses() {
        return courses;
    }

    public void setCourses(List<TPEntity.TPItemEntity> courses) {
        this.courses = courses;
    }
}
